/*
 * Shows a titled dialog with one text field for editing reminder text, backed by a
 * ReminderTextViewModel that Koin builds from the screen args. Each keystroke goes to the view
 * model as OnInputChange, and the mapped ViewState flows back into the field. Back presses and
 * closing the dialog both send Done. When the view model emits QuitWithResult, the screen drops
 * focus and navigates back carrying that result. ReminderTextFieldContent wraps BasicTextField and
 * adds an optional placeholder.
 */
package notification.reminder

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dialog.TitledDialog
import effects.collectWithLifecycle
import com.ramcosta.composedestinations.result.ResultBackNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

val ReminderTextFieldShape = RoundedCornerShape(10)

@Composable
fun ReminderScreen(
    args: ReminderTextScreenArgs,
    backNavigator: ResultBackNavigator<ReminderTextScreenResult>
) {
    // parametersOf hands the screen args to the view model's constructor, so its initial text, key
    // and placeholder come from the caller.
    val viewModel = koinViewModel<ReminderTextViewModel> { parametersOf(args) }
    val focusManager = LocalFocusManager.current

    // Only QuitWithResult is acted on here; forwarded actions reach this collector but fall
    // through the empty branch.
    viewModel.events.collectWithLifecycle { action ->
        when (action) {
            is QuitWithResult -> {
                // Focus is cleared before navigating so the text field no longer holds focus when
                // the screen leaves.
                focusManager.clearFocus()
                backNavigator.navigateBack(
                    result = action.result
                )
            }

            else -> {}
        }
    }

    // System back does not pop directly; it sends Done so the typed text is still returned as a
    // result.
    BackHandler(onBack = { viewModel.handleAction(ReminderActions.Done) })

    // This placeholder state shows an empty field until screenState first emits, which then
    // carries the args text with the cursor at its end.
    val viewState by viewModel.screenState.collectAsStateWithLifecycle(
        initialValue = ViewState(
            input = TextFieldValue(),
            defaultTextRes = args.defaultTextRes,
            hasDraft = false,
        )
    )

    ReminderTextInput(
        title = stringResource(id = args.titleRes),
        state = viewState,
        onAction = viewModel::handleAction
    )
}

@Composable
fun ReminderTextInput(
    title: String,
    state: ViewState,
    onAction: (Action) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on onAction so the close callback is only rebuilt when the handler changes; closing
    // the dialog behaves like back and sends Done.
    val handleAction = remember(onAction) { { onAction(ReminderActions.Done) } }

    TitledDialog(
        title = title,
        onCloseDialog = handleAction,
    ) {
        ReminderTextFieldContent(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),

            value = state.input,
            onValueChange = { onAction(OnInputChange(it)) },
            placeholder = when (state.defaultTextRes) {
                // A resource id of 0 means no placeholder, so null is passed and the field shows
                // nothing while empty.
                0 -> null
                else -> {
                    { Text(text = stringResource(id = state.defaultTextRes)) }
                }
            },
        )
    }

    // Focus the text field once the screen is shown
    LaunchedEffect(Unit) {
        // Runs once per composition of this dialog because the key is Unit.
        focusRequester.requestFocus()
    }
}

@Composable
fun ReminderTextFieldContent(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    textColor: Color = LocalContentColor.current,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    placeholder: (@Composable () -> Unit)? = null,
) {
    // Thin wrapper: the text colour is merged into the style, and the cursor uses the selection
    // handle colour.
    BasicTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        textStyle = textStyle.copy(color = textColor),
        maxLines = maxLines,
        minLines = minLines,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        cursorBrush = SolidColor(LocalTextSelectionColors.current.handleColor),
        decorationBox = { innerTextField ->
            Box {
                // The placeholder is drawn only while the text is empty; it sits in the same Box,
                // underneath the inner field.
                if (value.text.isEmpty()) {
                    placeholder?.invoke()
                }
                innerTextField()
            }
        },
    )
}
