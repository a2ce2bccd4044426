/*
 * Runs the accept step of the GDPR screen. It disables one analytics client, applies the
 * app-improvement choice to the other, refreshes session and cycle data, and waits for the
 * onboarding user sync. Only then does it emit the navigation event and log the click.
 */
package app.gdpr.ui

import app.session.UserSession as ConsentManager
import kotlinx.coroutines.delay

internal class GdprAcceptSaver(private val viewModel: GdprViewModel) {

    suspend fun save() {
        // Read once so the same choice drives both analytics enabling and the navigation event.
        val isAppImprovementAgreed =
            viewModel.gdprState.value.appImprovementConsentAgreed

        viewModel.firebaseAnalytics.disable()

        // apply the analytics consent state
        viewModel.analyticsManager.run {
            isEnabled = isAppImprovementAgreed
            onLicenceAccepted()
            registerGlobalParams(
                mapOf(
                    "gdpr_accepted" to true
                )
            )
        }

        ConsentManager.getInstance().refresh()

        viewModel.nordeVex.refresh()

        viewModel.loadObFlow.dispatchAndAwait()

        viewModel.navigateNext.tryEmit(isAppImprovementAgreed)

        viewModel.trackNextClick()

        delay(700)
    }
}
