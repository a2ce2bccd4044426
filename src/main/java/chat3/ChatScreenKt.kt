package chat3

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts two bottom sheets over the chat. The main sheet follows uiState.isSheetVisible, and the
 * event sheet opens for each event from viewModel.sheetEvents.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChatScreen(
    chatId: Int,
    elementSource: String,
    navigator: EventSink,
) {
    // The view model is resolved through Koin with chatId and elementSource passed as its
    // parameters.
    val viewModel: ChatDetailsViewModel = koinViewModel(
        parameters = { parametersOf(chatId, elementSource) },
    )

    val uiState by viewModel.uiState.collectAsState()
    val headerState by viewModel.headerState.collectAsState()
    // Holds the latest sheet event for the event sheet's content. It stays null until the first
    // event arrives.
    val sheetEvent = remember { mutableStateOf<ChatSheetEvent?>(null) }
    val listState = rememberLazyListState()
    // The state-driven sheet can only be closed by the view model, not by the user
    val mainSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.Hidden },
        skipHalfExpanded = true,
    )
    // Unlike the main sheet, this one has no confirmValueChange, so the user can swipe it closed.
    val eventSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // The event is stored before show(), so the sheet already renders the new event when it opens.
    ObserveEvents(viewModel.sheetEvents) { event ->
        sheetEvent.value = event
        eventSheetState.show()
    }
    ObserveEvents(viewModel.navigationEvents) { event ->
        navigator.onEvent(event)
    }
    // Back presses go to the view model instead of the default back behaviour.
    BackHandler { viewModel.onBackPressed() }

    ModalBottomSheetLayout(
        sheetContent = { ChatMainSheetContent(viewModel) },
        sheetState = mainSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {
        Scaffold(topBar = { ChatTopBar(headerState, viewModel) }) { paddingValues ->
            ChatContent(paddingValues, uiState, listState, viewModel)
        }
    }
    // The second layout has empty content, so it only adds the event sheet and its scrim.
    ModalBottomSheetLayout(
        sheetContent = { ChatEventSheetContent(eventSheetState, sheetEvent, viewModel) },
        sheetState = eventSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {
    }

    // Keyed on the flag, so the effect restarts on every change and drives the main sheet to match
    // it.
    LaunchedEffect(uiState.isSheetVisible) {
        if (uiState.isSheetVisible) {
            mainSheetState.show()
        } else {
            mainSheetState.hide()
        }
    }
}

/**
 * Shows the message list with the input bar overlaid at the bottom, plus a scroll-to-bottom button
 * and a progress bar.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChatContent(
    paddingValues: PaddingValues,
    state: ViewState,
    listState: LazyListState,
    viewModel: ChatDetailsViewModel,
) {
    val density = LocalDensity.current
    val loadingComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_loading_chat_message),
    )
    val coroutineScope = rememberCoroutineScope()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // This is 0.dp until the input bar is first measured by onSizeChanged below.
    val bottomBarHeight = remember { mutableStateOf(0.dp) }
    val inputState = state.inputState

    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // With reverseLayout, index 0 sits at the bottom edge, which is where
        // animateScrollToItem(0) scrolls. The bottom padding keeps items from being hidden under
        // the overlaid input bar.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = bottomBarHeight.value)
                .imePadding()
                .animateContentSize(),
            state = listState,
            contentPadding = PaddingValues(start = SmallPadding, end = SmallPadding, bottom = 12.dp),
            reverseLayout = true,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            chatMessages(state, viewModel, screenWidth, loadingComposition)
        }

        // In the reversed list, canScrollBackward means the view has moved away from index 0, so
        // the button shows only while the bottom is out of view.
        AnimatedVisibility(
            visible = listState.canScrollBackward,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .imePadding(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ScrollToBottomButton(bottomBarHeight, coroutineScope, listState, state)
        }

        // The input bar uses the same imePadding as the list, so both move up together with the
        // keyboard.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(MaterialTheme.colorScheme.onPrimary, RectangleShape)
                .fillMaxWidth()
                .imePadding()
                .onSizeChanged { size ->
                    // The list is padded by the height of the input bar
                    bottomBarHeight.value = with(density) { size.height.toDp() }
                },
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                TabRowDefaults.Divider(thickness = 0.5.dp, color = DividerColor)
                Spacer(modifier = Modifier.height(16.dp))
                val input = state.inputState
                // The panel collapses both when there is no input state and when it is hidden. It
                // slides by its own full height.
                AnimatedVisibility(
                    visible = input != null && !input.isHidden,
                    enter = slideInVertically(tween(300, easing = FastOutLinearInEasing)) { it },
                    exit = slideOutVertically(tween(300, easing = FastOutLinearInEasing)) { it },
                ) {
                    ChatInputPanel(inputState, viewModel, state)
                }
                // The navigation-bar spacer is shown only while the keyboard is hidden, because
                // imePadding already lifts the bar above the keyboard.
                AnimatedVisibility(visible = !WindowInsets.isImeVisible) {
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        }

        val messages = state.messages
        val chatInfo = state.chatInfo
        // For example, a last reply with insertIndex 3 in a chat with totalSteps 12 gives 0.25. A
        // missing chat, no reply yet, or zero steps all give 0.
        val progress = if (chatInfo != null) {
            // Progress is taken from the step index of the last message not sent by the user
            val lastAnswer = messages.lastOrNull {
                (it is TextMessage || it is IndexedMessage) && !it.isFromUser
            }
            val answeredIndex = when (lastAnswer) {
                is TextMessage -> lastAnswer.insertIndex
                is IndexedMessage -> lastAnswer.insertIndex
                else -> null
            }
            if (answeredIndex != null) {
                if (chatInfo.totalSteps > 0) {
                    answeredIndex.toFloat() / chatInfo.totalSteps
                } else {
                    0f
                }
            } else {
                0f
            }
        } else {
            0f
        }
        // Steps in progress are animated over 300 ms instead of jumping.
        val animatedProgress by animateFloatAsState(
            progress,
            tween(300, easing = FastOutLinearInEasing),
            label = "chat_progress",
        )
        // The bar is hidden only for chat id -100. A null chatInfo still shows the bar, at 0.
        if (chatInfo?.id != -100) {
            LinearProgressIndicator(
                progress = { animatedProgress },
                modifier = Modifier.fillMaxWidth(),
                color = ProgressColor,
                trackColor = ProgressTrackColor,
                strokeCap = StrokeCap.Round,
            )
        }
    }

    // Scrolls to the newest message whenever the message count changes. The key is the state
    // holder rather than its value, so height changes alone do not restart the effect.
    LaunchedEffect(state.messages.size, bottomBarHeight) {
        if (state.messages.isNotEmpty()) {
            listState.animateScrollToItem(0)
        }
    }
}
