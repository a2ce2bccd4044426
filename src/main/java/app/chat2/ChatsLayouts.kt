/*
 * Draws the chats tab in Compose and wires it to a ChatsViewModel taken from the holder.
 * ChatsScreen collects the view model's state and shows ContentPanel for a ContentState, or a
 * shimmer skeleton for any other state. Events emitted on refreshEvents come back through
 * debouncedEvents to a collector that calls the caller's navigation callbacks. ContentPanel reruns
 * its load action each time the chat list changes, and the shared size constants fix the rows and
 * padding of the skeleton.
 */
package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.article.ArticleAnalyticsParams
import app.flow.ObserveEvents
import app.theme.AppColors
import app.viewmodel.ViewModelHolder
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import kotlinx.coroutines.flow.FlowCollector

object ChatsLayouts
{
    // Horizontal padding applied to the header bar and to each avatar placeholder in the skeleton.
    val innerPadding = 16.dp

    val avatarSize = 64.dp

    // Height of every skeleton row: the header row and each of the five item rows.
    val rowHeight = 72.dp

    // The Int overload is a percentage of the shape's shorter side, so a 20.dp tall bar that is at
    // least as wide gets corners of 2.4.dp.
    private val cardShape = RoundedCornerShape(12)

    @Composable
    fun ChatsScreen(
        listState: LazyListState,
        chatsViewModelHolder: ViewModelHolder,
        onOpenArticle: (id: String, analyticsParams: ArticleAnalyticsParams) -> Unit,
        onOpenChat: (id: Int, elementSource: String) -> Unit,
        spacing: Dp,
    ) {

        // The cast throws ClassCastException if the holder carries any other view model type.
        val viewModel = chatsViewModelHolder.viewModel as ChatsViewModel

        // Each new value of the view model's state flow recomposes the screen and re-evaluates the
        // when below.
        val state = viewModel.chatsStateView.collectAsState()

        // These holders keep the latest callbacks; the collector reads .value when an event
        // arrives, so a recomposition with new lambdas needs no new collector.
        val currentOnOpenArticle = rememberUpdatedState(onOpenArticle)
        val currentOnOpenChat = rememberUpdatedState(onOpenChat)

        // Navigation events arrive through the debounced flow
        val eventCollector = remember(currentOnOpenArticle, currentOnOpenChat) {
            // Keyed on the State holders, which stay the same across recompositions, so one
            // collector is kept; OpenChat always reports the fixed source "chatbot_tab", and any
            // other event type is dropped.
            FlowCollector<ChatsEvent> { event ->
                when (event) {
                    is OpenArticle -> currentOnOpenArticle.value(event.id, event.analyticsParams)
                    is OpenChat -> currentOnOpenChat.value(event.chatId, "chatbot_tab")
                    else -> Unit
                }
            }
        }
        ObserveEvents(viewModel.debouncedEvents, eventCollector)

        // The Unit key runs this once per entry into composition, not on recomposition; leaving
        // the screen and returning logs the opening again.
        LaunchedEffect(Unit) {
            viewModel.analyticsManager.logChatsScreenOpened()
        }

        Surface(color = AppColors.screenBackground) {
            // Every state other than ContentState, including the initial DayItem, shows the
            // skeleton.
            when (val chatsState = state.value) {
                is ContentState -> ContentPanel(
                    content = chatsState,
                    listState = listState,
                    onAction = ChatLoadAction(0, viewModel),
                    // A chat's click goes through ChatClickHandler (the open event, then the click logged)
                    onChatClick = { event ->
                        when (event) {
                            is OpenChat -> ChatClickHandler(1, viewModel)(event.chatId)
                            else -> viewModel.refreshEvents.tryEmit(event)
                        }
                    },
                )

                else -> LoadingPlaceholder(spacing = spacing)
            }
        }
    }

    // Skeleton of one header bar and five item rows, separated by 1.dp gaps; every bar is spacing
    // wide.
    @Composable
    fun LoadingPlaceholder(
        spacing: Dp,
        padding: PaddingValues = PaddingValues(0.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The header row has no background of its own, unlike the item rows below.
            Row(
                modifier = Modifier.height(rowHeight).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = innerPadding)
                        .height(20.dp)
                        .width(spacing)
                        .placeholder(
                            visible = true,
                            color = AppColors.screenBackground,
                            shape = cardShape,
                            highlight = PlaceholderHighlight.shimmer(),
                        )
                )
            }

            (0 until 5).forEach {
                // The item background differs from the placeholder color, so the circle and bar
                // stand out against each row.
                Row(
                    modifier = Modifier
                        .height(rowHeight)
                        .background(AppColors.itemBackground)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = innerPadding)
                            .size(48.dp)
                            .placeholder(
                                visible = true,
                                color = AppColors.screenBackground,
                                shape = CircleShape,
                                highlight = PlaceholderHighlight.shimmer(),
                            )
                    )
                    Box(
                        modifier = Modifier
                            .height(20.dp)
                            .width(spacing)
                            .placeholder(
                                visible = true,
                                color = AppColors.screenBackground,
                                shape = cardShape,
                                highlight = PlaceholderHighlight.shimmer(),
                            )
                    )
                }
            }
        }
    }

    // Shows the chat list and calls onAction once per distinct chat list; non-OpenChat clicks go
    // to refreshEvents and can return through debouncedEvents, for example an OpenArticle reaching
    // onOpenArticle.
    @Composable
    fun ContentPanel(
        content: ContentState,
        listState: LazyListState,
        onAction: () -> Unit,
        onChatClick: (ChatsEvent) -> Unit,
    ) {
        // Keyed only on the list, which is compared by equals, so an equal list does not rerun
        // onAction, and a changed list cancels the previous run before starting a new one.
        LaunchedEffect(content.content) {
            onAction()
        }

        LazyColumn(
            state = listState,
            verticalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            chatsContent(content, onChatClick)
        }
    }
}
