/*
 * CalendarScaffoldBody stacks the calendar grid and toolbar in a full-size box with a graphics
 * layer. CalendarScreenContent builds a bottom-sheet scaffold whose transparent, zero-peek sheet
 * shows CalendarSheet, and whose content area gets padding derived from the sheet and header
 * heights. One effect reports sheet state changes through the latest onSheetStateChange. A second
 * effect, restarted whenever dialogState's shouldShow flag changes, runs SheetVisibilityWatcher
 * with the sheet state.
 */
package calendar2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.calendar3.CalendarLayout as CalendarMode
import calendargrid.CalendarGrid
import calendarsheet.CalendarSheet
import calendarsheet.SheetHeader
import calendarsheet.SheetPadding
import calendarsheet.SheetStateWatcher
import calendarsheet.SheetVisibilityWatcher
import calendar3.CalendarViewState
import calendartoolbar.CalendarToolbar
import app.model3.DialogViewState
import kotlinx.coroutines.CoroutineScope
import layers.LayerBlock
import screenscaffold.ScaffoldContent
import scrollhandlers.ScrollHandler
import sheetoffset.SheetOffset
import statehandlers.CalendarStateHandler
import statewriters.StateWriter

/**
 * The grid is placed before the toolbar in the Box, so the toolbar draws on top where they
 * overlap; their layout coordinates reach gridState and toolbarState through remembered writers.
 */
@Composable
internal fun CalendarScaffoldBody(
    padding: PaddingValues,
    layerParams: () -> Any?,
    scrollState: ScrollStateHolder,
    viewModel: CalendarViewModel,
    editable: Boolean,
    uiState: State<CalendarViewState>,
    gridTopPadding: State<Dp>,
    gridBottomPadding: State<Dp>,
    coroutineScope: CoroutineScope,
    gridState: MutableState<Int>,
    toolbarState: MutableState<Int>
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer(remember(layerParams) { LayerBlock(9, layerParams) })
    ) {
        // With no months the grid is left out entirely, but the toolbar is still shown.
        if (uiState.value.calendarData.months.isNotEmpty()) {
            // gridTopPadding and gridBottomPadding are read here, so a change to either recomposes
            // the grid.
            CalendarGrid(
                uiState.value.calendarData,
                uiState.value.calendarMode.isMonthLayout,
                uiState.value.calendarMode.isEditingState,
                uiState.value.settings.showCycleDaysIndices,
                CalendarDayCallback(viewModel, 1),
                CalendarEventHandler(viewModel, 6),
                Modifier.fillMaxSize(),
                CalendarStateHandler(coroutineScope, viewModel, uiState, 7),
                remember { StateWriter(gridState, 7) },
                scrollState,
                gridTopPadding.value,
                gridBottomPadding.value
            )
        }
        // Action kinds 3, 4 and 5 open settings, close the symptoms dialog and open the calendar
        // info article, in that order.
        CalendarToolbar(
            uiState.value.calendarMode,
            uiState.value.settings.weekStartOn,
            editable,
            uiState.value.toolbarEnabled,
            viewModel.isSpottingActive.collectAsState(false),
            CalendarStateHandler(scrollState, viewModel, uiState, 8),
            CalendarActionCallback(3, viewModel),
            CalendarActionCallback(4, viewModel),
            ScrollHandler(coroutineScope, scrollState, uiState, 14),
            CalendarActionCallback(5, viewModel),
            CalendarEventHandler(viewModel, 5),
            Modifier
                .fillMaxWidth()
                .onGloballyPositioned(remember { StateWriter(toolbarState, 6) })
        )
    }
}

/**
 * As an extension on BoxWithConstraintsScope it can read maxHeight, the box's maximum height
 * constraint, which sizes the sheet offset.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BoxWithConstraintsScope.CalendarScreenContent(
    dialogState: State<DialogViewState>,
    onSheetStateChange: () -> Unit,
    calendarMode: CalendarMode,
    useSystemInsets: Boolean,
    header: @Composable () -> Unit,
    sheetBody: @Composable () -> Unit,
    onSheetAction: (Any?) -> Unit,
    onSheetFirstAction: () -> Unit,
    onSheetSecondAction: () -> Unit,
    screenContent: @Composable (PaddingValues) -> Unit
) {
    val density = LocalDensity.current
    val view = LocalView.current
    // maxHeight is in Dp; at density 2.0, 800dp rounds to 1600 px.
    val maxHeightPx = with(density) { maxHeight.roundToPx() }
    // Bottom spacing: none while editing, otherwise the system bar inset or a fixed 16dp.
    val bottomInset = if (!calendarMode.isEditingState) {
        if (!useSystemInsets) {
            // At density 2.75, 16dp becomes 44 px.
            with(density) { 16.dp.roundToPx() }
        } else {
            // Falls back to 0 when the view has no root insets yet, for example before it is
            // attached to a window.
            ViewCompat.getRootWindowInsets(view)
                ?.getInsets(WindowInsetsCompat.Type.systemBars())
                ?.bottom ?: 0
        }
    } else {
        0
    }
    // Starts collapsed; since sheetPeekHeight is 0dp below, the collapsed sheet takes no height.
    val sheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    // rememberUpdatedState lets the long-running watcher call the newest onSheetStateChange
    // without restarting the effect when the lambda changes.
    val currentOnSheetStateChange = rememberUpdatedState(onSheetStateChange)
    // Passed to both SheetHeader and SheetPadding, starting at 0.
    val headerHeight = remember { mutableIntStateOf(0) }
    // Created once and recomputed when the states it reads change; maxHeightPx is captured from
    // the first composition.
    val sheetOffset = remember { derivedStateOf(SheetOffset(sheetState, maxHeightPx, 3)) }
    // Keyed only on sheetState, so the watcher keeps running for as long as this sheet state
    // exists.
    LaunchedEffect(sheetState, SheetStateWatcher(sheetState, currentOnSheetStateChange))
    val sheetHeader: @Composable () -> Unit = {
        SheetHeader(maxHeightPx, bottomInset, sheetOffset, headerHeight, header)
    }
    // Handed to CalendarSheet and read again through SheetPadding, starting at 0.
    val sheetHeight = remember { mutableIntStateOf(0) }
    // The padding given to ScaffoldContent; as derived state it is recomputed when states it reads
    // change.
    val sheetPadding = remember { derivedStateOf(SheetPadding(sheetHeight, headerHeight, 0)) }
    // The sheet has no shape, elevation or background of its own, so only what CalendarSheet draws
    // is visible.
    BottomSheetScaffold(
        sheetContent = {
            CalendarSheet(
                sheetHeight,
                dialogState,
                sheetBody,
                onSheetAction,
                onSheetFirstAction,
                onSheetSecondAction
            )
        },
        scaffoldState = scaffoldState,
        floatingActionButtonPosition = FabPosition.Center,
        sheetShape = RectangleShape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        sheetPeekHeight = 0.dp,
        content = { padding -> ScaffoldContent(padding, sheetHeader, sheetPadding, screenContent) }
    )
    // Changing shouldShow cancels the running watcher and starts a new one.
    LaunchedEffect(dialogState.value.shouldShow, SheetVisibilityWatcher(sheetState, dialogState))
}
