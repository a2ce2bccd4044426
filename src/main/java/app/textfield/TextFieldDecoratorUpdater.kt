/*
 * Captures every argument of one LinkedBasicText call so the composition runtime can replay that
 * call through invoke(composer, changed) when the scope recomposes. The replay reuses the stored
 * flags and ignores the changed argument passed to invoke.
 */
package app.textfield

import font.FontResolver
import graphics.ColorProducer
import runtime.Composer
import runtime.updateChangedFlags
import text.AnnotatedString
import text.TextLayoutResult
import text.TextStyle
import ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that calls [LinkedBasicText] again with the captured arguments.
 */
class TextFieldDecoratorUpdater(
    val modifier: Modifier,
    val text: AnnotatedString,
    val onTextLayout: (TextLayoutResult) -> Unit,
    val hasInlineContent: Boolean,
    val inlineContent: Map<*, *>,
    val style: TextStyle,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val fontFamilyResolver: FontResolver,
    val color: ColorProducer,
    val onUpdate: Function1<*, *>,
    val changedFlags: Int,
    val changedFlagsHigh: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0x1 is forced on in changedFlags before updateChangedFlags. changedFlagsHigh goes
        // through updateChangedFlags unmodified, and defaultFlags is forwarded raw, so the
        // replayed call uses the same defaults as the first.
        LinkedBasicText(
            modifier,
            text,
            onTextLayout,
            hasInlineContent,
            inlineContent,
            style,
            overflow,
            softWrap,
            maxLines,
            minLines,
            fontFamilyResolver,
            color,
            onUpdate,
            composer,
            updateChangedFlags(changedFlags or 0x1),
            updateChangedFlags(changedFlagsHigh),
            defaultFlags
        )
    }
}
