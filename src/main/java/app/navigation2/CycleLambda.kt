/*
 * Draws one of two composable bodies behind a single three-argument function object. The Compose
 * runtime calls invoke with a scope argument and its Composer, and content dispatches on variant
 * to either the chat input panel or the gestational age picker. The constructor values are fixed
 * at creation but cast to each variant's expected types only at render time, so a mismatched value
 * throws ClassCastException only when drawn. In the chat panel, the input type of the current
 * message picks the control, and each control reports back through a ChatActionLambda built from
 * the view model with its own numeric id. In the picker, a remembered visibility flag is shared by
 * the wheel picker and its confirm callback.
 */
package app.navigation2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.components.ChatInputBar
import app.chat.components.ChatOptions
import app.chat.components.ChatOptionsSelector
import app.chat.content.SuggestionsLambda
import app.chat.messages.UserInput as ChatMessage
import app.chat.model.ChatEventType as MessageType
import app.chat.replies.QuickReplyCard
import chat3.ChatEventHandler as ChatActionLambda
import chat3.SmallPadding as ChatContentPadding
import chat3.ChatDetailsViewModel
import chat3.ViewState
import app.common.SelectionLambda
import app.compose.util.content
import app.pregnancy.GestationalAgeLambda
import app.pregnancy2.ViewStateContent as GestationalAgeState
import app.ui.shared.WheelPicker
import app.ui.widgets.WheelPickerData
import cyvinia.menstruationtracker.fertilityapp.R
import kotlin.jvm.internal.Lambda

/**
 * Shared body of several composable lambdas; [variant] selects which one runs and
 * [data], [extra] and [handler] hold the values each of them captured. Variant 5 is the chat's
 * input panel and variant 15 the pregnancy settings' gestational age sheet; the other variants
 * stand in CycleLambdaMerged.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalLayoutApi::class)
class CycleLambda : Lambda<Unit>, Function3<Any?, Any?, Any?, Unit> {
    /**
     * Selects the branch in content; any value other than 5 or 15 draws nothing.
     */
    val variant: Int
    /**
     * Holds the chat message for variant 5 and the gestational age state for variant 15.
     */
    val data: Any?
    val extra: Any?
    val handler: Any?

    constructor(data: Any?, handler: Any?, extra: Any?, variant: Int) : super(3) {
        // Parameters come in the order data, handler, extra, variant, which differs from the field
        // order, so callers must pass handler second.
        this.variant = variant
        this.data = data
        this.handler = handler
        this.extra = extra
    }

    /**
     * Variant 5 takes an AnimatedVisibilityScope and variant 15 a ColumnScope.
     */
    private val content: @Composable (Any?) -> Unit = { argument ->
        when (variant) {
            5 -> (argument as AnimatedVisibilityScope).renderAnimatedVisibility()
            15 -> (argument as ColumnScope).renderModalSheet()
        }
    }

    @Composable
    private fun AnimatedVisibilityScope.renderAnimatedVisibility() {
        // A null message or a null input gives a null type, which falls to the else branch and
        // draws nothing.
        val message = data as ChatMessage?
        when (message?.input?.type) {
            MessageType.SELECT -> {
                // Reaching this branch means the input was non-null, so message and its input are
                // used without null checks.
                val quickReply = message.symptoms
                val meta = message.input
                // Ready-made symptom replies take precedence over the plain option list.
                if (quickReply != null) {
                    // Missing metadata or a missing multiple flag means single selection.
                    val multiSelect = meta.metadata?.multiple ?: false
                    QuickReplyCard(
                        quickReply,
                        multiSelect,
                        ChatActionLambda(handler as ChatDetailsViewModel, 1),
                    )
                } else {
                    // Options with null text become empty labels instead of being dropped, so
                    // indices still line up with metadata.options; missing metadata gives an empty
                    // list.
                    val options = meta.metadata?.options?.map { it.text ?: "" } ?: emptyList()
                    val multiSelect = meta.metadata?.multiple ?: false
                    ChatOptionsSelector(
                        options,
                        multiSelect,
                        ChatActionLambda(handler as ChatDetailsViewModel, 2),
                        Modifier.fillMaxWidth().padding(horizontal = ChatContentPadding),
                    )
                }
            }
            MessageType.CLICK -> {
                // Uses the same label mapping as the SELECT branch, but ChatOptions takes no
                // multi-select flag.
                val options = message.input.metadata?.options?.map { it.text ?: "" } ?: emptyList()
                ChatOptions(
                    options,
                    ChatActionLambda(handler as ChatDetailsViewModel, 3),
                    Modifier.fillMaxWidth().padding(horizontal = ChatContentPadding),
                )
            }
            // ERROR always offers one localized retry option and ignores the message's metadata.
            MessageType.ERROR -> ChatOptions(
                listOf(stringResource(R.string.alert_action_try_again)),
                ChatActionLambda(handler as ChatDetailsViewModel, 4),
                Modifier.fillMaxWidth().padding(horizontal = ChatContentPadding),
            )
            // For these types, extra must be a ViewState and handler a ChatDetailsViewModel, or
            // the casts throw.
            MessageType.TEXT, MessageType.TEXT_WITH_SUGGESTED_QUESTIONS -> {
                val viewState = extra as ViewState
                val viewModel = handler as ChatDetailsViewModel
                Column {
                    // Suggested questions are hidden while the keyboard is open.
                    val showSuggestions = !WindowInsets.isImeVisible &&
                        !viewState.suggestedQuestions.isNullOrEmpty() &&
                        viewState.userInput?.input?.type == MessageType.TEXT_WITH_SUGGESTED_QUESTIONS
                    // The check reads viewState.userInput rather than the captured message, so the
                    // two can differ. For example, a TEXT message still shows suggestions if the
                    // state's input is TEXT_WITH_SUGGESTED_QUESTIONS and the list is non-empty.
                    AnimatedVisibility(
                        showSuggestions,
                        content = SuggestionsLambda(viewState, 10, viewModel)
                            as @Composable AnimatedVisibilityScope.() -> Unit,
                    )
                    val onSend = ChatActionLambda(viewModel, 6)
                    // The 16 dp bottom padding applies only while the keyboard is open; otherwise
                    // the bar sits flush at the bottom.
                    ChatInputBar(
                        onSend = onSend,
                        modifier = Modifier.fillMaxWidth().padding(
                            start = ChatContentPadding,
                            end = ChatContentPadding,
                            bottom = if (WindowInsets.isImeVisible) 16.dp else 0.dp,
                        ),
                    )
                }
            }
            else -> Unit
        }
    }

    @Composable
    private fun ColumnScope.renderModalSheet() {
        // Checks variant again, so calling this with any variant other than 15 draws nothing.
        when (variant) {
            15 -> {
                // Starts true and survives recomposition; the same state object goes to the
                // confirm callback and feeds isVisible below.
                val isPickerVisible = remember { mutableStateOf(true) }
                Box(Modifier.fillMaxWidth()) {
                    val state = data as GestationalAgeState
                    val onEvent = handler as (Any?) -> Unit
                    val modifier = Modifier.navigationBarsPadding()
                    // Weeks run from 1 to state.maxWeeks and days from 1 to 7. For example,
                    // maxWeeks 40 gives 40 week entries, and a maxWeeks below 1 gives an empty
                    // week list.
                    val pickerData = WheelPickerData(
                        stringResource(R.string.gestational_age_picker_title),
                        (1..state.maxWeeks).toList(),
                        (1..7).toList(),
                        state.currentWeek,
                        state.currentDay,
                    )
                    val isVisible = isPickerVisible.value
                    // Rebuilt only when onEvent changes, so the picker keeps a stable callback
                    // across recompositions.
                    val onSelect = remember(onEvent) { SelectionLambda(13, onEvent) }
                    // Keyed on state, so a new state instance builds a new confirm callback while
                    // isPickerVisible keeps its value.
                    val onConfirm = remember(state) { GestationalAgeLambda(state, 5, isPickerVisible) }
                    WheelPicker(
                        pickerData,
                        onSelect,
                        isVisible,
                        modifier,
                        onConfirm = onConfirm,
                    )
                }
            }
        }
    }

    /**
     * The Compose runtime calls this with the argument, then the active Composer, then an Int. So
     * p2 must be that Composer; the argument is drawn by content on it. A p2 of any other type
     * throws ClassCastException before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (p2 as Composer).content { content(p1) }
    }
}
