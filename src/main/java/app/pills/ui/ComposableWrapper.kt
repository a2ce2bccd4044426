@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.pills.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier as Modifier2
import app.cycle.planner.LessonProgress as PillStatus
import app.cycle.planner.PillIntakeWeekDay as PillDay
import app.cycle.planner.PillIntakeWeekViewModel as PillPackState
import app.cycle3.FullOvulationState
import app.cycle3.PhaseDetails
import app.cycle3.PhaseInfo
import app.phase.Phase
import java.time.DayOfWeek
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Holds stored arguments for a deferred two-argument call, with kind picking the target. Kind 9
 * instead maps a day column and weekday to a pill cell; every other kind renders.
 */
class ComposableWrapper : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val kind: Int
    val target: Any?
    val argument: Any?
    val value: Int
    val flags: Int

    /**
     * Field roles depend on kind. For the rendering kinds, value carries the changed bits and
     * flags the defaults.
     */
    constructor(value: Int, flags: Int, kind: Int, target: Any?, argument: Any?) : super(2) {
        this.kind = kind
        this.target = target
        this.argument = argument
        this.value = value
        this.flags = flags
    }

    /**
     * Sets kind 9. selected is kept in flags and compared against each cell position.
     */
    constructor(week: Int, state: PillPackState, selected: Int, startDayCount: Ref.IntRef) : super(2) {
        kind = 9
        value = week
        target = state
        flags = selected
        argument = startDayCount
    }

    /**
     * The changed argument is not used; the stored bits are replayed with the lowest bit set. Kind
     * 9 is handled only in invoke, because here it would fall to the phase branch.
     */
    fun render(composer: Composer, changed: Int) {
        when (kind) {
            16 -> PhaseDetails(target as FullOvulationState, argument as Modifier2?, composer, updateChangedFlags(value or 1), flags)
            else -> PhaseInfo(target as Phase?, argument as Modifier2?, composer, updateChangedFlags(value or 1), flags)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            9 -> {
                // Day cell for this week row and day column, or null past the end of the pack
                val day = (p1 as Number).toInt()
                val week = p2 as DayOfWeek
                // Seven cells per week row. For example, week 2 and day column 3 give position 17.
                val position = value * 7 + day
                val state = target as PillPackState
                val pillNumber = state.pack91Offset + position
                val pack = state.pillType
                val result: PillDay?
                if (position < pack.packSize) {
                    // Cells before the selected position are Filled, the selected one is Selected,
                    // and later ones Empty.
                    val status = if (flags < position) PillStatus.Empty else if (flags == position) PillStatus.Selected else PillStatus.Filled
                    val startDay = state.today
                    val isStartDay = week == startDay
                    // Counts start-day cells in the shared IntRef across calls; nothing here
                    // resets it.
                    if (isStartDay) {
                        (argument as Ref.IntRef).element++
                    }
                    // The last flag turns true once pillNumber reaches pillsPeriod. For example,
                    // with pack91Offset 0 and pillsPeriod 21, position 21 gives true.
                    result = PillDay(week, status, isStartDay, pillNumber >= pack.pillsPeriod)
                } else {
                    result = null
                }
                return result
            }
            16 -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
