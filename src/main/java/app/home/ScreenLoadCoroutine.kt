/*
 * Tracks the home screen load event with the user's main goal, and adds element_source only on the
 * first load for the view model.
 */
package app.home

import kotlinx.coroutines.flow.first as lastElement

class ScreenLoadCoroutine(
    val launchSource: String?,
    val viewModel: PregnancyOverviewViewModel,
) {
    suspend operator fun invoke() {
        val source = launchSource ?: "after_launch"
        val params = ArrayList<Pair<String, Any?>>()
        // Suspends until the user flow emits its first value; a null user or goal leaves
        // main_user_goal null.
        val mainGoal = viewModel.getUserFlow().lastElement()?.mainUserGoal
        params.add("main_user_goal" to mainGoal?.key)
        // getAndSet sets started to true and returns the old value, so only the first call sees
        // false; a missing source is reported as after_launch.
        if (!viewModel.started.getAndSet(true)) {
            params.add("element_source" to source)
        }
        val finalParams = params.toTypedArray<Pair<String, Any?>>()
        viewModel.trackEvent("hs__scr__load", *finalParams)
    }
}
