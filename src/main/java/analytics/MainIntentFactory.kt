package analytics

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.model3.Direct

/** The intent that the profile's help event starts over its activity (the help centre's page in the user's language), and the settings root's user name. */
object MainIntentFactory {
    fun createIntent(activityHost: Activity): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(app.navigation.helpCentreUrl(activityHost)))

    /** The name that the settings root shows for [name]: none for a blank or missing one. */
    fun userName(name: String?): Direct? = name?.takeIf { it.isNotBlank() }?.let(::Direct)
}
