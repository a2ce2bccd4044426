/*
 * A one-argument callback whose kind picks what it does: kind 0 casts its argument to
 * DisposableEffectScope and returns a DisposeHandler, and any other kind emits the given date on
 * refreshEvents and returns Unit.
 */
package calendar2

import androidx.compose.runtime.DisposableEffectScope
import effects.DisposeHandler
import java.time.LocalDate

import kotlin.Unit

internal class CalendarDayCallback(
    private val viewModel: CalendarViewModel,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as DisposableEffectScope
            DisposeHandler(13, viewModel)
        }
        else -> {
            viewModel.refreshEvents.tryEmit(p1 as LocalDate)
            Unit
        }
    }
}
