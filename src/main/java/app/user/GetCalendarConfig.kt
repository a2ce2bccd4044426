package app.user

import app.calendar3.CalendarConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import state.ResourceSource
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * The calendar settings of the user: whether cycle day numbers show and the first day of the
 * week (the mapping of `app.config.FlowTransform` opcode 4). Without a user, day numbers show and
 * the week starts on the locale's first day.
 */
class GetCalendarConfig(
    private val getUserProfileFlow: GetUserProfileFlowUseCase,
) : ResourceSource<Flow<CalendarConfig>>() {
    override fun invoke(): Flow<CalendarConfig> = getUserProfileFlow().map { user ->
        CalendarConfig(
            showCycleDaysIndices = user?.showCycleDays ?: true,
            weekStartOn = user?.weekStartsOn?.dayOfWeek ?: WeekFields.of(Locale.getDefault()).firstDayOfWeek,
        )
    }
}
