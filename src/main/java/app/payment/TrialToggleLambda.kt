/*
 * Handles the trial switch: each change is reported through trackClick with the label "trial" and
 * then written to the shared Compose state, in both kind branches alike.
 */
package app.payment

import androidx.compose.runtime.MutableState

class TrialToggleLambda(
    private val viewModel: UnlockClickTracker,
    private val trialEnabled: MutableState<Boolean>,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        when (kind) {
            0 -> {
                                    viewModel.trackClick("trial")
                                    trialEnabled.value = enabled
                                }
            else -> {
                                    viewModel.trackClick("trial")
                                    trialEnabled.value = enabled
                                }
        }
    }
}
