package app.resources

import android.content.Context
import android.content.res.Resources

/**
 * The app's resources for classes that read texts and arrays outside a screen (the chat greetings).
 */
class ResourcesDataSource(private val context: Context) {
    fun resourcesFromRes(): Resources = context.resources
}
