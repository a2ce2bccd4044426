package analytics

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** The intent that the profile's help event starts over its activity: the help centre's page in the user's language. */
object MainIntentFactory {
    fun createIntent(activityHost: Activity): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(app.navigation.helpCentreUrl(activityHost)))
}
