/*
 * Uses the given composer to draw one of three sections, chosen by kind: 0, 1, or any other value.
 * Each section receives the same value and callbacks. The changed argument is ignored. Instead,
 * changedFlags with its lowest bit set is passed through u_2.q.
 */
package app.birthyear

import X.o_2
import X.u_2
import app.profile.PickerSection
import app.timestamp.TimestampContinuationContent
import app.util2.UiHelpers

class CompositionLambda(
    private val value: Int?,
    private val onSelected: (Int) -> Unit,
    private val onDismiss: (Int) -> Unit,
    private val changedFlags: Int,
    private val kind: Int
) : (o_2, Int) -> Unit {

    override fun invoke(composer: o_2, changed: Int) {
        render(composer, changed)
    }

    fun render(composer: o_2, changed: Int) {

        when (kind) {
            0 -> UiHelpers.CycleDurationSection(value, onSelected, onDismiss, composer, u_2.q(changedFlags or 0b1))
            1 -> TimestampContinuationContent(value, onSelected, onDismiss, composer, u_2.q(changedFlags or 0b1))
            else -> PickerSection(value, onSelected, onDismiss, composer, u_2.q(changedFlags or 0b1))
        }
    }
}
