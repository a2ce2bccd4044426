/*
 * Function object acting as composable content: it picks one of three screens by variant and hands
 * each the same two callbacks and transition flag.
 */
package onboarding3

import androidx.compose.runtime.Composer
import app.chat3.CommonUtils
import common.AnalyticsTracker

class AuthComposable(
    private val variant: Int,
    private val isTransition: Boolean,
    private val onTransitionDone: () -> Unit,
    private val onProgressDone: (Any?) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p2: Int) {
        // Variant 0 shows the transition screen, 1 the progress overlay, and any other value falls
        // through to the progress screen.
        when (variant) {
            0 -> AnalyticsTracker.TransitionScreen(composer, onTransitionDone, onProgressDone, isTransition)
            1 -> CommonUtils.ProgressOverlay(composer, onTransitionDone, onProgressDone, isTransition)
            else -> AnalyticsTracker.ProgressScreen(composer, onTransitionDone, onProgressDone, isTransition)
        }
    }

}
