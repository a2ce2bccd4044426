/*
 * Either wraps a composable content lambda or extends a modifier, depending on `mode`. Mode 0
 * appends a drawing modifier to the given one, built from a TextStyleLambda of kind 0 that is
 * remembered per selection handle color. Every other mode casts p1 to a content Function2 and runs
 * it through runContent, which can skip the call when nothing changed. The companion holds shared
 * instances for modes 0, 1, 2 and 5.
 */
package app.textfield

import app.modifier.Modifier2
import app.modifier.ModifierCompanion
import app.runtime.Composer
import app.runtime.ComposerEmpty
import app.runtime.ComposerImpl
import app.selection.SelectionColorLocals
import app.selection.SelectionColors

class ComposableWrapper(val mode: Int) : Function3<Any?, Any?, Any?, Any?> {

    companion object {
        val Zero = ComposableWrapper(0)
        val One = ComposableWrapper(1)
        val Two = ComposableWrapper(2)
        val Five = ComposableWrapper(5)
    }

    /**
     * When the flags carry neither bit 2 nor bit 4, invoker is compared with changedInstance, and
     * 4 (changed) or 2 (unchanged) is added; for example, flags 16 with an unchanged invoker
     * become 18.
     */
    fun runContent(
        invoker: Function2<Composer, Int, Unit>,
        composer: Composer,
        flags: Int,
    ) {
        when (mode) {
            // Both branches of this when run the same steps.
            1, 2, 3, 4 -> {
                val f = if ((flags and 6) == 0) {
                    val impl = composer as ComposerImpl
                    flags or if (impl.changedInstance(invoker)) 4 else 2
                } else flags
                // The result equals 18 only when bits 16 and 2 are set and bit 1 is clear, so 18
                // from the example above can skip, while 20 (changed invoker) always runs.
                if ((f and 0x13) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Masking with 0xe passes only bits 2, 4 and 8 on to the content.
                invoker.invoke(composer, f and 0xe)
            }
            else -> {
                val f = if ((flags and 6) == 0) {
                    val impl = composer as ComposerImpl
                    flags or if (impl.changedInstance(invoker)) 4 else 2
                } else flags
                if ((f and 0x13) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                invoker.invoke(composer, f and 0xe)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        return when (mode) {
            0 -> {
                val base = p1 as Modifier2
                val composer = p2 as ComposerImpl
                (p3 as Number).toInt()
                composer.startReplaceableGroup(-2126899193)

                // The handle color comes from the selection colors local and decides whether the
                // remembered draw lambda is still valid.
                val handleColor = (composer.consume(SelectionColorLocals.localColors) as SelectionColors).handleColor
                val extraModifier = ModifierCompanion.instance
                // changedLong compares the color as a raw Long value.
                val colorChanged = composer.changedLong(handleColor)

                // Cached draw lambda, recreated when the handle color changes
                var cachedLambda = composer.rememberedValue()
                if (colorChanged || cachedLambda === ComposerEmpty.marker) {
                    cachedLambda = TextStyleLambda(handleColor, 0)
                    composer.updateRememberedValue(cachedLambda)
                }

                // base comes first in then(), so the incoming modifier stays ahead of the drawing
                // modifier.
                val combined = base.then(
                    androidx.compose.ui.draw.a_2.f(
                        extraModifier,
                        cachedLambda as Function1<Any?, Any?>,
                    ),
                )

                // Closes the group opened above before returning the combined modifier.
                composer.endReplaceableGroup(false)
                combined
            }
            1, 2, 3, 4 -> {
                runContent(
                    p1 as Function2<Composer, Int, Unit>,
                    p2 as Composer,
                    (p3 as Number).toInt(),
                )
                Unit
            }
            else -> {
                runContent(
                    p1 as Function2<Composer, Int, Unit>,
                    p2 as Composer,
                    (p3 as Number).toInt(),
                )
                Unit
            }
        }
    }
}
