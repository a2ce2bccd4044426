package app.mainscreen

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.insights.InsightsViewModel as ChatState
import app.viewmodel.ViewModelHolder as ChatSheetController
import app.chat2.ChatsViewModel as FeedState
import androidx.compose.material.ModalBottomSheetState as BottomSheetHost
import kotlinx.coroutines.CoroutineScope
import app.mainscreen.MainScreenViewState as Navigator

/** Scaffold body: cross-fades (600 ms) between the contents of the selected tabs. */
@Composable
internal fun HomeScaffoldContent(
    padding: PaddingValues,
    viewState: MutableState<HomeTab>,
    navigator: Navigator,
    title: String,
    onItemClick: (Any?) -> Unit,
    viewModel: SymptomsViewModel,
    sheetController: ChatSheetController,
    scrollState: ScrollState,
    isEnabled: Boolean,
    onAction: (Any?) -> Unit,
    onNavigate: (Any?) -> Unit,
    journalListState: LazyListState,
    feedState: FeedState,
    chatState: ChatState,
    listState: LazyListState,
    onSettingsClick: () -> Unit,
    onProfileClick: () -> Unit,
    onCalendarClick: () -> Unit,
    onChatClick: () -> Unit,
    onJournalClick: () -> Unit,
    uiScope: CoroutineScope,
    bottomSheetHost: BottomSheetHost,
) {
    // Crossfade keys on viewState.value. Each change animates for 600 ms, and the outgoing and
    // incoming states are both composed during that time. The whole MutableState is still passed
    // down so the tab content can switch tabs itself. Note that the argument order differs from
    // this function's own: padding comes fifth, and the state goes to the built body.
    Crossfade(
        targetState = viewState.value,
        animationSpec = tween(600),
        label = "",
    ) { state ->
        NavItemContent(
            navigator,
            title,
            onItemClick,
            viewModel,
            padding,
            sheetController,
            scrollState,
            isEnabled,
            onAction,
            onNavigate,
            viewState,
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
        )(state, currentComposer, 0)
    }
}
