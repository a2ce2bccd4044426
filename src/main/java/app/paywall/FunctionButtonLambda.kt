/*
 * Captures a pregnancy-goal button call (content, enabled flag and click callback) and replays it
 * when invoked with a Composer, choosing between two implementations by variant.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paywall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.helpers.AppHelpersKt
import app.model2.PregnancyGoal

class FunctionButtonLambda(
    private val content: PregnancyGoal,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {
    fun renderButton(
        composer: Composer,
        changed: Int,
    ) {
        // this.changed is required because renderButton's parameter of the same name shadows the
        // field. The stored mask gets bit 0 set, so 4 becomes 5.
        val q = updateChangedFlags(this.changed or 1)
        // Variant 0 uses HighlightsAndArticles.PregnancyGoalAction; any other value uses the
        // AppHelpersKt button.
        when (variant) {
            0 -> {
                HighlightsAndArticles.PregnancyGoalAction(
                    content,
                    enabled,
                    onClick,
                    composer,
                    q,
                )
            }

            else -> {
                AppHelpersKt.PregnancyGoalButton(
                    content,
                    enabled,
                    onClick,
                    composer,
                    q,
                )
            }
        }
    }

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        renderButton(p1, p2)
    }
}
