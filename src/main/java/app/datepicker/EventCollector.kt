/*
 * Turns a stream of screen events into navigation. Depending on kind, each value is cast to the
 * date picker, pill select or dradario event type. The matching event then either sends a result
 * back to the previous screen or pops the back stack. Values of any other subtype are ignored.
 */
package app.datepicker

import app.lifecycle.NavigationHandler
import app.lifecycle.NavigationHandlerImpl
import app.taltato.PillActionEvent as TaltaToEvent
import app.taltato.QuitWithResult as QuitWithResultAction
import app.taltato.DismissTaltaTo
import app.dradario.flow.DradarioAction
import app.dradario.flow.ProceedAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind picks the event type: 0 for date picker events, 1 for pill select, anything else for the
 * dradario flow.
 */
class EventCollector(private val handler: NavigationHandler, private val kind: Int) : FlowCollector<Any?> {
    /**
     * The value must have the type that kind selects, and handler must be a NavigationHandlerImpl,
     * or the cast throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as ComposerUpdaterHelper
                // QuitWithResult carries the picked date back, while DatePickerDismissed only
                // closes the screen.
                if (event is QuitWithResult) {
                    (handler as NavigationHandlerImpl).navigateBackWithResult(event.date)
                } else if (event == DatePickerDismissed) {
                    (handler as NavigationHandlerImpl).navigator.popBackStack()
                }
            }
            1 -> {
                val event = value as TaltaToEvent
                if (event == DismissTaltaTo) {
                    (handler as NavigationHandlerImpl).navigator.popBackStack()
                } else if (event is QuitWithResultAction) {
                    (handler as NavigationHandlerImpl).navigateBackWithResult(event.pillType)
                }
            }
            else -> {
                val action = value as DradarioAction
                // ProceedAction.INSTANCE pops without a result.
                if (action is app.dradario.flow.QuitWithResult) {
                    (handler as NavigationHandlerImpl).navigateBackWithResult(action.dradarioType)
                } else if (action == ProceedAction.INSTANCE) {
                    (handler as NavigationHandlerImpl).navigator.popBackStack()
                }
            }
        }
    }
}
