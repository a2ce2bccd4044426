/*
 * Turns one function object into many different callbacks, choosing the behaviour by the integer
 * branch and reading two captured values whose types depend on that branch. invoke(Any?) casts its
 * argument for the chosen case. It either handles the case itself or passes it to a helper grouped
 * by parameter type: the Throwable overload, onToggle, confirmSheetValueChange, onIndexSelected,
 * fillList or onBounds. Each helper checks branch again to pick its own case, and its else arm
 * covers the last branch routed to it. The branch and the captured pair must agree, or the casts
 * throw ClassCastException when the callback runs.
 */
package app.chat

import kotlinx.coroutines.Dispatchers

import Ma.d_2
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.articles.ArticleViewModel
import app.auth.AuthCancelled
import app.auth.AuthFailure
import app.signin2.AuthProvider
import app.auth.AuthResult
import app.auth.AuthSuccess
import app.auth.provider.ProviderSignInCancelled
import app.auth.provider.ProviderSignInError
import app.auth.provider.ProviderSignInHandler
import app.auth.provider.ProviderSignInResult
import app.auth.provider.ProviderSignInSuccess
import app.calendar.DayCellState
import chat3.ChatDetailsViewModel
import app.chat.details.CloseFeedbackSheet
import app.chat.details.DislikeFeedbackRequested
import app.chat.details.FeedbackSheetType
import app.chat.details.LikeFeedbackRequested
import app.chat.feedback.FeedbackType
import app.chat.messages.BotMessage
import app.chat.messages.ChatMessage
import app.chat.messages.MessageReaction
import app.chats.ChatListHeader
import app.chats.ChatListItem
import app.chats.ChatListState
import app.chats.ChatPreview
import app.common.ScreenState
import app.highlight.DataSource
import app.datasources.DataSourceManager
import app.home.HomeViewModel
import app.home.SignInClicked
import app.home.model.DayInfo
import app.home.model.DayOption
import app.input.InputAction
import app.input.InputScreenState
import app.onboarding.DateSelected
import onboarding.DueDateMethod
import onboarding7.OnboardingViewModel
import app.onboarding.StepAction
import app.options.DisplayOption
import app.options.DisplayOptionRow
import app.paging.PagedContent
import app.pills.PillSettings
import app.pills.ReminderTextField
import app.pills.edit.EditReminderText
import app.pills.edit.PillSettingsState
import app.screen.ScreenAction
import app.sheet.SheetUiState
import app.sheet.SheetViewModel
import app.sheet.actions.ActionsSheetViewModel
import app.symptoms.SymptomSelector
import quiz.Symptom
import app.tracker.TrackerItem
import app.tracker.TrackerState
import app.web.ClientJsBridge
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.time.LocalDate
import kotlin.coroutines.resume

/**
 * firstArg and secondArg are fixed at construction and read only through casts chosen by branch.
 * Giving a pair whose types do not match the branch compiles, but fails the first time that branch
 * is invoked.
 */
class MultiCaseLambda(
    val firstArg: Any?,
    val branch: Int,
    val secondArg: Any?,
) : (Any?) -> Any? {

    /**
     * Each case casts p1 to the type it expects. Most cases end in an explicit Unit, while 6, 9,
     * 24 and 26 return the value of markSelected, a Boolean, or a copied PillSettings.
     */
    override fun invoke(p1: Any?): Any? = when (branch) {
        // p1 is cast to a nullable Throwable, so a null cause is accepted here and handled by the
        // overload below.
        0, 1, 2, 3, 4 -> invoke(p1 as Throwable?)

        5 -> {
            val result = p1 as ProviderSignInResult
            // Maps the provider result onto an AuthResult and hands it to the suspended caller in
            // secondArg.
            val authResult = when (result) {
                is ProviderSignInSuccess -> {
                    val handler = firstArg as ProviderSignInHandler
                    val userJson = result.userJson
                    var fullName: String? = null
                    if (userJson != null) {
                        try {
                            // Expects a "name" object holding firstName and lastName. For example
                            // {"name":{"firstName":"A","lastName":"B"}} yields "A B". A missing
                            // key or malformed JSON throws into the catch below.
                            val name = JSONObject(userJson).getJSONObject("name")
                            fullName = name.getString("firstName") + " " + name.getString("lastName")
                        } catch (e: Exception) {
                            // The name stays unknown when the payload has none.
                        }
                    }
                    // fullName stays null when userJson is null or the name could not be read.
                    AuthSuccess(handler.provider, result.token, fullName)
                }

                is ProviderSignInCancelled -> AuthCancelled
                is ProviderSignInError -> AuthFailure(result.error)
            }
            val continuation = secondArg as CancellableContinuation<AuthResult>
            // Checking isActive skips the resume once the continuation has been cancelled or
            // completed.
            if (continuation.isActive) {
                continuation.resume(authResult)
            }
            Unit
        }

        // The tapped symptom is marked against the list captured in secondArg.
        6 -> (p1 as Symptom).let { symptom ->
            (firstArg as SymptomSelector).markSelected(symptom, secondArg as List<Symptom>)
        }

        7 -> {
            // The state is read when the tap happens, and Submit is sent only if the form is
            // complete at that moment.
            if ((secondArg as State<InputScreenState>).value.form.isComplete) {
                (firstArg as (InputAction) -> Unit).invoke(InputAction.Submit)
            }
            Unit
        }

        // Branches 8 and 14 share onToggle, 9 and 26 share confirmSheetValueChange, 10, 15 and 22
        // share onIndexSelected, and 13 and 21 share fillList.
        8 -> onToggle(p1 as Boolean)

        9 -> confirmSheetValueChange(p1 as ModalBottomSheetValue)

        10 -> onIndexSelected(p1 as Int)

        11 -> (p1 as String).let { feedback ->
            val vm = firstArg as ChatDetailsViewModel
            // The cast requires the sheet currently held in the state to be a Like sheet. The
            // typed text is sent with that sheet's message id and a null last argument.
            val sheet = (secondArg as MutableState<FeedbackSheetType?>).value as FeedbackSheetType.Like
            vm.sendFeedback(
                sheet.messageId,
                FeedbackType.LIKE,
                feedback,
                null,
            )
            // The sheet closes only after the feedback has been sent.
            vm.onEvent(CloseFeedbackSheet)
            Unit
        }

        12 -> (p1 as FeedbackType).let { feedback ->
            val vm = firstArg as ChatDetailsViewModel
            // The message is looked up again by id in the view model's list, so the reaction is
            // read from the latest copy rather than from the captured message.
            val messageId = (secondArg as ChatMessage).id
            val messages = vm.messages
            val message = messages.firstOrNull { it.id == messageId } as? BotMessage
            if (message != null) {
                // Maps the stored reaction to a feedback type. For example, a message already
                // LIKED gives LIKE, so choosing LIKE again yields NONE, while choosing DISLIKE
                // yields DISLIKED. If no message with that id is a BotMessage, nothing happens.
                val current = when (message.reaction) {
                    MessageReaction.LIKED -> FeedbackType.LIKE
                    MessageReaction.DISLIKED -> FeedbackType.DISLIKE
                    else -> null
                }
                // Choosing the same feedback again clears it.
                val reaction = if (current == feedback) {
                    MessageReaction.NONE
                } else if (feedback == FeedbackType.LIKE) {
                    MessageReaction.LIKED
                } else {
                    MessageReaction.DISLIKED
                }
                // The copy replaces the old entry, and then a new list is published to state so
                // observers receive a changed value.
                messages[messages.indexOf(message)] = message.copy(reaction = reaction)
                vm.state.value = vm.state.value.copy(messages = messages.toList())
                // The analytics event and the follow-up event are sent only when a reaction is
                // set. Clearing to NONE sends neither.
                when (reaction) {
                    MessageReaction.LIKED -> {
                        val params = vm.analyticsParams()
                        params["status"] = "like"
                        vm.analytics.logEvent("chatbot__ai_feedback__click", params)
                        vm.events.tryEmit(LikeFeedbackRequested(messageId))
                    }

                    MessageReaction.DISLIKED -> {
                        val params = vm.analyticsParams()
                        params["status"] = "dislike"
                        vm.analytics.logEvent("chatbot__ai_feedback__click", params)
                        vm.events.tryEmit(DislikeFeedbackRequested(messageId))
                    }

                    else -> {}
                }
            }
            Unit
        }

        13 -> fillList(p1 as LazyListScope)

        14 -> onToggle(p1 as Boolean)

        15 -> onIndexSelected(p1 as Int)

        16 -> (p1 as WebView).let { webView ->
            val onScroll = firstArg as (Int, Int) -> Unit
            val onMessage = secondArg as (String) -> Unit
            // On every scroll, reports the vertical offset together with the page's current
            // content height.
            webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                onScroll(scrollY, webView.contentHeight)
            }
            // The page talks to the app through the "Client" interface.
            with(webView.settings) {
                // JavaScript has to be enabled for the page to reach the bridge registered below.
                javaScriptEnabled = true
            }
            webView.addJavascriptInterface(ClientJsBridge(onMessage), "Client")
            // A transparent background lets whatever is behind the WebView show through.
            webView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            Unit
        }

        17 -> (p1 as DataSource).let { dataSource ->
            val scope = firstArg as CoroutineScope
            val manager = secondArg as DataSourceManager
            // connect runs in a coroutine launched in the captured scope, so the callback returns
            // without waiting for it.
            scope.launch {
                manager.connect(dataSource)
            }
            Unit
        }

        // The sign-in event carries the chosen provider plus secondArg unchanged.
        18 -> (p1 as AuthProvider).let { authProvider ->
            (firstArg as (SignInClicked) -> Unit).invoke(
                SignInClicked(
                    authProvider,
                    secondArg as j.l_2,
                ),
            )
            Unit
        }

        19 -> (p1 as DayOption).let { option ->
            val viewModel = firstArg as HomeViewModel
            // The date comes from the state's value at the time of the tap, not from when this
            // object was built.
            val date = (secondArg as State<ScreenState<DayInfo>>).value.data.date
            viewModel.launchSafely {
                viewModel.saveOption(option, date)
            }
            Unit
        }

        20 -> (p1 as ContentDrawScope).let { scope ->
            scope.drawContent()
            if ((firstArg as DayCellState).isHighlighted) {
                // The stroke width is 3 dp converted with the scope's density. For example, it is
                // 9 px at density 3.
                val width = with(scope) { 3.dp.toPx() }
                scope.drawCircle(color = secondArg as Color, style = Stroke(width = width))
            }
            Unit
        }

        21 -> fillList(p1 as LazyListScope)

        22 -> onIndexSelected(p1 as Int)

        23 -> (p1 as LocalDate).let { date ->
            val method = firstArg as DueDateMethod
            // The when has no else, so every DueDateMethod value needs its own event name here.
            val app = when (method) {
                DueDateMethod.FIRST_DAY_OF_LAST_CYCLE ->
                    "ob_pg_method_menstruational__next__click"

                DueDateMethod.CONCEPTION_DATE ->
                    "ob_pg_method_conception_date__next__click"

                DueDateMethod.GESTATIONAL_AGE ->
                    "ob_pg_method_gestational__next__click"

                DueDateMethod.I_KNOW ->
                    "ob_pg_method_due_date__next__click"

                DueDateMethod.IVF_DATE ->
                    "ob_pg_method_ivf__next__click"
            }
            val viewModel = secondArg as OnboardingViewModel
            // Order matters: the click is tracked, then the date is stored, then the step
            // advances.
            viewModel.trackClick(app)
            viewModel.onAction(DateSelected(date))
            viewModel.onAction(StepAction.Next)
            Unit
        }

        24 -> (p1 as PillSettings).let { reminder ->
            val field = firstArg as ReminderTextField
            // Returns a copy of the settings in which only the text for the chosen field is
            // replaced by secondArg.
            when (field) {
                ReminderTextField.PillReminderText ->
                    reminder.copy(pillReminderText = secondArg as String)

                ReminderTextField.PlaceboReminderText ->
                    reminder.copy(placeboReminderText = secondArg as String)

                ReminderTextField.RefillText ->
                    reminder.copy(refillReminderText = secondArg as String)

                else -> throw IllegalStateException()
            }
        }

        25 -> (p1 as ReminderTextField).let { field ->
            if ((firstArg as PillSettingsState).canEdit) {
                (secondArg as (EditReminderText) -> Unit).invoke(EditReminderText(field))
            }
            Unit
        }

        26 -> confirmSheetValueChange(p1 as ModalBottomSheetValue)

        // Branch 27, and every branch number not listed above, goes to onBounds.
        27 -> onBounds(p1 as Rect)

        28 -> (p1 as Offset).let { offset ->
            if ((firstArg as Rect).contains(offset)) {
                val viewModel = secondArg as ArticleViewModel
                val article = viewModel.currentArticle.value
                if (article != null) {
                    // tryEmit returns at once instead of suspending inside this callback.
                    viewModel.openArticleEvents.tryEmit(article.id)
                }
            }
            Unit
        }

        else -> onBounds(p1 as Rect)
    }

    /**
     * Handles branches 0 to 4. The else arm covers branch 4.
     */
    fun invoke(cause: Throwable?) {
        when (branch) {
            0 -> {
                val logger = firstArg as d_2
                // The text is taken from the StringBuilder when this runs, so everything appended
                // to it before then is included.
                logger.c((secondArg as StringBuilder).toString())
                logger.a()
            }

            // A null cause does nothing. Otherwise the same cause goes to the first object and
            // then to the second.
            1 -> if (cause != null) {
                (firstArg as io.ktor.utils.io.C_2).c(cause)
                (secondArg as io.ktor.utils.io.C_2).c(cause)
            }

            2 -> if (cause != null) {
                (firstArg as io.ktor.utils.io.u_2).i(cause)
                (secondArg as io.ktor.utils.io.u_2).i(cause)
            }

            3 -> (firstArg as Wb.d_2).d.removeCallbacks(secondArg as Runnable)

            else -> (firstArg as ec.d_2).g(secondArg)
        }
    }

    // Decides whether the sheet may move to the new state; hiding is refused while it has to stay open.
    fun confirmSheetValueChange(newState: ModalBottomSheetValue): Boolean = when (branch) {
        // The selection is cleared and the close is logged on every request to hide, even one
        // refused below because keepOpen is set.
        9 -> {
            val hidden = ModalBottomSheetValue.Hidden
            if (newState == hidden) {
                val vm = firstArg as SheetViewModel
                vm.selection.value = null
                vm.logAction("close")
            }
            // Returns false only for a hide while keepOpen is true. For example, a move to
            // Expanded always returns true.
            !(newState == hidden && (secondArg as State<SheetUiState>).value.keepOpen)
        }

        else -> {
            // Branch 26 follows the same rule, with the Boolean state in secondArg acting as the
            // keep-open flag.
            val hidden = ModalBottomSheetValue.Hidden
            if (newState == hidden) {
                (firstArg as ActionsSheetViewModel).logAction("close")
            }
            !(newState == hidden && (secondArg as State<Boolean>).value)
        }
    }

    fun onIndexSelected(index: Int) {
        when (branch) {
            // ItemShown is sent only when the paged content has an item at that index.
            10 -> if ((firstArg as PagedContent).itemAt(index) != null) {
                (secondArg as (ScreenAction) -> Unit).invoke(ScreenAction.ItemShown)
            }

            // Passes the index together with the value of the TrackerItem captured in secondArg.
            15 -> (firstArg as (Int, Any?) -> Unit).invoke(index, (secondArg as TrackerItem).value)

            else -> {
                // Branch 22 launches the animated scroll in the scope, because this call cannot
                // suspend.
                val scope = firstArg as CoroutineScope
                val pagerState = secondArg as PagerState
                scope.launch {
                    pagerState.animateScrollToPage(index)
                }
            }
        }
    }

    fun fillList(scope: LazyListScope) {
        when (branch) {
            13 -> {
                val state = firstArg as ChatListState
                // A fixed key keeps the header identified as the same item across updates.
                scope.item(key = "chat_list_header") {
                    ChatListHeader(state)
                }
                val chats = state.chats
                val onChatClick = secondArg as (ChatPreview) -> Unit
                // Rows are keyed by chat id, so ids must be unique within the list, because lazy
                // lists reject duplicate keys. Every row has a null content type.
                scope.items(
                    chats.size, key = {
                        chats[it].id
                    }, contentType = {
                        null
                    }, itemContent = {
                        ChatListItem(chats[it], onChatClick)
                    },
                )
            }

            else -> {
                // Builds one row per DisplayOption in declaration order, keyed by its name. A row
                // is shown as selected when it equals secondArg.
                val kinds = DisplayOption.values()
                val onClick = firstArg as (DisplayOption) -> Unit
                val label = secondArg as DisplayOption
                scope.items(
                    kinds.size, key = {
                        kinds[it].name
                    }, contentType = {
                        null
                    }, itemContent = {
                        val k = kinds[it]
                        DisplayOptionRow(k, k == label, onClick)
                    },
                )
            }
        }
    }

    fun onBounds(rect: Rect) {
        when (branch) {
            // Bounds are forwarded only while the tracker state is interactive.
            27 -> if ((firstArg as TrackerState).isInteractive) {
                (secondArg as (Rect) -> Unit).invoke(rect)
            }

            else -> {
                // The rect is shifted down by the current float offset before it is passed on. For
                // example, top 10 with offset 40 is reported as top 50.
                val onRect = firstArg as (Rect) -> Unit
                onRect.invoke(
                    rect.translate(
                        0f,
                        (secondArg as MutableFloatState).floatValue,
                    ),
                )
            }
        }
    }

    fun onToggle(value: Boolean) {
        when (branch) {
            // Only true opens the sheet. False does nothing in this branch.
            8 -> if (value) {
                val scope = firstArg as CoroutineScope
                val sheetState = secondArg as ModalBottomSheetState
                scope.launch {
                    sheetState.show()
                }
            }

            else -> {
                (secondArg as MutableState<Boolean>).value = false
                // The flag in secondArg has already been set to false for either value. The close
                // is logged only when the value is false, and it runs on Dispatchers.IO.
                if (!value) {
                    val viewModel = firstArg as HomeViewModel
                    val action = "close"
                    viewModel.launchSafely(Dispatchers.IO) {
                        viewModel.logAction(action)
                    }
                }
            }
        }
    }
}
