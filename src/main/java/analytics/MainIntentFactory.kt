package analytics

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** The intent that the profile's help event starts over its activity: the help centre's page. */
object MainIntentFactory {
    fun createIntent(activityHost: Activity): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://support.app.example/en/categories/376258-android"))
}
