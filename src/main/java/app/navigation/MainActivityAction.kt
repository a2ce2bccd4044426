/*
 * Maps an action code to a task run against a MainActivity when invoked. Code 0 opens the store
 * listing, and 1 and the else branch build Koin parameters. Code 2 starts a Flutter engine, 3
 * launches a contact email and 4 opens the help centre. Results come back as Any, with Unit for
 * the codes that only have side effects.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation3.argsFromIntent
import app.util3.AppHelpers
import app.picker.ComposeComponents
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.dart.DartExecutor
import org.koin.core.parameter.parametersOf
import tech.torravel.mia.App
import tech.torravel.mia.presentation.MainActivity

class MainActivityAction(
    private val activity: MainActivity,
    private val action: Int,
) : () -> Any {

    override fun invoke(): Any {
        val mainActivity = activity

        return when (action) {
            0 -> {
                openStoreListing()
                Unit
            }
            // Builds parameters holding the activity itself. Any code outside 0 to 4, such as 7,
            // gets parameters built from the intent's args instead.
            1 -> parametersOf(mainActivity)
            2 -> {
                val engines = (mainActivity.applicationContext as App).engines
                // Names the Dart function highlightsMain in the app bundle as the entrypoint,
                // instead of the default main.
                val entrypoint = DartExecutor.DartEntrypoint(
                        FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                        "highlightsMain"
                )
                engines.createAndRunEngine(mainActivity, entrypoint)
            }
            3 -> {
                val viewModel = mainActivity.viewModel
                viewModel.launchWithLoading(block = ContactEmailEffect(viewModel, "privacy@app.example"))
                Unit
            }
            4 -> {
                AppHelpers.openUrlInCustomTab(
                        mainActivity,
                        helpCentreUrl(mainActivity)
                )
                Unit
            }
            else -> parametersOf(argsFromIntent(mainActivity.intent))
        }
    }

    private fun openStoreListing() {
        val mainActivity = activity

        // Tries the market: scheme first. If no app handles it, ActivityNotFoundException switches
        // to the web store page for the same package.
        try {
            val uri = Uri.parse("market://details?id=${mainActivity.packageName}")
            val intent = Intent("android.intent.action.VIEW", uri)
            mainActivity.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=${mainActivity.packageName}")
            val intent = Intent("android.intent.action.VIEW", uri)
            mainActivity.startActivity(intent)
        }
    }
}

/** The help centre's page in the user's language. */
fun helpCentreUrl(context: Context): String {
    val countryCode = ComposeComponents.resourceLocale(context)
        .language
    // Maps the language code to a path segment: "pt" becomes "pt-PT", and an unlisted code such as
    // "ja" falls back to "en".
    val league = when (countryCode) {
        "de" -> "de"
        "es" -> "es"
        "fr" -> "fr"
        "it" -> "it"
        "pt" -> "pt-PT"
        "uk" -> "uk"
        else -> "en"
    }
    return "https://support.app.example/$league/categories/376258-android"
}
