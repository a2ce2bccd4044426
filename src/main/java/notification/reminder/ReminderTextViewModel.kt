/*
 * Holds the reminder input as a StateFlow and turns UI actions into state changes or outgoing
 * events. screenState maps inputState into ViewState, and actions feeds events, which the screen
 * collects.
 */
package notification.reminder

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import base.LoadingViewModel
import app.compose.util.createPeriodicFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class ReminderTextViewModel(
    private val args: ReminderTextScreenArgs,
) : LoadingViewModel() {

    /**
     * The cursor starts after the last character, e.g. text "abc" gives TextRange(3, 3); a null
     * text starts empty at 0.
     */
    val inputState = MutableStateFlow(
        TextFieldValue(
            text = args.text ?: "",
            selection = (args.text?.length ?: 0).let { length -> TextRange(length, length) }
        )
    )

    val screenState = inputState.map {
        // hasDraft is true when no initial text was given or the field is non-empty; with initial
        // "Hi" cleared to "", it is false.
        ViewState(
            input = it,
            defaultTextRes = args.defaultTextRes,
            hasDraft = args.text == null || it.text.isNotEmpty()
        )
    }

    /**
     * One spare buffer slot lets tryEmit hand over an action without suspending from this plain
     * function.
     */
    private val actions = MutableSharedFlow<Action>(extraBufferCapacity = 1)

    val events = actions.createPeriodicFlow(period = 1000)

    fun handleAction(action: Action) {
        when (action) {
            is ForwardAction -> actions.tryEmit(action)
            ReminderActions.Done -> {
                // The key from args is echoed back so the caller can match the result; e.g. "  "
                // is returned as text null.
                inputState.value.text.let { text ->
                    actions.tryEmit(
                        QuitWithResult(
                            result = ReminderTextScreenResult(
                                // A blank input is returned as no text
                                text = text.takeIf { it.isNotBlank() },
                                key = args.key,
                            )
                        )
                    )
                }
            }

            is OnInputChange -> inputState.value = action.value

            // Only the text is replaced; the rest of the current value is kept by copy.
            ReminderActions.Clear -> inputState.update {
                it.copy(text = "")
            }

            else -> Unit
        }
    }
}
