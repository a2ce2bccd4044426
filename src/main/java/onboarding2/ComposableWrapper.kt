/*
 * Captures five callbacks and a change mask at creation, so the same button group can be redrawn
 * later from just a composer. Mode 0 draws NavigationButtons, 1 draws BottomActionButtons and any
 * other value draws ActionButtons, and each gets the callbacks in the same order.
 */
package onboarding2

import app.common.ActionButtons
import app.onboarding.ui.BottomActionButtons
import app.onboarding.ui.NavigationButtons
import app.runtime.UiComposer
import app.runtime.refreshChangedFlags

/**
 * Re-runs one of the five-callback button composables with updated change flags; [mode] picks which one.
 */
internal class ComposableWrapper(
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val thirdAction: () -> Unit,
    private val fourthAction: () -> Unit,
    private val fifthAction: () -> Unit,
    private val changed: Int,
    private val mode: Int
) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, flags: Int) {
        // The flags argument is not used. The stored mask, with its lowest bit set, goes through
        // refreshChangedFlags, and the result is what all three branches receive.
        val updatedFlags = refreshChangedFlags(changed or 1)
        when (mode) {
            0 -> NavigationButtons(
                firstAction,
                secondAction,
                thirdAction,
                fourthAction,
                fifthAction,
                composer,
                updatedFlags
            )
            1 -> BottomActionButtons(
                firstAction,
                secondAction,
                thirdAction,
                fourthAction,
                fifthAction,
                composer,
                updatedFlags
            )
            else -> ActionButtons(
                firstAction,
                secondAction,
                thirdAction,
                fourthAction,
                fifthAction,
                composer,
                updatedFlags
            )
        }
    }
}
