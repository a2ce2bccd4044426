/*
 * Compose restart callback that draws one of three finish-pregnancy composables for the view
 * model, chosen by screenKind.
 */
package app.ui.tracker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import app.pregnancy.ui.ScreenUtils
import app.calendar.draw.DayCellRenderer
import app.util2.UiHelpersKt

import kotlin.Unit

// Re-runs one of the finish-pregnancy composables with the flags captured at creation.
internal class FinishPregnancyScreenLambda(
    private val viewModel: FinishPregnancyViewModel,
    private val changedFlags: Int,
    private val screenKind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored, and the flags are derived only from the captured value
        // with its lowest bit set.
        val flags = updateChangedFlags(changedFlags or 1)
        // A value of 0 or 1 picks a named content, and any other value falls back to rootScreen.
        when (screenKind) {
            0 -> ScreenUtils.Content(viewModel, composer, flags)
            1 -> DayCellRenderer.Content(viewModel, composer, flags)
            else -> UiHelpersKt.rootScreen(viewModel, composer, flags)
        }
    }
}
