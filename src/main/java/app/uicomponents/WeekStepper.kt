package app.uicomponents

import pager.LazyListSpec

internal suspend fun WeekStepper(state: LazyListSpec, adjustment: Int) {
    // Weeks are 1-based and list indices 0-based, so week 1 scrolls to index 0.
    state.scrollToIndex(adjustment - 1)
}
