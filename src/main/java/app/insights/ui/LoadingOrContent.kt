/*
 * Chooses between two bodies based on a boolean loading flag. While it is true, a LoadingIndicator
 * sized to the card is shown. Otherwise InsightsScreen receives the highlights and the enabled
 * flag, read from the InsightsUiState in stateHolder on each pass, together with the list state
 * and callbacks captured here.
 */
package app.insights.ui

import C.G_2
import X.o_2
import X.s_2
import X.t1_2
import kotlin.jvm.internal.Lambda
import uistate.InsightsUiState

class LoadingOrContent(
    val cardWidth: Float,
    val cardHeight: Float,
    val listState: G_2,
    val header: Function2<*, *, *>,
    val footer: Function2<*, *, *>,
    val onRetry: Function0<Unit>,
    val onSelect: Function1<*, Unit>,
    val onDismiss: Function1<*, Unit>,
    val onLoad: Function1<*, Unit>,
    val stateHolder: t1_2
) : Lambda<Unit>(3), Function3<Boolean, o_2, Int, Unit> {
    override fun invoke(isLoading: Boolean, composer: o_2, changed: Int) {
        // The flag goes into bits 0xe: 4 when h(isLoading) returns true, 2 otherwise, unless the
        // caller already set those bits.
        val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as s_2).h(isLoading)) 4 else 2) else changed
        // A masked value of 18 together with A() returning true leads to P() alone, with neither
        // branch built.
        if ((dirty and 0x5b) == 18 && (composer as s_2).A()) {
            (composer as s_2).P()
        } else if (isLoading) {
            val composerImpl = composer as s_2
            composerImpl.V(1141181129)
            LoadingIndicator(cardWidth, cardHeight, composerImpl, 0)
            composerImpl.r(false)
        } else {
            val composerImpl = composer as s_2
            composerImpl.V(1141181338)
            // Both fields are read from the holder's current value, so a new state object is
            // picked up the next time this body runs.
            val highlights = (stateHolder.value as InsightsUiState).highlights
            val enabled = (stateHolder.value as InsightsUiState).enabled
            InsightsScreen(highlights, listState, enabled, header, footer, onRetry, onSelect, onDismiss, cardWidth, cardHeight, onLoad, composerImpl, 0, 0)
            composerImpl.r(false)
        }
    }
}
