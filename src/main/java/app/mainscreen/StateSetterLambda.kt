/*
 * A single function object writes its argument into one MutableState, and kind decides how the
 * argument is cast or converted first. Most kinds store the cast value unchanged. Others store a
 * derived value: a focus flag, window bounds, a float size, or the width. Any kind without its own
 * branch stores the height. Kind 23 only reads the state and draws content when it holds true.
 * Kinds 13 and 14 only lower a stored text style's font size. An argument of the wrong type for
 * its kind throws ClassCastException.
 */
package app.mainscreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.toSize
import app.ui.text.AutoSizeTextStyle
import kotlin.math.min

internal class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Unit> {

    override operator fun invoke(arg: Any?) {
        when (kind) {
            0 -> state.value = arg as TipAnimationEffect
            1 -> applyFocusOrigin(arg as Offset)
            2, 3 -> applyFocus(arg as String)
            4 -> applyFocus(arg as Boolean)
            5 -> applyFocus((arg as Number).toInt())
            6 -> applyFocus((arg as FocusState).isFocused)
            7, 8, 9 -> applyFocus((arg as Number).toInt())
            10, 11 -> applyFocus((arg as Number).toInt())
            12 -> applyFocus(arg as Boolean)
            13, 14 -> {
                // Shrinks the font size only, never grows it back
                val current = state.value as AutoSizeTextStyle
                val fontSize = (state.value as AutoSizeTextStyle).fontSize
                // The smaller of the incoming and stored values is kept and always wrapped as sp:
                // 14 against a stored 12 keeps 12.
                state.value = current.withFontSize(
                    TextUnit(min((arg as TextUnit).value, fontSize.value), TextUnitType.Sp)
                )
            }
            15 -> applyFocus(arg as IntSize)
            16 -> {
                val input = arg as TextFieldValue
                // Text longer than 90 characters is dropped and the previous value stays; exactly
                // 90 characters is accepted.
                if (input.text.length <= 90) {
                    applyFocus(input)
                }
            }
            17 -> applyFocus(arg as TextFieldValue)
            18 -> applyFocus((arg as FocusState).isFocused)
            19 -> applyFocus(arg as Boolean)
            20, 21 -> applyFocusOrigin(arg as Offset)
            // Stores the node's bounds in window coordinates, not its size.
            22 -> state.value = (arg as LayoutCoordinates).boundsInWindow()
            23 -> {
                // The state must hold a Boolean here; when it is false, the content is not drawn.
                if (state.value as Boolean) {
                    (arg as ContentDrawScope).drawContent()
                }
            }

            24 -> {
                // Converts the integer size to a float Size before storing it.
                state.value = (arg as IntSize).toSize()
            }

            25 -> {
                // The width: the upper 32 bits of the packed size. For 0x0000000500000003 this gives 5.
                state.value = (arg as IntSize).width
            }

            else -> {
                // The height: the lower 32 bits of the packed size. For 0x0000000500000003 this gives 3.
                state.value = (arg as IntSize).height
            }
        }
    }

    /**
     * applyFocus and applyFocusOrigin both only assign the value to the state.
     */
    private fun applyFocus(v: Any?) {
        state.value = v
    }

    private fun applyFocusOrigin(v: Any?) {
        state.value = v
    }
}
