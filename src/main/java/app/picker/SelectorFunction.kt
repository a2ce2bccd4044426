/*
 * Packs several small one-argument lambdas into one class, chosen by kind: a fade content
 * transform, focus-property setters, offset handlers that return Unit, sign adjusters and
 * two-digit formatters. Each branch casts its argument, so passing the wrong type for a kind
 * throws ClassCastException.
 */
package app.picker

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.geometry.Offset

class SelectorFunction(
    val kind: Int,
) : (Any) -> Any {
    /**
     * Kinds 1 and 2 return the value unchanged and every other kind negates it. Kind 3 maps 5 to
     * -5, and so does kind 8, which falls to else.
     */
    private fun signedValue(i: Int): Int {
        return when (kind) {
            1 -> i
            2 -> i
            3 -> -i
            4 -> -i
            7 -> -i
            else -> -i
        }
    }

    private fun formatTwoDigits(i: Int): String {
        // Pads to two digits with a leading zero: 7 becomes "07", 42 stays "42", and 123 stays
        // "123".
        return String.format("%02d", Integer.valueOf(i))
    }

    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                val t = p1 as AnimatedContentTransitionScope<*>
                with(t) {
                    // Incoming content fades in while outgoing content fades out, and
                    // SizeTransform animates the container size between them.
                    fadeIn() togetherWith fadeOut() using SizeTransform()
                }
            }

            5 -> {
                val n = p1 as FocusProperties
                n.canFocus = true
                Unit
            }

            6 -> {
                val n = p1 as FocusProperties
                n.canFocus = true
                Unit
            }

            9 -> {
                p1 as Offset
                Unit
            }

            10 -> {
                p1 as Offset
                Unit
            }

            1, 2, 3, 4, 7, 8 -> signedValue((p1 as Number).toInt())
            // Kind 12 and any kind not listed also format as two digits.
            11 -> formatTwoDigits((p1 as Number).toInt())
            else -> formatTwoDigits((p1 as Number).toInt())
        }
    }

    companion object {
        val variant0 = SelectorFunction(0)
        val variant1 = SelectorFunction(1)
        val variant2 = SelectorFunction(2)
        val variant3 = SelectorFunction(3)
        val variant4 = SelectorFunction(4)
        val variant5 = SelectorFunction(5)
        val variant6 = SelectorFunction(6)
        val variant7 = SelectorFunction(7)
        val variant8 = SelectorFunction(8)
        val variant9 = SelectorFunction(9)
        val variant10 = SelectorFunction(10)
        val variant11 = SelectorFunction(11)
        val variant12 = SelectorFunction(12)
    }
}
