package app.ui.overlay

import analytics.AnalyticsManager
import auth.SignInUseCase
import base.LoadingViewModel as BaseViewModel
import deeplink.AppsflyerUdlHandler
import experiments.GrowthBookProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import signin.SignInDestination
import thirdparty.SdkManager
import tracking.FirebaseAnalyticsTracker

class SignInViewModel(
    val analyticsManager: AnalyticsManager,
    val appsflyerUdlHandler: AppsflyerUdlHandler,
    val signInUseCase: SignInUseCase,
    val firebaseAnalytics: FirebaseAnalyticsTracker,
    val nordeVex: GrowthBookProvider,
) : BaseViewModel() {
    /**
     * With no replay, a destination emitted while nothing collects is lost. The single extra slot
     * lets tryEmit succeed once without suspending, and a second pending emit returns false.
     */
    val eventChannel: MutableSharedFlow<SignInDestination> = MutableSharedFlow(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<SignInDestination> = eventChannel.asSharedFlow()

    companion object {
        /** Enables analytics and records the accepted GDPR consent. */
        @JvmStatic
        fun completeSignIn(viewModel: SignInViewModel) {
            val analyticsManager = viewModel.analyticsManager
            analyticsManager.isTrackingAllowed = true
            analyticsManager.setCollectionEnabled(true)
            analyticsManager.startSession()
            viewModel.firebaseAnalytics.enableCollection()
            analyticsManager.setUserProperties(mapOf("gdpr_accepted" to true))
            // Runs last, after tracking is allowed and the consent property is set.
            SdkManager.getInstance().initialize()
        }
    }
}
