package app.gdpr.ui

import onboarding2.OnboardingViewModel as DradarioViewModel
import onboarding2.loadCycleContinuation

/**
 * Arity selects the target: 0 passes a Boolean to DradarioViewModel, anything else emits an
 * Action to GdprViewModel. A receiver or argument of the wrong type throws ClassCastException.
 */
internal class ActionHandlerReference(private val arity: Int, private val receiver: Any) :
    (Any) -> Unit
{

    override fun invoke(p1: Any) {
        when (arity) {
            // onGdprPassed
            0 -> {
                val viewModel = receiver as DradarioViewModel
                viewModel.launchWithLoading { loadCycleContinuation(viewModel, p1 as Boolean) }
            }

            // handleAction
            else -> {
                val viewModel = receiver as GdprViewModel
                // tryEmit does not suspend, so this works from a plain callback; its Boolean
                // result is not checked.
                viewModel.actions.tryEmit(p1 as GdprAction)
            }
        }
    }
}
