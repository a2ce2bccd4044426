/*
 * Routes course screen actions to the view model: tab openings become analytics events, and every
 * other action goes to its instant event channel.
 */
package app.course

internal class ActionForwarder(
    private val viewModel: CourseViewModel
) : Function1<CourseAction2, Unit> {

    override fun invoke(action: CourseAction2) {
        when (action) {
            is CourseAction2.TabOpened -> {
                viewModel.trackEvent(
                    eventId = "courses__any_scr__load",
                    eventParams = viewModel.courseDataSource?.let {
                        // With no data source the event is tracked with an empty parameter map.
                        mapOf("element_source" to it.elementSource)
                    }.orEmpty()
                )
            }

            else -> {
                viewModel.instantEvents.trySend(action)
            }
        }
    }

}
