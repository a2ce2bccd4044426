/*
 * Drives a chat screen: server messages become text, image or error bubbles in the view model's
 * own messages list, and each change republishes an immutable copy into uiState together with the
 * input the user must answer next. sendMessages plays a batch one message at a time behind a
 * typing indicator. It hands AI-generated prompts to a streamed completion and leaves the rest in
 * queuedMessages once a message waits for input, and refreshChat replays that queue. Navigation
 * events feed the user's answers back into the chat, and analytics events are built from
 * buildAnalyticsParams plus counters for inputs shown and clicked. All launches run in a private
 * scope that onCleared cancels.
 */
package chat3

import analytics.AnalyticsManager
import android.graphics.Color
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.chat.feedback.MessageFormat
import app.chat.feedback.Reaction
import app.chat.messages.ChatMessage
import app.chat.messages.ErrorMessage
import app.chat.messages.ImageMessage
import app.chat.messages.LoadingMessage
import app.chat.messages.TextMessage
import app.chat.messages.UserInput
import app.chat.model.ChatEventType
import app.chat.model.ChatMessageResponse
import app.chat.model.MessageContentType
import app.chat.model.MessageMeta
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.cycle.CycleSymptomsFlowUseCase
import app.cycle.HealthLogSyncScheduler
import app.chat4.BuildSystemPrompt
import app.chat4.ChatParams
import app.chat4.CycleAnalyticsContextUseCase
import app.chat4.ChatResponseUseCase
import app.chat4.SendChatHistory
import app.chat4.SendMessageUseCase
import app.chat4.SuggestedQuestionsUseCase
import app.compose.util.createPeriodicFlow
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import base.LoadingViewModel
import chat2.ChatCompletionMessageModel
import chat2.ChatRole
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.model.SymptomApiModel
import quiz.Symptom
import java.time.LocalDate
import app.user.DatedCycleDay
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.CancellationException
import app.user.GetUserUseCase
import app.user.LogContentViewedUseCase
import app.user.SymptomsSyncUseCase
import app.auth.model.UserProfile
import app.user.UserSyncAction

/**
 * init starts the chat during construction, so every dependency must be usable when the view model
 * is built; elementId and elementSource go into every analytics map built by buildAnalyticsParams.
 */
class ChatDetailsViewModel(
    internal val elementId: Int,
    private val elementSource: String,
    internal val analyticsManager: AnalyticsManager,
    internal val getChatUseCase: ChatResponseUseCase,
    internal val getChatSuggestedQuestions: SuggestedQuestionsUseCase,
    internal val getMessagesChainUseCase: SendMessageUseCase,
    private val getLoggedSymptomsByDate: CycleSymptomsFlowUseCase,
    internal val getUserParametersForChat: CycleAnalyticsContextUseCase,
    internal val getUserUseCase: GetUserUseCase,
    internal val updateUserUseCase: UserSyncAction,
    private val toggleSymptomLog: SymptomsSyncUseCase,
    internal val scheduleHealthLogsSync: HealthLogSyncScheduler,
    internal val chatCompletionsForAskMeAnything: BuildSystemPrompt,
    internal val chatCompletionsUseCase: SendChatHistory,
    internal val setContentViewedUseCase: LogContentViewedUseCase,
    private val json: Json,
) : LoadingViewModel() {

    /**
     * The added SupervisorJob replaces viewModelScope's job in the context, so this scope is not
     * cancelled together with viewModelScope, and one failed child does not cancel the others;
     * onCleared cancels it explicitly.
     */
    var scope = CoroutineScope(viewModelScope.coroutineContext + SupervisorJob())

    /**
     * processResponse sets this to each server message it handles, even one of UNKNOWN type that
     * yields no bubble.
     */
    internal var pendingMessage: ChatMessageResponse? = null
    /**
     * Time of day at creation; trackScreenClose measures time spent from it.
     */
    private val startTime: LocalTime = LocalTime.now()

    /**
     * trackScreenClose reports status true when this is set, even if the open input has no
     * options.
     */
    internal var feedbackGiven = false
    /**
     * Incremented by trackInputShown for each input shown; sent as action there and as
     * screen_order on close.
     */
    private var actionCount = 0
    /**
     * Incremented by trackInputClick for each click on an open input; sent as action on close.
     */
    private var interactionCount = 0

    /**
     * Every update copies the previous state, so fields not named in a copy carry over unchanged.
     */
    internal val uiState = MutableStateFlow(ViewState.EMPTY)
    val uiStateFlow: StateFlow<ViewState> = uiState.asStateFlow()

    /** The message that waits for feedback, or the restart alert (AlertState.RestartChat). */
    val pendingFeedback = MutableStateFlow<Any?>(null)
    val pendingFeedbackFlow: StateFlow<Any?> = pendingFeedback.asStateFlow()

    internal val actionChannel = MutableSharedFlow<ChatAction>(extraBufferCapacity = 1)
    /** The routes that the chat opens (answers' links, the top bar's article, leaving), at most one a second. */
    val debouncedActions = actionChannel.createPeriodicFlow(1000L)
    /**
     * sendAction emits here with tryEmit.
     */
    private val eventChannel = MutableSharedFlow<ChatAction>(extraBufferCapacity = 1)
    private val debouncedEvents = eventChannel.createPeriodicFlow(1000L)

    /**
     * With one extra buffer slot, tryEmit never suspends: one value can wait for a slow collector,
     * and while that slot is full further tryEmit calls return false and the value is lost.
     */
    internal val navigationChannel = MutableSharedFlow<ChatState>(extraBufferCapacity = 1)

    /** Whether the user has typed a question in this chat. */
    internal var hasSentText = false

    /**
     * Working list owned by this view model; only immutable snapshots are published, so a change
     * becomes visible only after a uiState copy.
     */
    internal val messages = arrayListOf<ChatMessage>()
    /**
     * Server messages after the one that waits for input; sendMessages refills it and refreshChat
     * replays it.
     */
    internal val queuedMessages = arrayListOf<ChatMessageResponse>()
    internal val backlog = arrayListOf<ChatMessageResponse>()

    // Multiplier applied to the artificial typing delays
    private val delayFactor = 1.0
    /**
     * buildAnalyticsParams reads phase as a String and cycle_day as an Int; a value of any other
     * type becomes null there.
     */
    internal val analyticsParams = mutableMapOf<String, Any>()
    internal val mutex = Mutex()

    init {
        // Runs during construction, so the first load is launched before anyone can collect the
        // state.
        loadInitialChat()
    }

    /**
     * A typed question is answered by the AI chat (ChatInitializer); chosen options go through
     * handleDeepLinks; picked symptoms are logged for today, and the chat plays on. The option
     * selectors send SymptomInput with the options' texts, the symptom card SelectInput with symptoms.
     */
    internal suspend fun onNavigationEvent(event: ChatState) {
        // ChatState kinds other than these three are ignored.
        when (event) {
            is TextInput -> initializeChat(event.text)
            is SymptomInput -> handleDeepLinks((event.symptoms as List<*>).map { it.toString() })
            is SelectInput -> {
                val selected = event.selected
                // A Symptom shows its title and any other value its toString, e.g. two picked
                // symptoms titled A and B become the user bubble "A, B".
                val answers = selected.map { (it as? Symptom)?.title ?: it.toString() }
                // Tracked before the user bubble is added, so card_id still comes from the bubble
                // that asked, and while userInput is still open.
                trackInputClick(answers)
                addUserMessage(answers.joinToString(", "))
                // Each offered symptom whose logged state the answer changes is toggled for today.
                uiState.value.userInput?.symptoms.orEmpty().filterIsInstance<Symptom>()
                    .filter { (it in selected) != it.isLogged }
                    .forEach { toggleSymptomLog.syncSymptoms(DatedCycleDay(it.id, LocalDate.now())) }
                SyncMessages(this).run()
            }
            else -> Unit
        }
    }

    /** The answered input goes (shown as deleted, then removed) and the typing indicator shows. */
    internal suspend fun upsertQueued() {
        // The open input is cleared first, then the indicator is added without the 500 ms pause.
        clearPendingFeedback()
        showTypingIndicator(false)
    }

    /** The chat plays on after an answer: the queued messages, else the server's next ones. */
    internal suspend fun onMessagesUpdated() = SyncMessages(this).run()

    /** Three of the suggested questions, at random, when there are at least three. */
    internal fun loadSuggestedQuestions() = ChatActionLambda(this, 10)()

    internal suspend fun requestAssistantReply(messages: List<ChatCompletionMessageModel>?, level: Int?) =
        RequestAssistantReplyCoroutine(this, messages, level)()

    /** A reply has come: the text input shows again for the next question. */
    internal fun onReplyCompleted() {
        uiState.value = uiState.value.copy(userInput = UserInput(MessageMeta(ChatEventType.TEXT_WITH_SUGGESTED_QUESTIONS, null)))
    }

    internal fun onError(throwable: Throwable) {
        // Cancellation of a scope or job is not treated as a failure, so no error bubble appears
        // for it.
        if (throwable !is CancellationException) {
            Log.e(TAG, "Error during conversation", throwable)
            // The error bubble replaces the typing indicator, and its ERROR input replaces any
            // open input.
            upsertMessage(
                message = ErrorMessage(id = UUID.randomUUID().toString(), isDeleted = false),
                userInput = UserInput(input = MessageMeta(type = ChatEventType.ERROR)),
            )
        }
    }

    /**
     * Level 0 and plain text; userInput is left untouched, so callers clear it separately.
     */
    internal fun addUserMessage(text: String) {
        messages.add(
            TextMessage(
                isFromUser = true,
                message = text,
                level = 0,
                contentType = MessageFormat.PLAIN_TEXT,
            ),
        )
        uiState.value = uiState.value.copy(messages = messages.toImmutableList())
    }

    /**
     * Each message waits 1300 ms behind the typing indicator, plus 500 ms first if no indicator
     * was showing, then becomes a bubble. E.g. for [text, text with input, text], the first two
     * show and the third stays in queuedMessages.
     */
    internal suspend fun sendMessages(messages: List<ChatMessageResponse>) {
        messages.forEachIndexed { index, message ->
            showTypingIndicator(true)
            delay((1300 * delayFactor).toLong())

            when (message.type) {
                MessageContentType.AI_GENERATED -> {
                    // A missing data field or a missing key gives an empty prompt text.
                    val promptData = message.content.data
                    val prompt = listOf(
                        ChatCompletionMessageModel(
                            content = promptData?.jsonObject?.get("sys_prompt")?.jsonPrimitive?.content ?: "",
                            role = ChatRole.SYSTEM,
                        ),
                        ChatCompletionMessageModel(
                            content = promptData?.jsonObject?.get("usr_prompt")?.jsonPrimitive?.content ?: "",
                            role = ChatRole.USER,
                        ),
                    )
                    // The reply bubble takes this message's level.
                    val order = message.level

                    // Launched without waiting, so the loop reaches the stop check below at once
                    // and returns while the reply streams; the typing indicator stays until
                    // upsertMessage replaces it.
                    scope.launch {
                        // Collects the whole stream, then joins every chunk's choice deltas in
                        // order, with null deltas as empty, so the bubble appears once with the
                        // full text.
                        runCatching { chatCompletionsUseCase(prompt).toList().joinToString("") { chunk -> chunk.choices.joinToString("") { it.delta.content.orEmpty() } } }
                            .onSuccess { reply ->
                                upsertMessage(
                                    message = TextMessage(
                                        isFromUser = false,
                                        message = reply,
                                        level = order,
                                        contentType = MessageFormat.MARKDOWN,
                                    ),
                                    userInput = null,
                                )
                            }
                            .onFailure(::onError)
                    }
                }
                else -> {
                    processResponse(message)
                }
            }
            // Stop at the first message that waits for input; the rest is queued
            if (
                message.input != null ||
                message.type == MessageContentType.AI_GENERATED
            ) {
                // Cleared even when nothing follows, so a later refreshChat does not replay older
                // messages.
                queuedMessages.clear()
                if (index < messages.size - 1) {
                    // E.g. stopping at index 1 of 4 queues the messages at indices 2 and 3.
                    queuedMessages.addAll(messages.subList(index + 1, messages.size))
                }
                // Returning ends the whole batch at this message.
                return
            }
        }
    }

    /**
     * If no input is open, the first copy keeps userInput null, and the second still republishes
     * the messages after 300 ms.
     */
    private suspend fun clearPendingFeedback() {
        uiState.value = uiState.value.copy(
            userInput = uiState.value.userInput?.copy(isDeleted = true),
        )
        delay(300)
        uiState.value = uiState.value.copy(
            messages = messages.toImmutableList(),
            userInput = null,
        )
    }

    /**
     * Does nothing unless an input is open; otherwise counts the click and sends the input type,
     * the count of inputs shown and the last bubble's remote id when it has one.
     */
    fun trackInputClick(feedbackText: List<String>) {
        val meta = uiState.value.userInput ?: return
        interactionCount++
        val data = buildAnalyticsParams()
        data["categories"] = meta.getInputType()
        data["action"] = actionCount

        messages.lastOrNull()?.let { message ->
            val cardId = when (message) {
                is TextMessage -> message.remoteMessageId
                is ImageMessage -> message.remoteMessageId
                else -> null
            }
            cardId?.let { data["card_id"] = it }
        }

        data["feedback_text"] = feedbackText
        analyticsManager.trackEvent("chatbot__input__click", data)
    }

    internal suspend fun showTypingIndicator(showDelay: Boolean) {
        // At most one typing indicator: a call while one is shown returns at once, before any
        // delay.
        if (messages.any { it is LoadingMessage }) {
            return
        }
        if (showDelay) {
            delay((500 * delayFactor).toLong())
        }
        messages += LoadingMessage(id = UUID.randomUUID().toString(), isFromUser = false, isDeleted = false)
        uiState.value = uiState.value.copy(messages = messages.toImmutableList())
    }

    internal fun buildAnalyticsParams(): MutableMap<String, Any?> {
        // Returns an empty map before a chat is loaded, so events sent then carry only the fields
        // their callers add.
        val chat = uiState.value.chat ?: return mutableMapOf()

        val phaseName = analyticsParams["phase"] as? String
        val cycleDay = analyticsParams["cycle_day"] as? Int

        return mutableMapOf(
            "element_id" to elementId,
            "element_source" to elementSource,
            "section_title" to chat.title,
            "type" to chat.type.key,
            "user_cycle_phase" to phaseName,
            "user_cycle_day" to cycleDay,
        )
    }

    /**
     * The chat's start (InitializeChat): without a user or health-data consent the AI disclaimer
     * shows, and accepting it starts again (AcceptDisclaimer).
     */
    fun loadInitialChat() {
        // Launched in scope, so onCleared cancels an unfinished load.
        scope.launch { InitializeChat(this@ChatDetailsViewModel).run() }
    }

    fun refreshChat(): Job {
        return scope.launch {
            // Passes a copy because sendMessages clears and refills queuedMessages while it
            // iterates the list.
            sendMessages(queuedMessages.toList())
        }
    }

    fun submitFeedback(
        messageId: String,
        feedbackType: Reaction,
        feedbackText: String?,
        trigger: String?,
    ) {
        // categories is set only when messageId names a TextMessage in the list; feedbackGiven is
        // not changed here.
        val message = messages.find { it.id == messageId } as? TextMessage

        val params = buildAnalyticsParams()
        feedbackText?.let { params["feedback_text"] = it }
        trigger?.let { params["action"] = it }
        message?.let { params["categories"] = it.message }
        // Reactions other than LIKE and DISLIKE add no status.
        when (feedbackType) {
            Reaction.LIKE -> params["status"] = "like"
            Reaction.DISLIKE -> params["status"] = "dislike"
            else -> Unit
        }
        analyticsManager.trackEvent("chatbot__ai_submit_feedback__click", params)
    }

    fun sendAction(action: ChatAction) {
        // Stop events are tracked before they are emitted.
        if (action is ChatStopEvent) {
            val params = buildAnalyticsParams()
            analyticsManager.trackEvent("chatbot__feedback__click", params)
        }
        eventChannel.tryEmit(action)
    }

    fun sendNavigation(action: ChatState) {
        navigationChannel.tryEmit(action)
    }

    /**
     * Turns one server message into a bubble plus the input it asks for, marking offered symptoms
     * with today's logged state.
     */
    private suspend fun processResponse(message: ChatMessageResponse) {
        pendingMessage = message

        val msg = when (message.type) {
            MessageContentType.AI_GENERATED, MessageContentType.TEXT -> {
                val text = message.content.text.orEmpty()
                TextMessage(
                    level = message.level,
                    remoteMessageId = message.id,
                    message = text,
                    isFromUser = false,
                    contentType = if (message.type == MessageContentType.AI_GENERATED) {
                        MessageFormat.MARKDOWN
                    } else {
                        MessageFormat.HTML
                    },
                )
            }
            MessageContentType.IMAGE -> {
                // For images the text field holds the image URL.
                val imageUrl = message.content.text.orEmpty()
                ImageMessage(
                    level = message.level,
                    id = UUID.randomUUID().toString(),
                    remoteMessageId = message.id,
                    imageUrl = imageUrl,
                    isFromUser = false,
                    isDeleted = false,
                )
            }
            // UNKNOWN yields no chat message, so nothing is added to the list and no input-shown
            // event is tracked.
            MessageContentType.UNKNOWN -> null
        }
        val meta = message.input

        // Only these three metadata ids turn options into symptoms; any other input keeps symptoms
        // null.
        val metaOptions = meta?.metadata?.takeIf {
            it.id in listOf("symptoms_ids", "symptom_id", "symptom_ids")
        }
        val symptoms = metaOptions?.let { options ->
            val cycleDay = LocalDate.now()
            // first() takes one snapshot of today's logged symptoms, suspending until the flow
            // emits.
            val activeSymptoms = getLoggedSymptomsByDate.observeSymptoms(cycleDay).first()
            val activeIds = activeSymptoms.map { it.id }

            // Options without data are skipped, and each data element must decode as a symptom
            // model or decoding throws.
            options.options.mapNotNull { it.data }.map { element ->
                val symptomModel = json.decodeFromJsonElement(SymptomApiModel.serializer(), element)
                Symptom(
                    id = symptomModel.id,
                    title = symptomModel.title,
                    image = symptomModel.imageUrl,
                    description = symptomModel.description.orEmpty(),
                    conflictedSymptoms = emptyList(),
                    isLogged = false,
                    isEnabled = false,
                    color = symptomModel.color?.let { try { Color.parseColor(it) } catch (e: Exception) { e.let(FirebaseCrashlytics.getInstance()::recordException); null } },
                ).copy(
                    isLogged = symptomModel.id in activeIds,
                    // A symptom can't be picked while a conflicting one is logged
                    isEnabled = symptomModel.conflictedSymptomIds.none { it in activeIds },
                )
            }
        }

        msg?.let {
            // A message without input passes null, which closes any open input through
            // upsertMessage.
            val data = meta?.let {
                UserInput(
                    input = it,
                    symptoms = symptoms?.toImmutableList(),
                )
            }
            upsertMessage(message = it, userInput = data)
            // Tracked after the upsert because trackInputShown reads the new userInput and last
            // bubble; a message without input tracks nothing.
            trackInputShown()
        }
    }

    /**
     * userInput always overwrites the state's input, so null closes it. The four known bubble
     * kinds reuse the first indicator's id, or keep their own id when no indicator is showing;
     * other kinds keep their own id.
     */
    internal fun upsertMessage(message: ChatMessage, userInput: UserInput?) {
        // The new message takes the place of the typing indicator
        val loadingId = messages
            .firstOrNull { it is LoadingMessage }
            ?.id
            ?: message.id
        // Drops every indicator, not only the first.
        messages.removeIf { it is LoadingMessage }
        val msg = when (message) {
            is ErrorMessage -> message.copy(id = loadingId)
            is TextMessage -> message.copy(id = loadingId)
            is LoadingMessage -> message.copy(id = loadingId)
            is ImageMessage -> message.copy(id = loadingId)
            else -> message
        }

        messages += msg
        uiState.value = uiState.value.copy(
            messages = messages.toImmutableList(),
            userInput = userInput,
        )
    }

    private fun trackInputShown() {
        val meta = uiState.value.userInput ?: return
        actionCount++
        val data = buildAnalyticsParams()
        data["categories"] = meta.getInputType()
        data["action"] = actionCount
        // status is true when the input's first option has text.
        data["status"] = meta.input.metadata?.options?.firstOrNull()?.text != null
        messages.lastOrNull()?.let { message ->
            val cardId = when (message) {
                is TextMessage -> message.remoteMessageId
                is ImageMessage -> message.remoteMessageId
                else -> null
            }
            cardId?.let { data["card_id"] = it }
        }
        analyticsManager.trackEvent("chatbot__input__shown", data)
    }

    fun trackScreenClose(route: RouteBase?) {
        val meta = uiState.value.userInput

        // Seconds between two times of day, wrapping past midnight, e.g. opened 10:00:00 and closed 10:02:30 gives 150.
        val timeSpent = Math.floorMod(
            ChronoUnit.SECONDS.between(
                startTime,
                LocalTime.now(),
            ),
            ChronoUnit.DAYS.duration.seconds,
        ).toInt()

        val data = buildAnalyticsParams()
        // status is also true once feedbackGiven is set.
        data["status"] = meta?.input?.metadata?.options?.firstOrNull()?.text != null || feedbackGiven
        // The route string is sent as score when present.
        route?.route?.let { data["score"] = it }
        data["time_spent"] = timeSpent
        data["action"] = interactionCount
        data["screen_order"] = actionCount

        analyticsManager.trackEvent("chatbot__scr__close", data)
    }

    override fun onCleared() {
        // Needed because scope does not share viewModelScope's job and so is not cancelled with
        // it.
        scope.cancel()
    }

    companion object {
        private const val TAG = "ChatDetailsViewModel"
    }
}
