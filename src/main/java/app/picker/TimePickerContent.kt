/*
 * Restart lambda for dialogContainer. It keeps the two content lambdas, the colour and the two
 * slot functions. When Compose restarts the scope, it casts each one back to its composable type
 * and reruns the call. The force bit is added to changedFlags before updateChangedFlags, and
 * defaultFlags passes through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.picker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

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
        // duration holds the container colour's packed value; the lambdas are the slots in compiled form.
        dialogContainer(
            content as @Composable () -> Unit, trailingContent as @Composable () -> Unit, Color(duration.toULong()),
            onStart as @Composable RowScope.() -> Unit, onEnd as @Composable (PaddingValues) -> Unit,
            composer, updateChangedFlags(changedFlags or 1), defaultFlags
        )
    }
}
