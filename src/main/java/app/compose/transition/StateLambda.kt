/*
 * Answers one question about a TransitionHolder on each call. Kind 1 returns resolveState(), kind
 * 0 tells whether the transition is both in and targeting PostExit, and other kinds return the
 * current state cast to Boolean.
 */
package app.compose.transition

import app.content3.TransitionHolder

// Reads values from a transition holder; `kind` selects which one.
class StateLambda(
    val state: TransitionHolder,
    val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            1 -> state.resolveState()
            else -> check()
        }
    }

    private fun check(): Boolean =
        when (kind) {
            // Both current and target must be PostExit, so a transition still moving toward
            // PostExit yields false. The else branch throws if the current state is not a Boolean.
            0 -> state.transitionState.getCurrentState() == VisibilityState.PostExit
                    && state.targetState.getValue() == VisibilityState.PostExit
            else -> state.transitionState.getCurrentState() as Boolean
        }

}
