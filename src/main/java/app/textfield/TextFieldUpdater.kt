/*
 * Captures the arguments of one BasicText call and replays them when invoked with a Composer,
 * which lets the runtime restart that call on recomposition.
 */
package app.textfield

import graphics.ColorProducer
import runtime.Composer
import runtime.updateChangedFlags
import text.AnnotatedString
import text.TextLayoutResult
import text.TextStyle
import ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that calls [BasicText] again with the captured arguments.
 */
class TextFieldUpdater(
    val text: AnnotatedString,
    val value: Modifier,
    val textStyle: TextStyle,
    val onValueChange: (TextLayoutResult) -> Unit,
    val imeAction: Int,
    val readOnly: Boolean,
    val minLines: Int,
    val maxLines: Int,
    val decorations: Map<*, *>,
    val interactionSource: ColorProducer,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The changed argument goes unused. The stored changedFlags, with bit 0x1 set, pass through
     * updateChangedFlags, while defaultFlags pass through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        BasicText(
            text,
            value,
            textStyle,
            onValueChange,
            imeAction,
            readOnly,
            minLines,
            maxLines,
            decorations,
            interactionSource,
            composer,
            updateChangedFlags(changedFlags or 0x1),
            defaultFlags
        )
    }
}
