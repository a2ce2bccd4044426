/*
 * Builds the screen for editing the custom text of one notification type. The route supplies a
 * close callback that hides the keyboard and navigates up. The content gets a view model keyed by
 * the type and copies its saved text into a local field state. The IME done action saves and
 * closes only when the field differs from the saved text. The button clears the text and saves
 * without closing, and the dialog's done closes without saving; a close after a save waits for the
 * view model's event.
 */
package notification.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import app.base.EventSink
import app.notify.NotificationType2
import app.picker.ComposeComponents
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Navigation route for notification settings UI
 */
@Composable
fun NotificationRoute(
    notificationType: NotificationType2,
    navigator: EventSink,
) {
    // Read during composition, because the close lambda runs later and can't read a composition
    // local; when no controller is available it is null and hiding is skipped.
    val keyboardController = LocalSoftwareKeyboardController.current
    NotificationSettingsContent(
        notificationType = notificationType,
        onClose = {
            keyboardController?.hide()
            navigator.navigateUp()
        },
    )
}

/**
 * Notification text editing screen.
 * Runs onClose when the done button is pressed or after the text was saved with closing.
 */
@Composable
fun NotificationSettingsContent(
    notificationType: NotificationType2,
    onClose: () -> Unit,
) {
    val viewModel = koinViewModel<NotificationSettingsViewModel>(
        parameters = { parametersOf(notificationType) },
    )

    val savedText: String? by viewModel.notificationText.collectAsState()
    // Keyed on the saved text, so the field is rebuilt whenever that changes: once loading turns
    // null into "Hello", the field holds "Hello" with the cursor at 5, and until then it starts
    // empty.
    val textState = remember(savedText) {
        val text = savedText ?: ""
        mutableStateOf(TextFieldValue(text = text, selection = TextRange(text.length, text.length)))
    }
    // True only when the field differs from the saved text, with null counting as empty; with
    // nothing saved and an empty field it is false, so done does nothing.
    val isNotificationEnabled by remember(savedText) {
        derivedStateOf { textState.value.text != (savedText ?: "") }
    }

    val eventState = viewModel.events.collectAsState(initial = null)
    val focusRequester = remember {
        FocusRequester()
    }
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }
    // Every event is Unit, so this key changes only from null to Unit on the first emission; later
    // emissions leave it equal and don't call onClose again.
    LaunchedEffect(eventState.value) {
        // The view model emits once the text was saved from the done action
        if (eventState.value != null) {
            onClose()
        }
    }

    ComposeComponents.titledDialog(
        title = stringResource(R.string.settings_notifications_text),
        done = onClose,
    ) {
        Column {
            NotificationTextField(
                text = textState.value,
                onValueChange = { textState.value = it },
                modifier = Modifier.focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    if (isNotificationEnabled) {
                        // Action 1 saves the current text and asks for a close; the screen closes
                        // later through the event effect, not here.
                        NotificationTextSaveAction(viewModel, textState, 1).invoke()
                    }
                }),
            )
            // Action 0 empties the field and stores null without closing.
            TextButton(
                onClick = NotificationTextSaveAction(viewModel, textState, 0),
                content = RestoreDefaultTextButton.content,
            )
        }
    }
}

/**
 * Corner sizes are percentages of the shape's smaller side.
 */
val defaultShape = RoundedCornerShape(10)

val textFieldShape = RoundedCornerShape(12)

@Composable
fun NotificationTextField(
    text: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    color: Color = LocalContentColor.current,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    placeholder: (@Composable () -> Unit)? = null,
) {
    // BasicTextField has no color parameter, so the color goes into the text style.
    val copy = textStyle.copy(color = color)
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = copy,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = maxLines,
        minLines = minLines,
        decorationBox = { innerTextField ->
            Box {
                // Placeholder is shown only while the field is empty
                if (text.text.isEmpty() && placeholder != null) {
                    placeholder()
                }
                // Drawn after the placeholder so the text sits on top; BasicTextField expects this
                // to be called once.
                innerTextField()
            }
        },
    )
}
