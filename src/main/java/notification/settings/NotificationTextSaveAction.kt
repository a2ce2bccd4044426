package notification.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * "Clear text" (action 0) and save (any other action) handler.
 *
 * clear - empties the field and resets the saved text without closing
 * save - saves the current text and closes afterwards
 */
class NotificationTextSaveAction(
    private val viewModel: NotificationSettingsViewModel,
    private val textState: MutableState<TextFieldValue>,
    private val action: Int,
) : () -> Unit {
    fun doSave() {
        when (action) {
            0 -> {
                // The field is also cleared here because if the stored text is already null, no
                // new value arrives and remember(savedText) would keep the typed text.
                textState.value = textState.value.copy(text = "")
                viewModel.launchWithLoading(block = SaveNotificationTextJob(null, viewModel, false))
            }

            else -> {
                val text = textState.value.text
                viewModel.launchWithLoading(block = SaveNotificationTextJob(text, viewModel, true))
            }
        }
    }

    /**
     * Lets an instance be used directly as a () -> Unit, for example as a button's onClick.
     */
    override fun invoke() {
        doSave()
    }
}
