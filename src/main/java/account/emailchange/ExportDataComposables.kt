/*
 * Builds the export-data screen: a main scaffold with a description and a send button, wrapped in
 * two nested modal bottom sheets, an inner one for entering an email and an outer one showing an
 * info message. ExportDataContent gets EmailInputViewModel from Koin, fills its email once via
 * loadEmail, and forwards every action from the three sheet contents to the view model's onAction.
 * Sheet visibility runs both ways: view-model flows call show or hide, and snapshotFlow reports
 * each actual visibility change, including swipes by the user, back to the view model. Close
 * events call onClose, which ExportDataRoute turns into navigateUp.
 */
package account.emailchange

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R
import app.ui.components.LoadingButton as ButtonWithText
import app.ui.components.TextButtonRow
import app.ui.common.InputTextField
import app.ui.common.MessageHandler
import ui.CollectFlowEffect as ObserveEvents
import app.theme.AppShapes.bottomSheet as BottomSheetShape
import app.base.EventSink
import org.koin.androidx.compose.koinViewModel

/**
 * Top padding in dp for the content of both bottom sheets.
 */
const val ExportDataNavigation = 32F
/**
 * Shared dp value for horizontal and bottom padding and for the gap between the email sheet's
 * title block and its input.
 */
const val SpacingMedium = 16F

const val IllustrationWidth = 168F
const val IllustrationHeight = 107F

@Composable
fun ExportDataRoute(navigator: EventSink) {
    // Closing this screen only navigates up; the view model decides when through closeEvents.
    ExportDataContent(
        onClose = { navigator.navigateUp() }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExportDataContent(
    onClose: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // One view model instance backs the email sheet, the info sheet and the main sheet, so their
    // actions and state stay in one place.
    val exportDataViewModel: EmailInputViewModel = koinViewModel()
    // Starts at false so the sheet's confirm lambda has a value to read before the flow first
    // emits.
    val isSending = exportDataViewModel.isSending.collectAsState(initial = false)
    // The lambda reads isSending.value at the moment a change is proposed, so it checks the
    // current sending state rather than the state at composition time.
    val emailSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        // the email sheet can't be dismissed while a request is being sent
        confirmValueChange = { !isSending.value },
        skipHalfExpanded = true,
    )
    // Unlike the email sheet, this sheet has no confirm lambda, so its state changes are never
    // vetoed.
    val infoSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // Passed on as a State rather than its value, so EmailInputSection reads the latest state each
    // time it recomposes.
    val exportDataUiState = exportDataViewModel.uiState.collectAsState()

    // Keyed on Unit, so the email is loaded once when this composable enters composition.
    // loadEmail writes the user's email into emailState, or an empty string when there is no user
    // or no email.
    LaunchedEffect(Unit) {
        loadEmail(exportDataViewModel)
    }
    ObserveEvents(exportDataViewModel.closeEvents) {
        onClose()
    }
    // show and hide suspend until their animation ends, so each visibility event finishes before
    // the next is handled.
    ObserveEvents(exportDataViewModel.emailSheetVisibility) { visible ->
        if (visible) emailSheetState.show() else emailSheetState.hide()
    }
    ObserveEvents(exportDataViewModel.infoSheetVisibility) { visible ->
        if (visible) infoSheetState.show() else infoSheetState.hide()
    }
    // snapshotFlow emits the current visibility first and then each change. Clearing focus when
    // the sheet hides removes focus from the email field. Reporting back keeps the view model in
    // step when the user swipes the sheet away.
    LaunchedEffect(emailSheetState) {
        snapshotFlow { emailSheetState.isVisible }.collect { visible ->
            if (!visible) focusManager.clearFocus()
            exportDataViewModel.onEmailSheetVisibilityChanged(visible)
        }
    }
    // Mirrors the email sheet's sync so the view model learns when the info sheet is dismissed by
    // a gesture.
    LaunchedEffect(infoSheetState) {
        snapshotFlow { infoSheetState.isVisible }.collect { visible ->
            exportDataViewModel.onInfoSheetVisibilityChanged(visible)
        }
    }
    MessageHandler(exportDataViewModel.messages)
    // Outer layout: its sheet is drawn over its content, which holds the email sheet, so the info
    // sheet covers the email sheet when both are open.
    ModalBottomSheetLayout(
        sheetContent = {
            ExportDataInfoDialog(
                onAction = {
                    exportDataViewModel.onAction(it)
                })
        },
        sheetState = infoSheetState,
        sheetShape = BottomSheetShape,
    ) {
        // Inner layout, holding the email sheet above the main export screen.
        ModalBottomSheetLayout(
            sheetContent = {
                EmailInputSection(
                    state = exportDataUiState,
                    onValueChange = {
                        exportDataViewModel.onAction(it)
                    })
            },
            sheetState = emailSheetState,
            sheetShape = BottomSheetShape,
        ) {
            ExportDataSheet(
                onAction = {
                    exportDataViewModel.onAction(it)
                })
        }
    }
}

@Composable
fun EmailInputSection(
    state: State<EmailInputViewState>,
    onValueChange: (EmailInputAction) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val density = LocalDensity.current
    val ime = WindowInsets.ime
    // Keyboard counts as open when the IME bottom inset is above zero, for example 0 px closed and
    // 300 px open. ime and density are captured once because remember has no keys.
    val isKeyboardVisible = remember { derivedStateOf { ime.getBottom(density) > 0 } }
    // Written by the measure policy below rather than during composition.
    val showDescription = remember { mutableStateOf(true) }
    // A custom Layout wraps the column so its measure policy can react to the keyboard and toggle
    // the description.
    Layout(
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingMedium.dp)
                    .padding(top = ExportDataNavigation.dp, bottom = SpacingMedium.dp)
                    .navigationBarsPadding()
                    .imePadding(),
            ) {
                Text(
                    text = stringResource(id = R.string.export_data_modal1_title),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // animateContentSize animates the height change when the description is removed or
                // restored.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .animateContentSize()
                ) {
                    if (showDescription.value) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(id = R.string.export_data_modal1_description),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(SpacingMedium.dp))
                // The field is disabled while a request is loading, so the email can't change
                // mid-send.
                InputTextField(
                    value = state.value.validatedInput.value,
                    onValueChange = { onValueChange(EmailInputAction.EmailChanged(it)) },
                    isError = false,
                    enabled = !state.value.isLoading,
                    placeholder = stringResource(id = R.string.common_email_input_prompt),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                            if (state.value.validatedInput.isValid) onValueChange(EmailInputAction.Send)
                        }
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done,
                    ),
                    onClear = { onValueChange(EmailInputAction.EmailChanged("")) },
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The button is already disabled when input is invalid; onClick checks isValid
                // again before sending.
                ButtonWithText(
                    onClick = {
                        focusManager.clearFocus()
                        if (state.value.validatedInput.isValid) onValueChange(EmailInputAction.Send)
                    },
                    text = stringResource(id = R.string.common_send),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.value.validatedInput.isValid,
                    false,
                    isLoading = state.value.isLoading,
                )
            }
        },
        modifier = Modifier.fillMaxWidth(),
        measurePolicy = remember {
            // hides the description while the keyboard is open
            MeasurePolicy { measurables, constraints ->
                showDescription.value = !isKeyboardVisible.value
                // Children get the incoming constraints unchanged, so the single Column is
                // measured as if unwrapped.
                val placeables = measurables.map { it.measure(constraints) }
                // With no children the layout falls back to the minimum constraints; with one
                // child it takes that child's width and height.
                val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
                val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
                layout(width, height) {
                    // Every child is placed at the origin, so several children would overlap.
                    placeables.forEach { it.placeRelative(0, 0) }
                }
            }
        },
    )
}

@Composable
fun ExportDataInfoDialog(
    onAction: (ExportDataUiAction) -> Unit,
) {
    // No imePadding here because this sheet has no text input.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingMedium.dp)
            .padding(top = ExportDataNavigation.dp, bottom = SpacingMedium.dp)
            .navigationBarsPadding(),
    ) {
        Text(
            text = stringResource(id = R.string.export_data_modal2_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.export_data_modal2_description),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Got it sends CloseDialog; hiding the sheet is then left to the view model's
        // infoSheetVisibility flow.
        TextButtonRow(
            onClick = {
                onAction(ExportDataUiAction.CloseDialog)
            },
            text = stringResource(id = R.string.common_got_it),
            modifier = Modifier.fillMaxWidth(),
            isOutlined = false,
        )
    }
}

@Composable
fun ExportDataSheet(onAction: (ExportDataUiAction) -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ExportScreenContent.Title.RenderContent() },
                navigationIcon = {
                    IconButton(onClick = { onAction(ExportDataUiAction.NavigateUp) }) {
                        // The icon has no content description.
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        backgroundColor = MaterialTheme.colorScheme.surface,
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .padding(SpacingMedium.dp),
            ) {
                ExportDataDescription()
                Spacer(modifier = Modifier.height(24.dp))
                // This button is always enabled and never shows loading; the sending state only
                // appears in the email sheet.
                ButtonWithText(
                    onClick = { onAction(ExportDataUiAction.ExportClicked) },
                    text = stringResource(id = R.string.common_send),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = true,
                    false,
                    isLoading = false,
                )
            }
        },
    )
}

@Composable
fun ExportDataDescription() {
    // spacedBy puts a fixed 24 dp gap between each pair of the four texts, with none before the
    // first or after the last.
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.export_data_content_title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = stringResource(id = R.string.export_data_description_part1),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The second paragraph alone is bold.
        Text(
            text = stringResource(id = R.string.export_data_description_part2),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = stringResource(id = R.string.export_data_description_part3),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
