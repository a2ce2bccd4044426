/*
 * Passes a captured pregnancy goal, enabled flag and changed mask to one of four functions, so the
 * call can be replayed later with only a Composer. The variant field picks the target in
 * renderContent, and invoke forwards to it. The suppression lets the file reference members that
 * Kotlin would otherwise reject as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paywall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.helpers.AppHelpersKt
import app.model2.PregnancyGoal
import com.google.android.gms.internal.play_billing.K_2

class ComposableLambdaWrapper(
    private val content: PregnancyGoal,
    private val enabled: Boolean,
    private val flags: Int,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {
    fun renderContent(
        composer: Composer,
        changed: Int,
    ) {
        // Any variant other than 0, 1 or 2 falls to the last branch. For example, variant 7
        // renders PregnancyGoalDetails.
        when (variant) {
            0 -> {
                K_2.k(
                    content,
                    enabled,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }
            1 -> {
                K_2.q(
                    content,
                    enabled,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }

            2 -> {
                HighlightsAndArticles.PregnancyGoalSection(
                    content,
                    enabled,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }

            else -> {
                AppHelpersKt.PregnancyGoalDetails(
                    content,
                    enabled,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }
        }
    }

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        renderContent(p1, p2)
    }
}
