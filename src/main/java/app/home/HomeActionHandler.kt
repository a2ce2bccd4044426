/*
 * Handles home screen actions for a PregnancyOverviewViewModel held as the reference's receiver,
 * turning each action into analytics and a navigation event. A symptoms tap starts an analytics
 * job through the view model's loading launcher and then emits a route to the symptoms screen. A
 * fruit card tap tracks a click and emits a route to the pregnancy details for the current week.
 */
package app.home

import app.navigation3.SymptomsDestination
import app.user.DailyTipDateRequest
import kotlinx.coroutines.Dispatchers
import navigation.NavDirection
import java.time.LocalDate
import kotlin.jvm.internal.FunctionReference

class HomeActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), (HomeAction) -> Any? {
    override fun invoke(action: HomeAction) {
        // The receiver must be a PregnancyOverviewViewModel; any other receiver fails this cast
        // before any action is handled.
        val vm = (receiver as PregnancyOverviewViewModel)
        val nav = vm.navigationEvents
        when (action) {
            is OpenSymptomsScreen -> {
                val selectedDate = action.date
                vm.launchWithLoading(Dispatchers.IO) {
                    val today = LocalDate.now()
                    // Classifies the chosen day against the device's current date: a date one day
                    // after today gives "future", and one day before gives "past".
                    val dayState = if (selectedDate > today) {
                        "future"
                    } else if (selectedDate < today) {
                        "past"
                    } else {
                        "today"
                    }
                    val symptomsParams = vm.loggedSymptomsAnalyticsParams.withDispatcher(selectedDate)
                    val cycleParams = vm.cycleAnalyticsParams.withDispatcher(DailyTipDateRequest(selectedDate))
                    // Event parameters keep this order: day_state first, then the cycle
                    // parameters, then the symptoms parameters.
                    val analytics = ArrayList<Pair<String, *>>()
                    analytics.add("day_state" to dayState)
                    analytics.addAll(cycleParams)
                    analytics.addAll(symptomsParams.toList())
                    vm.trackEvent("hs__symptoms__click", *analytics.toTypedArray())
                }
                nav.tryEmit(
                    NavigateTo(
                        SymptomsDestination.createRoute(
                            action.anchorId,
                            "home_screen",
                            action.date,
                        )
                    )
                )
            }

            BundleHolder -> {
                vm.trackEvent("hs_fruit_card__details__click")
                // With no content or no pregnancy the week becomes 0, and any week above 42 is
                // capped, so week 45 yields the route pregnancy_details_screen/42.
                val week = (vm.viewState.value).content?.pregnancy?.currentWeek ?: 0
                nav.tryEmit(
                    NavigateTo(
                        NavDirection("pregnancy_details_screen/" + week.coerceAtMost(42).toString())
                    )
                )
            }
        }
    }
}
