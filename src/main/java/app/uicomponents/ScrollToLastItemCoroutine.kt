package app.uicomponents

import F.O_2

private suspend fun scrollToLastItem(listState: O_2, content: Content) {
    val idx = listState.j()
    // selectedWeek is shifted down by one before the comparison, so week 5 gives 4.
    val newIdx = content.selectedWeek - 1
    if (idx != newIdx) listState.g(newIdx)
}
