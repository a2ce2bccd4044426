/*
 * Builds the cancellation feedback screen: a header, a text field and a continue button, laid out
 * so the field fills whatever height the keyboard leaves free. ScreenContent gets the view model,
 * dispatches Load once, and routes every user action (typing, submit, the close button, system
 * back) to dispatch. The stored text comes back through the viewState State, which FeedbackInput
 * reads, and any Event the view model emits makes the screen leave.
 */
package app.cancellation.feedback

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.components.PrimaryTextButton as PrimaryButton
import effects.collectWithLifecycle
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.flow.FlowCollector
import com.ramcosta.composedestinations.navigation.DestinationsNavigator as ScreenNavigator
import org.koin.androidx.compose.koinViewModel
import app.theme.AppColors.screenBackground as BackgroundColor
import app.theme.AppColors.unselectedBorder as InputBorderColor

val IllustrationSize = 194.dp
val ButtonHeight = 64.dp
val LargeSpacing = 32.dp
val SmallSpacing = 12.dp

@Composable
fun ScreenContent(navigator: ScreenNavigator, navController: NavController) {
    val viewModel = koinViewModel<CancellationFeedbackViewModel>()
    val viewState = viewModel.viewState.collectAsState()
    // Read once at first composition and then kept, so the navigation choice below does not change
    // if the back stack changes while the screen is shown.
    val hasPreviousDestination = remember { navController.previousBackStackEntry != null }

    // Keyed on Unit, so Load is sent once each time the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.dispatch(ViewAction.Load)
    }
    // System back goes through the view model as Licence, the same action as the close button,
    // instead of popping the screen here.
    BackHandler {
        viewModel.dispatch(ViewAction.Licence)
    }
    // The collector ignores which Event arrived, and every event leaves the screen; it is rebuilt
    // only when navigator changes.
    val eventCollector = remember(navigator) {
        FlowCollector<Event> {
            if (hasPreviousDestination) navigator.navigateUp() else navigator.popBackStack()
        }
    }
    viewModel.events.collectWithLifecycle(eventCollector::emit)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = BackgroundColor,
    ) {
        Box {
            Content(viewState, viewModel::dispatch)
            IconButton(
                onClick = { viewModel.dispatch(ViewAction.Licence) },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp),
                content = CloseIconComposable,
            )
        }
    }
}

@Composable
fun FeedbackInput(
    state: State<CancellationFeedbackViewState>,
    onAction: (ViewAction) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    // Drives the border: 1.5dp in the primary colour while focused, 1dp in InputBorderColor
    // otherwise.
    val isFocused = remember { mutableStateOf(false) }
    // Focus is requested once after first composition, so the field is focused as soon as the
    // screen opens.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
    ) {
        Surface(
            shape = RoundedCornerShape(10),
            border = BorderStroke(
                width = if (isFocused.value) 1.5.dp else 1.dp,
                color = if (isFocused.value) MaterialTheme.colors.primary else InputBorderColor,
            ),
        ) {
            // Each edit is sent as InputChange and the field shows whatever the view state holds,
            // so an edit appears only once the view model has stored it.
            BasicTextField(
                value = state.value.text,
                onValueChange = { onAction(InputChange(it)) },
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .onFocusChanged { isFocused.value = it.isFocused }
                    .padding(16.dp),
            )
        }
    }
}

@Composable
fun Header() {
    // A 40dp top gap, then the title and subtitle centred with 10dp between them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.cancellation_scr_feedback_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
        Text(
            text = stringResource(R.string.cancellation_scr_feedback_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )
    }
}

@Composable
fun Content(
    state: State<CancellationFeedbackViewState>,
    onAction: (ViewAction) -> Unit,
) {
    // Both insets are in pixels and are used as keys below, so the measure policy is rebuilt
    // whenever the keyboard or navigation bar height changes.
    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
    val navigationBarsBottom = WindowInsets.navigationBars.getBottom(LocalDensity.current)
    // The input takes the height left between the header and the button above the keyboard
    val measurePolicy = remember(imeBottom, navigationBarsBottom) {
        MeasurePolicy { measurables, constraints ->
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            // Children are read by their position in the Layout content (0 header, 1 input, 2
            // button), so reordering that content breaks this; header and button are measured
            // first with no minimum so their natural heights are known.
            val header = measurables[0].measure(looseConstraints)
            val button = measurables[2].measure(looseConstraints)
            // Only the part of the IME inset beyond the navigation bar inset counts. For example,
            // maxHeight 2000px, header 300, button 200, ime 900 and navigation bar 100 give a
            // keyboard of 800 and an input of 700, fixed by equal min and max; if the parts add up
            // to more than maxHeight, the input gets 0.
            val keyboardHeight = (imeBottom - navigationBarsBottom).coerceAtLeast(0)
            val inputHeight = (constraints.maxHeight - header.height - button.height - keyboardHeight)
                .coerceAtLeast(0)
            val input = measurables[1].measure(
                looseConstraints.copy(minHeight = inputHeight, maxHeight = inputHeight),
            )
            // The layout takes the full incoming size, which relies on a bounded maxHeight
            // (supplied here by fillMaxSize), and stacks the children with no gaps, so the button
            // sits directly above the keyboard.
            layout(constraints.maxWidth, constraints.maxHeight) {
                header.placeRelative(0, 0)
                input.placeRelative(0, header.height)
                button.placeRelative(0, header.height + input.height)
            }
        }
    }
    Layout(
        content = {
            Header()
            FeedbackInput(state, onAction)
            PrimaryButton(
                onClick = { onAction(ViewAction.Submit) },
                text = stringResource(R.string.common_continue),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp, bottom = 16.dp),
            )
        },
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        measurePolicy = measurePolicy,
    )
}
