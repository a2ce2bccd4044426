@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart lambda that replays dialogContainer with the captured arguments and duration. The
 * incoming changed value is ignored.
 */
class TimePickerContent(
    val content: (Composer, Int) -> Unit,
    val trailingContent: (Composer, Int) -> Unit,
    val duration: Long,
    val onStart: Function3<Any?, Composer, Int, Unit>,
    val onEnd: Function3<Any?, Composer, Int, Unit>,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ComposeComponents.dialogContainer(content, trailingContent, duration, onStart, onEnd, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
