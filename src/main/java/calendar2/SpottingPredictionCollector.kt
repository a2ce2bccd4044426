/*
 * Passes the given collection through ioOnly and emits the result to the calendar months flow.
 */
package calendar2

class SpottingPredictionCollector(
    private val viewModel: CalendarViewModel,
) {
    suspend operator fun invoke(collection: List<Any?>) {
        viewModel.calendarMonthsFlow.emit(collection.ioOnly())
    }
}
