/*
 * Captures one dialog call so that Compose can replay it on recomposition. The private constructor
 * stores a kind tag with an untyped payload, and the two public constructors fix that pairing, so
 * the cast in render matches the kind. trailing and actions are kept as plain three-argument
 * functions and cast back to composable slot types at the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.picker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.updateChangedFlags

/**
 * One restart lambda for two call sites. Kind 0 replays titledDialog with a String title, and kind 1
 * replays toolbarDialog with composable toolbar content.
 */
class RenderDelegate private constructor(
    val kind: Int,
    val payload: Any?,
    val enabled: Boolean,
    val onAction: () -> Unit,
    val color: Long,
    val trailing: Function3<Any?, Composer, Int, Unit>,
    val actions: Function3<Any?, Composer, Int, Unit>,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Kind 0 constructor: the label becomes the payload and is cast back to String in render.
     */
    constructor(
        confirmLabel: String,
        enabled: Boolean,
        onAction: () -> Unit,
        color: Long,
        trailing: Function3<Any?, Composer, Int, Unit>,
        actions: Function3<Any?, Composer, Int, Unit>,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(0, confirmLabel, enabled, onAction, color, trailing, actions, changedFlags, defaultFlags)

    /**
     * Kind 1 constructor: the content lambda becomes the payload.
     */
    constructor(
        enabled: Boolean,
        onAction: () -> Unit,
        color: Long,
        content: (Composer, Int) -> Unit,
        trailing: Function3<Any?, Composer, Int, Unit>,
        actions: Function3<Any?, Composer, Int, Unit>,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(1, content, enabled, onAction, color, trailing, actions, changedFlags, defaultFlags)

    fun render(composer: Composer, changed: Int) {
        if (kind == 0) {
            val confirmLabel = payload as String
            // Rebuilds a Color from the packed Long bits here, whereas the kind 1 branch passes
            // the raw Long on.
            titledDialog(confirmLabel, enabled, onAction, Color(color.toULong()), trailing as (@Composable RowScope.() -> Unit), actions as (@Composable (PaddingValues) -> Unit), composer, updateChangedFlags(changedFlags or 1), defaultFlags)
        } else {
            @Suppress("UNCHECKED_CAST")
            val content = payload as (Composer, Int) -> Unit
            toolbarDialog(enabled, onAction, color, content, trailing as (@Composable RowScope.() -> Unit), actions as (@Composable (PaddingValues) -> Unit), composer, updateChangedFlags(changedFlags or 1), defaultFlags)
        }
    }

    /**
     * The changed argument is not forwarded; the captured changedFlags, with the force bit set,
     * drive the replay.
     */
    override fun invoke(composer: Composer, changed: Int) = render(composer, changed)
}
