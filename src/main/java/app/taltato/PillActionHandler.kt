/*
 * Routes screen events. A SelectPillType updates the view model's pillTypeState and queues a
 * QuitWithResult, while a PillActionEvent passes straight to actionEvents.
 */
package app.taltato

class PillActionHandler(
    private val outer: PillTypeViewModel
) : Function1<DateField, Unit> {
    override fun invoke(it: DateField) {
        when(it) {
            is SelectPillType -> {
                outer.pillTypeState.value = it.pillType
                outer.resultEvents.tryEmit(QuitWithResult(it.pillType))
            }
            is PillActionEvent -> {
                outer.actionEvents.tryEmit(it)
            }
        }
    }
}
