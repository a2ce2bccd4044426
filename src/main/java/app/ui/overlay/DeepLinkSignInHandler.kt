/*
 * Signs in from a deep-link token, or falls back by entry point. It waits for the deep link result
 * and accepts only a found link whose value key is "token", then reads the sub-1 key. Without a
 * sub-1 value it records consent and sends the screen to web sign-in. With one it signs in with
 * that token, records consent, refreshes nordeVex, tracks an event and sends the screen home.
 * Every throw on that path, explicit or from a call, ends in the catch, which starts the fallback
 * chosen by entry.
 */
package app.ui.overlay

import app.onboarding.OnboardingAction as SignInDestination
import app.user.PushTokenAction as TokenSignInParams
import deeplink.ConsumeResultJob as UdlResultTask
import deeplink.DeepLinkErrorResult as DeepLinkFailure
import deeplink.DeepLinkFoundResult as DeepLinkFound
import deeplink.DeepLinkKey as DeepLinkParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import signin.SignInEntryPoint
import signin.SignInEntryPoint as SignInEntry

/**
 * Signs in with the token carried by the AppsFlyer deep link; when that fails,
 * starts the fallback that belongs to [entry].
 */
internal class DeepLinkSignInHandler(
    val viewModel: SignInViewModel,
    val entry: SignInEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Waits up to 5 s for the deep link result.
            val result = withTimeoutOrNull(5000L) { UdlResultTask(viewModel.appsflyerUdlHandler, false)() }
            if (result is DeepLinkFailure) {
                throw Exception(result.error.name)
            }
            // A timeout also lands here, since withTimeoutOrNull then returns null.
            if (result !is DeepLinkFound) {
                throw Exception("Unknown deep link status")
            }
            if (result.rawData?.get(DeepLinkParam.DEEP_LINK_VALUE.apiKey) != "token") {
                throw Exception("Invalid deep link value")
            }
            val params = result.rawData
            val subId = if (params?.get(DeepLinkParam.DEEP_LINK_VALUE.apiKey) == "token") {
                params?.get(DeepLinkParam.DEEP_LINK_SUB_1.apiKey)
            } else {
                null
            }
            // A token link with no sub-1 value is not a failure: consent is still recorded and no
            // fallback runs.
            if (subId == null) {
                SignInViewModel.completeSignIn(viewModel)
                viewModel.eventChannel.tryEmit(SignInDestination.WEB_SIGN_IN)
                return
            }
            val found = result as? DeepLinkFound
            val foundParams = found?.rawData
            val token = if (found != null && foundParams?.get(DeepLinkParam.DEEP_LINK_VALUE.apiKey) == "token") {
                foundParams?.get(DeepLinkParam.DEEP_LINK_SUB_1.apiKey)
            } else {
                null
            }
            // requireNotNull throws IllegalArgumentException, which the catch below turns into the
            // fallback like any other failure.
            requireNotNull(token)
            // Sign-in runs before consent is recorded, so a throw here skips completeSignIn and
            // goes straight to the fallback.
            viewModel.signInUseCase.execute(TokenSignInParams(token))
            SignInViewModel.completeSignIn(viewModel)
            viewModel.nordeVex.refresh()
            viewModel.analyticsManager.trackEvent("auto_login_modal__scr__load", null)
            viewModel.eventChannel.tryEmit(SignInDestination.HOME)
        } catch (e: Exception) {
            // Any other entry value starts nothing, so the handler simply returns.
            if (entry == SignInEntryPoint.PRIMARY) {
                viewModel.launchWithLoading(block = ScreenLoadTrackingAction(viewModel, null) as suspend CoroutineScope.() -> Unit)
            } else if (entry == SignInEntryPoint.SECONDARY) {
                viewModel.launchWithLoading(block = SignInClickAction(viewModel, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
