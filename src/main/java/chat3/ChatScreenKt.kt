/*
 * Renders a chat conversation in Compose and routes all of its events through one
 * ChatDetailsViewModel. ChatScreen collects the view model's UI state and pending-feedback flow,
 * maps its debounced actions to navigator calls, and stacks two modal sheets over a Scaffold whose
 * body is ChatContent. ChatContent lays out a reversed message list, an input bar whose measured
 * height pads the list and lifts the scroll-to-bottom button, and a progress bar taken from the
 * level of the latest reply. Feedback picked in the event sheet goes back through submitFeedback.
 */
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
import app.base.EventSink
import app.chat.feedback.Reaction
import app.chat.messages.ChatMessage
import app.chat.messages.ErrorMessage
import app.chat.messages.ImageMessage
import app.chat.messages.LoadingMessage
import app.chat.model.ChatMessage as Chat
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.messages.TextMessage
import androidx.compose.animation.AnimatedVisibilityScope
import app.navigation2.CycleLambda
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import alert.AlertState
import androidx.compose.material3.AlertDialog
import app.article.ArticleAnalyticsParams
import app.collection.ui.CollectionAnalyticsParams
import app.navigation3.ArticleDestination
import app.navigation3.ChatDetailsRoute
import app.navigation3.ContentCollectionDestination
import app.navigation3.CourseDetailsDestination
import app.navigation3.HighlightRoute
import app.navigation3.MainDestination
import app.highlight.StaticHighlight
import app.mainscreen.HomeTab
import navigation.NavDirection

/**
 * Hosts two bottom sheets over the chat. The main sheet (the AI disclaimer) shows while the AI
 * consent is refused, and the event sheet opens for each message waiting for feedback.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChatScreen(
    chatId: Int,
    elementSource: String,
    navigator: EventSink,
) {
    // The view model is resolved through Koin with chatId and elementSource as its parameters, and
    // the composables below all receive this same instance.
    val viewModel: ChatDetailsViewModel = koinViewModel(
        parameters = { parametersOf(chatId, elementSource) },
    )

    // Reading the delegated state recomposes the screen whenever the view model publishes a new
    // ViewState, such as after each appended chunk.
    val uiState by viewModel.uiState.collectAsState()
    // The message that waits for feedback, shown in the event sheet. It stays null until the first
    // one arrives.
    val sheetEvent = viewModel.pendingFeedbackFlow.collectAsState()
    val listState = rememberLazyListState()
    // The state-driven sheet can only be closed by the view model, not by the user
    val mainSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.Hidden },
        skipHalfExpanded = true,
    )
    // Unlike the main sheet, this one can be swiped away by the user, and skipHalfExpanded makes
    // it open straight to full height.
    val eventSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // The message is stored before show(), so the sheet already renders it when it opens.
    LaunchedEffect(sheetEvent.value) {
        // Keys are compared by equality, so the effect runs again only when a different value
        // arrives. Values that are not messages, such as AlertState.RestartChat, leave the sheet
        // alone and go to the dialog below.
        if (sheetEvent.value is ChatMessage) eventSheetState.show()
    }
    // The routes that the chat opens: the answers' links and the article of the top bar; a tab
    // route leaves the chat for the main screen on that tab, the none route (close, decline) only goes back.
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so the collection starts once and keeps running while the
        // screen is composed. Each emitted route maps to one navigator call.
        viewModel.debouncedActions.collect { route ->
            when (route) {
                is OpenArticle -> navigator.navigate(ArticleDestination(route.id, ArticleAnalyticsParams(CHAT_SOURCE, null)))
                is OpenArticleWithinScreen -> navigator.navigate(ArticleDestination(route.id, ArticleAnalyticsParams(CHAT_SOURCE, null)))
                is OpenCollection -> navigator.navigate(ContentCollectionDestination.createRoute(route.id, CollectionAnalyticsParams(CHAT_SOURCE, null)))
                is OpenCourse -> navigator.navigate(CourseDetailsDestination(route.id, null))
                is OpenChatDetails -> navigator.navigate(ChatDetailsRoute(route.chatId, CHAT_SOURCE))
                is OpenHighlight -> navigator.navigate(NavDirection(HighlightRoute.routeFor(StaticHighlight(listOf(route.id), 0, CHAT_SOURCE))))
                // Matched before the is TabRoute branch because when takes the first branch that
                // fits.
                TabRoute.noneRoute -> navigator.navigateUp()
                is TabRoute -> navigator.navigate(MainDestination(initialTab = when (route) {
                    TabRoute.homeScreenRoute -> HomeTab.TODAY
                    TabRoute.healthTrackerRoute -> HomeTab.CALENDAR
                    TabRoute.insightsRoute -> HomeTab.INSIGHTS
                    else -> HomeTab.CHATS
                })) { popUpTo(MainDestination) { inclusive = true } }
            }
        }
    }
    // Starting over is asked first; confirming restarts the chat.
    if (sheetEvent.value == AlertState.RestartChat) {
        // Shown only while the sheet flow holds AlertState.RestartChat. Dismissing the dialog and
        // pressing Cancel run the same action, while confirming runs a separate one.
        AlertDialog(
            onDismissRequest = ChatActionLambda(viewModel, 7),
            confirmButton = { TextButton(onClick = ChatActionLambda(viewModel, 8)) { Text(stringResource(R.string.chat_restart_confirm)) } },
            dismissButton = { TextButton(onClick = ChatActionLambda(viewModel, 7)) { Text(stringResource(R.string.common_cancel)) } },
            title = { Text(stringResource(R.string.chat_restart_title)) },
        )
    }
    // Back presses queue the health logs' sync (the symptoms logged in the chat) and track the closing before the screen goes.
    val onBack = {
        viewModel.scheduleHealthLogsSync()
        viewModel.trackScreenClose(null)
        navigator.navigateUp()
        Unit
    }
    // The system back gesture takes the same path as the top bar's arrow, so both schedule the
    // sync and track the close.
    BackHandler { onBack() }

    // This layout wraps the whole screen as its content, so the disclaimer sheet covers the chat
    // while it is shown.
    ModalBottomSheetLayout(
        // The AI disclaimer: agreeing stores the consent and loads the chat, declining leaves it.
        sheetContent = { SheetContentLambda(viewModel, 0)(this) },
        sheetState = mainSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {
        Scaffold(topBar = { ChatTopBar(uiState.chat, onBack, viewModel) }) { paddingValues ->
            ChatContent(paddingValues, uiState, listState, viewModel)
        }
    }
    // Composed after the main layout with empty content, this layout only contributes its sheet,
    // which draws over the chat and the disclaimer when it opens.
    ModalBottomSheetLayout(
        sheetContent = { ChatEventSheetContent(eventSheetState, sheetEvent, viewModel) },
        sheetState = eventSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {
    }

    // The key is a Boolean, so the effect restarts only when refusal starts or ends. Only an
    // explicit false shows the sheet; true and null both hide it.
    LaunchedEffect(uiState.aiConsentGranted == false) {
        if (uiState.aiConsentGranted == false) {
            mainSheetState.show()
        } else {
            mainSheetState.hide()
        }
    }
}

/**
 * Lays out the chat body inside the Scaffold padding. The list fills the box, the scroll button
 * and input bar are overlaid at its bottom, and the progress bar sits at its top.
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
    // Loaded once and passed down so every loading row shares one composition. It is null until
    // the raw resource has been parsed, and chatMessages hands that null on to LottieAnimation.
    val loadingComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_loading_chat_message),
    )
    val coroutineScope = rememberCoroutineScope()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Zero until the input bar is first measured. Both the list and the scroll button read it for
    // their bottom offset.
    val bottomBarHeight = remember { mutableStateOf(0.dp) }
    val inputState = state.userInput

    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // With reverseLayout, item 0 sits at the bottom and the list starts there. That is why
        // chatMessages reverses the messages, so the newest one is item 0.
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

        // In a reversed list, canScrollBackward turns true once the user has scrolled up from the
        // newest message, so the button only shows then.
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

        // The input bar is drawn over the list in the same box, so its measured height is what
        // keeps the last bubble from hiding under it.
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
                val input = state.userInput
                // The input slides in from below only while the state holds user input that is not
                // marked deleted; null input hides it.
                AnimatedVisibility(
                    visible = input != null && !input.isDeleted,
                    enter = slideInVertically(tween(300, easing = FastOutLinearInEasing)) { it },
                    exit = slideOutVertically(tween(300, easing = FastOutLinearInEasing)) { it },
                    content = CycleLambda(inputState, viewModel, state, 5) as @Composable AnimatedVisibilityScope.() -> Unit,
                )
                // The navigation bar spacer is present only while the keyboard is hidden. When the
                // keyboard shows, the box's imePadding sets the bottom offset instead.
                AnimatedVisibility(visible = !WindowInsets.isImeVisible) {
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        }

        val messages = state.messages
        val chatInfo = state.chat
        // For example, a last reply at level 3 in a chat of max level 12 gives 0.25. A
        // missing chat, no reply yet, or zero steps all give 0.
        val progress = if (chatInfo != null) {
            // Progress is taken from the step index of the last message not sent by the user
            val lastAnswer = messages.lastOrNull {
                (it is TextMessage || it is ImageMessage) && !it.isFromUser
            }
            // Only the latest non-user text or image counts, so a trailing loading row, error row
            // or user message leaves progress at the last reply's level.
            val answeredIndex = when (lastAnswer) {
                is TextMessage -> lastAnswer.level
                is ImageMessage -> lastAnswer.level
                else -> null
            }
            if (answeredIndex != null) {
                if (chatInfo.maxLevel > 0) {
                    answeredIndex.toFloat() / chatInfo.maxLevel
                } else {
                    0f
                }
            } else {
                0f
            }
        } else {
            0f
        }
        // Each new progress value animates over 300 ms instead of jumping; the label only names
        // the animation for tooling.
        val animatedProgress by animateFloatAsState(
            progress,
            tween(300, easing = FastOutLinearInEasing),
            label = "chat_progress",
        )
        // A null chat also passes this check, so the bar shows while the chat loads. Only a chat
        // whose id equals -100 hides it.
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

    // Keyed on the message count, so each added or removed message scrolls back to item 0, the
    // newest. Text appended to an existing message leaves the count unchanged and does not scroll.
    // bottomBarHeight is the same remembered object on every pass, so a change in its height does
    // not restart the effect.
    LaunchedEffect(state.messages.size, bottomBarHeight) {
        if (state.messages.isNotEmpty()) {
            listState.animateScrollToItem(0)
        }
    }
}

/** The chat's title, the back button, and the chat's info, feedback and restart buttons (SheetContentLambda). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatTopBar(chat: Chat?, onBack: () -> Unit, viewModel: ChatDetailsViewModel) {
    // A null chat shows an empty title, so the bar can render before the chat has loaded.
    TopAppBar(
        title = { Text(chat?.title.orEmpty()) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
        actions = { SheetContentLambda(viewModel, 1)(this) },
    )
}

/** The AI disclaimer; agreeing loads the chat, declining leaves it. */
@Composable
fun ChatMainSheetContent(onAgree: () -> Unit, onDecline: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(SmallPadding)) {
        Text(stringResource(R.string.chat_details_bottom_disclaimer))
        TextButton(onClick = onAgree) { Text(stringResource(R.string.ai_chat_disclaimer_agree_action)) }
        TextButton(onClick = onDecline) { Text(stringResource(R.string.ai_chat_disclaimer_decline_action)) }
    }
}

/** Feedback on the message that waits for it: like or dislike, then the sheet closes. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChatEventSheetContent(sheetState: ModalBottomSheetState, sheetEvent: State<Any?>, viewModel: ChatDetailsViewModel) {
    // The scope is tied to this composition, so a hide animation launched from a click keeps
    // running across recompositions.
    val scope = rememberCoroutineScope()
    // Any value that is not a ChatMessage, including null before the first event, leaves message
    // null. The buttons still close the sheet but submit nothing.
    val message = sheetEvent.value as? ChatMessage
    Row(Modifier.fillMaxWidth().padding(SmallPadding), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // One button per Reaction entry, labelled with its lowercase enum name, so adding an entry
        // adds a button.
        for (reaction in Reaction.entries) {
            OutlinedButton(onClick = {
                if (message != null) viewModel.submitFeedback(message.id, reaction, null, null)
                scope.launch { sheetState.hide() }
            }) { Text(reaction.name.lowercase()) }
        }
    }
}

/** The messages, newest first (the list is reversed): text, image, typing indicator or error. */
fun LazyListScope.chatMessages(state: ViewState, viewModel: ChatDetailsViewModel, screenWidth: Dp, loading: LottieComposition?) {
    // Null entries are dropped and the order is reversed so the newest message becomes item 0. Ids
    // serve as item keys, and Compose rejects duplicate keys, so each message id must be unique in
    // the list.
    items(state.messages.filterNotNull().reversed(), key = { it.id }) { message ->
        Box(Modifier.fillMaxWidth(), contentAlignment = if (message.isFromUser) Alignment.CenterEnd else Alignment.CenterStart) {
            val bubble = Modifier.padding(vertical = 2.dp)
            // User messages align to the end and all others to the start. An image bubble is 60%
            // of the screen width, e.g. 216 dp on a 360 dp screen, and an unknown message type
            // leaves an empty row.
            when (message) {
                is TextMessage -> Text(message.message, bubble)
                is ImageMessage -> AsyncImage(message.imageUrl, null, bubble.size(screenWidth * 0.6f))
                is LoadingMessage -> LottieAnimation(loading, bubble.size(48.dp))
                is ErrorMessage -> Text(stringResource(R.string.chat_error_message), bubble)
                else -> Unit
            }
        }
    }
}

/** Scrolls back to the newest message, above the input bar. */
@Composable
fun ScrollToBottomButton(bottomBarHeight: MutableState<Dp>, coroutineScope: CoroutineScope, listState: LazyListState, state: ViewState) {
    // The button sits 8 dp above the measured input bar, so it moves up as the bar grows.
    Box(Modifier.fillMaxWidth().padding(bottom = bottomBarHeight.value + 8.dp), contentAlignment = Alignment.Center) {
        IconButton(onClick = { coroutineScope.launch { listState.animateScrollToItem(0) } }) {
            Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
        }
    }
}

/** The element source of the screens that the chat opens. */
private const val CHAT_SOURCE = "chatbot"
