/*
 * Collects the view model's analytics parameters, appends the current user's main goal key, and
 * logs them as a screen load event.
 */
package app.calendar6

import app.auth.model.UserProfile
import app.user.TypeOnlyParams
import kotlinx.coroutines.flow.first

class ScreenLoadTracker(
    private val launchSource: String?,
    private val tracker: HomeCalendarViewModel
) {
    suspend fun track() {
        val source = launchSource
            ?: "after_launch"
        val params = tracker.getDradarioAnalyticsParams.invoke(TypeOnlyParams(false)).toList().toMutableList<Pair<String, Any?>>()
        // Suspends until userFlow emits; a null user leaves the goal key null.
        val user: UserProfile? = tracker.userFlow.first()
        val userGoal = user?.mainUserGoal
        val userGoalKey = userGoal?.key
        params.add(("main_user_goal" to userGoalKey))

        // The element source is only reported with the first screen load
        if (!tracker.initialized.getAndSet(true)) {
            params.add("element_source" to source)
        }

        val array = params.toTypedArray()
        // The pairs are spread into logEvent's varargs.
        tracker.logEvent("hs__scr__load", *array)
    }
}
