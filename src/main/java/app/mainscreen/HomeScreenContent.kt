/*
 * Builds the main screen on a SymptomsViewModel receiver. It wires tab reselection, index
 * selection and item clicks into MainScreenScaffold and puts HomeScaffoldContent in the scaffold's
 * padded body. viewState reaches both: the scaffold gets its current value and the body gets the
 * whole MutableState. Most other parameters pass straight through.
 */
package app.mainscreen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.insights.InsightsViewModel as ChatState
import app.viewmodel.ViewModelHolder as ChatSheetController
import app.chat2.ChatsViewModel as FeedState
import app.mainscreen.ui.MainScreenScaffold
import androidx.compose.material.ModalBottomSheetState as BottomSheetHost
import kotlinx.coroutines.CoroutineScope
import app.mainscreen.MainScreenViewState as Navigator

/**
 * Main screen scaffold with a new [ChatSheetController] for this composition, remembered
 * selection handlers and [HomeScaffoldContent] as its body.
 */
@Composable
@Suppress("unused")
fun SymptomsViewModel.HomeScreenContent(
    navigator: Navigator,
    modalsStates: MainScreenModalsStates,
    onNavigate: (Any?) -> Unit,
    sheetController: ChatSheetController,
    bottomSheetHost: BottomSheetHost,
    onItemClick: (Any?) -> Unit,
    viewState: MutableState<HomeTab>,
    scope: CoroutineScope,
    listState: LazyListState,
    selectedIndex: MutableIntState,
    title: String,
    scrollState: ScrollState,
    isEnabled: Boolean,
    onAction: (Any?) -> Unit,
    journalListState: LazyListState,
    feedState: FeedState,
    chatState: ChatState,
    onSettingsClick: () -> Unit,
    onProfileClick: () -> Unit,
    onCalendarClick: () -> Unit,
    onChatClick: () -> Unit,
    onJournalClick: () -> Unit,
    uiScope: CoroutineScope,
) {
    val viewModel = this
    // Reading the state here makes this composable recompose whenever the tab changes.
    val currentViewState = viewState.value
    // This is constructed on every recomposition, not remembered. It is a separate object from the
    // sheetController parameter, which goes to the scaffold and the body as well.
    val chatSheetController = ChatSheetController(viewModel)
    // This is not remembered either, so it is a new lambda on each recomposition. It passes scope,
    // viewState and listState to onTabReselected.
    val onReselect = { viewModel.onTabReselected(scope, viewState, listState) }
    // This is remembered with no keys, so the first lambda is kept. It writes the chosen index
    // into selectedIndex.intValue.
    val onIndexSelected = remember { { index: Int -> selectedIndex.intValue = index } }
    // This is keyed on onItemClick. A new callback from the caller produces a new wrapper, while
    // an unchanged one keeps the same instance.
    val onItemSelected = remember(onItemClick) { { item: Any? -> onItemClick(item) } }
    MainScreenScaffold(
        navigator,
        modalsStates,
        onNavigate,
        currentViewState,
        onReselect,
        onIndexSelected,
        chatSheetController,
        sheetController,
        bottomSheetHost,
        onItemSelected,
    ) { padding ->
        HomeScaffoldContent(
            padding,
            viewState,
            navigator,
            title,
            onItemClick,
            viewModel,
            sheetController,
            scrollState,
            isEnabled,
            onAction,
            onNavigate,
            journalListState,
            feedState,
            chatState,
            listState,
            onSettingsClick,
            onProfileClick,
            onCalendarClick,
            onChatClick,
            onJournalClick,
            uiScope,
            bottomSheetHost,
        )
    }
}
