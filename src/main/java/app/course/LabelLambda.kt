/*
 * Wraps one of two composables as a function object, and the constructor used picks which one. The
 * label-first constructor renders CourseAudioPlayer, the padding-first one StatisticItem, and both
 * pass the same label, padding and weight.
 */
package app.course

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.cycle3.StatisticItem

internal class LabelLambda private constructor(
    private val mode: Int,
    private val label: String,
    private val weight: Float,
    private val padding: Int,
    private val flags: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Both public constructors take the same four types and differ only in parameter order, and
     * that order is what selects mode 1 here and mode 0 below.
     */
    constructor(padding: Int, weight: Float, label: String, flags: Int) : this(1, label, weight, padding, flags)

    constructor(label: String, padding: Int, weight: Float, flags: Int) : this(0, label, weight, padding, flags)

    // A @Composable () -> Unit is compiled to a (Composer, Int) -> Unit function
    private val content: @Composable () -> Unit = { renderLabel() }

    @Composable
    private fun renderLabel() {
        when (mode) {
            0 -> CourseAudioPlayer(label, padding, weight)
            else -> StatisticItem(padding, weight, label)
        }
    }

    /**
     * Passes the stored flags with the lowest bit forced on, so whatever integer the caller gives
     * as p2 is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        (content as (Composer, Int) -> Unit)(p1 as Composer, flags or 1)
        return Unit
    }
}
