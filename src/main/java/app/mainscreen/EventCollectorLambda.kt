/*
 * Turns sheet events into analytics: opening the symptoms screen sends day analytics unless it
 * came from the future popup, EventSet.Second tracks a settings click, and every other event is
 * ignored.
 */
package app.mainscreen

class EventCollectorLambda(val viewModel: SymptomsViewModel) {
    suspend operator fun invoke(event: SheetEvent) {
        when (event) {
            is OpenSymptomsScreen -> {
                if (!event.fromFuturePopup) {
                    viewModel.sendDayAnalytics(event.date)
                }
            }
            EventSet.Second -> viewModel.analyticsManager
                .trackEvent("hs__setting__click", null)
            else -> Unit
        }
    }
}
