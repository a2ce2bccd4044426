/*
 * Runs one popup option for a given date against the symptoms view model, then clears the loading
 * flag in its UI state. Each of the three pill options replaces the day's other group-two symptoms
 * with the chosen one, sends an analytics event and waits 300 ms. LogSymptoms asks for the
 * symptoms screen. LogPeriod writes a fresh random id to emailActionState. Any other option only
 * clears the loading flag.
 */
package app.mainscreen

import app.cycle.DaySymptoms
import kotlinx.coroutines.delay as delayMillisSuspend
import app.pills.PillPlan
import app.ui.contraceptionpopup.DradarioPopupOption
import app.user.DatedCycleDay
import app.user.TypeOnlyParams
import kotlinx.coroutines.flow.first as lastElement
import app.constants.WeekGroups
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.flow.update

internal class LogActionContinuation internal constructor(
    private val action: DradarioPopupOption,
    private val viewModel: SymptomsViewModel,
    private val date: LocalDate
) {
    suspend fun run() {
        when (action) {
            DradarioPopupOption.Taken, DradarioPopupOption.Missed, DradarioPopupOption.Double -> {
                // The other group-two symptoms for the date are removed first, so the toggle below
                // acts on the chosen option alone.
                viewModel.removeSymptomLogs(
                    DaySymptoms(date, WeekGroups.groupTwo.filter { it != action.symptomId })
                )

                // The !! throws if the chosen option has a null symptomId.
                viewModel.toggleSymptomLog(DatedCycleDay(action.symptomId!!, date))

                val today = LocalDate.now()
                // Compares the logged date with today, so a date after today falls through to
                // future.
                val dayCategory = when {
                    date == today -> "today"
                    date < today -> "past"
                    else -> "future"
                }
                val properties = buildMap<String, Any?> {
                    put("action", action.key)
                    put("element_source", "oc_log")
                    put("day_state", dayCategory)
                    putAll(viewModel.getDradarioAnalyticsParams(TypeOnlyParams(false)))

                    (viewModel.getActiveDradarioFlow().lastElement() as? PillPlan)?.let {
                        // This is the 1-based day within the pill cycle. With a start 30 days ago
                        // and a cycle length of 28, 30 % 28 = 2, which gives day 3.
                        put(
                            "day_cycle_day",
                            (ChronoUnit.DAYS.between(it.startDate, today) % it.pillType.cycleLength).toInt() + 1
                        )
                    }
                }

                viewModel.analyticsManager.trackEvent("hs__oc_action__logged", properties)

                // This pause finishes before the loading flag is cleared below.
                delayMillisSuspend(300)
            }

            DradarioPopupOption.LogSymptoms -> {
                viewModel.loggedSymptomsRequests.tryEmit(
                    OpenSymptomsScreen(date, fromFuturePopup = false)
                )
            }

            DradarioPopupOption.LogPeriod -> {
                // A new random string on every call means the value differs from whatever was
                // stored before.
                viewModel.emailActionState.value = UUID.randomUUID().toString()
            }

            else -> Unit
        }

        // This runs for every option, including those that fall to else.
        viewModel.symptomsUiState.update {
            it.copy(isLoading = false)
        }
    }
}
