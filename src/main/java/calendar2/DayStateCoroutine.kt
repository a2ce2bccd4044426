/*
 * Packs five untyped values into a calendar state object. Kind 0 builds a CalendarViewState and
 * any other kind builds a CalendarWidgetState.
 */
package calendar2

import app.auth.model.UserProfile
import app.calendar.widget.CalendarWidgetState
import app.calendar3.CalendarConfig
import app.calendar3.CalendarData
import app.calendar3.CalendarLayout
import app.calendar5.CycleDayWidgetInfo
import app.model2.DradarioType
import calendar3.CalendarViewState
import java.time.LocalDate

class DayStateCoroutine(private val kind: Int) : suspend (Any?, Any?, Any?, Any?, Any?) -> Any {
    /**
     * For kinds other than 0, a null date throws, and the final flag is true only for a non-null
     * profile whose dradarioType is Pill.
     */
    override suspend fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any = when (kind) {
        // Kind 0 passes the fourth argument before the third, so p3 is the Int? and p4 is the
        // CalendarConfig.
        0 -> CalendarViewState(
            p1 as CalendarLayout,
            p2 as CalendarData,
            p4 as CalendarConfig,
            p3 as Int?,
            p5 as Boolean?
        )
        else -> CalendarWidgetState(
            (p1 as LocalDate?)!!,
            p2 as CalendarData,
            p3 as CycleDayWidgetInfo,
            p4 as CalendarConfig,
            (p5 as UserProfile?)?.dradarioType == DradarioType.Pill
        )
    }
}
