/*
 * Callback for the onboarding auth flow that reports its result to the view model as navigation
 * events on its events channel.
 */
package onboarding3

import app.navigation3.LoadingScreenDestination
import app.symptoms.lookup.LoadingStep
import nav.args.loadingStepNavType
import navigation.NavDirection
import onboarding2.OnboardingViewModel as DradarioViewModel
import onboarding5.NavigateTo
import onboarding5.NavigateUpFromAuth

// Variant 0 navigates up from the auth screen, any other variant handles a completed sign-in.
class AuthScreenCallback(private val variant: Int, private val vm: DradarioViewModel) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // The saved-state entry and the in-memory field are both cleared, so neither copy
                // of the credentials stored by SocialCredsHandler is left behind.
                vm.savedState["soc_auth_data"] = null
                vm.socAuthData = null
                vm.eventsChannel.tryEmit(NavigateUpFromAuth())
            }
            else -> {
                val destination = LoadingScreenDestination
                val step = LoadingStep.LOADING_DATA
                // The route is the loading-screen path plus the serialized LOADING_DATA step, so
                // the loading screen opens at that step.
                val route = NavDirection("ob_loading_screen/" + loadingStepNavType.serializeValue(step))
                vm.eventsChannel.tryEmit(NavigateTo(route))
            }
        }
    }
}
