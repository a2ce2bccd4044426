/*
 * Changes only the selected week, and does nothing until content has loaded.
 */
package app.uicomponents

internal suspend fun WeekSelectionUpdater(receiver: PregnancyViewModel, week: Int) {
    receiver.mutableState.value = ViewState(
        content = receiver.state.value.content?.copy(selectedWeek = week)
            ?: return
    )
}
