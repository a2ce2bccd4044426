/*
 * Holds the sign-in overlay's dependencies and the one-way stream of destinations that the screen
 * collects. completeSignIn applies the licence consent to both analytics trackers and then
 * refreshes the session.
 */
package app.ui.overlay

import analytics.AnalyticsManager
import app.analytics.AnalyticsManager as FirebaseAnalyticsTracker
import app.onboarding.OnboardingAction as SignInDestination
import app.session.UserSession as SdkManager
import app.user.SyncUserAfterSignInUseCase as SignInUseCase
import base.LoadingViewModel as BaseViewModel
import deeplink.DeepLinkHandler as AppsflyerUdlHandler
import nordevex.CycleDataSource as GrowthBookProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class SignInViewModel(
    val analyticsManager: AnalyticsManager,
    val appsflyerUdlHandler: AppsflyerUdlHandler,
    val signInUseCase: SignInUseCase,
    val firebaseAnalytics: FirebaseAnalyticsTracker,
    val nordeVex: GrowthBookProvider,
) : BaseViewModel() {
    /**
     * With no replay and one extra slot, tryEmit succeeds while a slot is free, and values sent
     * before any collector subscribes are not kept.
     */
    val eventChannel: MutableSharedFlow<SignInDestination> = MutableSharedFlow(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<SignInDestination> = eventChannel.asSharedFlow()

    /** Hands [action] to the screen that collects [eventFlow] (a click's callback from [DispatchActionCallback]). */
    suspend fun handleAction(action: SignInDestination) = eventChannel.emit(action)

    /**
     * Static, so DeepLinkSignInHandler passes the view model in explicitly.
     */
    companion object {
        /** Enables analytics and records the accepted GDPR consent. */
        @JvmStatic
        suspend fun completeSignIn(viewModel: SignInViewModel) {
            val analyticsManager = viewModel.analyticsManager
            analyticsManager.onLicenceAccepted()
            viewModel.firebaseAnalytics.acceptLicence()
            analyticsManager.registerGlobalParams(mapOf("gdpr_accepted" to true))
            // The session is refreshed last, once both trackers have accepted the licence and
            // gdpr_accepted is registered.
            SdkManager.getInstance().refresh()
        }
    }
}
