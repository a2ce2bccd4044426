package app.navigation2

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SheetSubmitLambda
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.chat.components.ChatInputBar
import app.chat.components.ChatOptions
import app.chat.components.ChatOptionsSelector
import app.chat.components.PermissionSheetContent
import app.chat.content.SuggestionsLambda
import app.chat.feedback.DislikeFeedbackSheet
import app.chat.messages.ChatItem
import app.chat.messages.ChatMessage
import app.chat.messages.UserInput
import app.chat.model.MessageType
import app.chat.replies.QuickReplyCard
import app.chat.sheets.FeedbackSheet
import app.chat.sheets.LikeFeedbackSheet
import app.chat.style.MessageStyle
import chat3.ChatActionLambda
import app.chat3.ChatCallbackLambda
import app.chat3.ChatContent
import app.chat3.ChatContentPadding
import chat3.ChatDetailsViewModel
import chat3.ChatEvent
import chat3.ChatEventDefault
import chat3.Dislike
import chat3.Like
import chat3.ViewState
import app.common.CommonLambda
import app.common.SelectionLambda
import app.common.ValueChangeLambda
import app.content.ContentLoaded
import app.content.ContentState
import app.content.ContentStatus
import app.content.ui.ContentError
import app.content.ui.ContentLoading
import app.content.ui.ContentView
import app.cycles.CycleBanner
import app.cycles.CycleBannerCard
import app.cycles.CycleMetric
import app.cycles.CycleRowWidth
import app.cycles.table.CyclesTable
import app.cycles.table.CyclesTableState
import app.events.ActionEventLambda
import app.events.CallbackLambda
import app.events.ClickEventLambda
import app.events.InputEventLambda
import app.events.RetryEventLambda
import app.events.SelectEventLambda
import app.feedback.ProgressStyles
import app.feedback.ReportSubmitLambda
import app.feedback.SubmitLambda
import app.insights.Insight
import app.insights.InsightDetails
import app.insights.actions.InsightDismissLambda
import app.insights.card.CloseIconContent
import app.insights.card.InsightCard
import app.launcher.ResultLauncher
import app.notes.ClearButtonContent
import app.notes.NoteEditState
import app.notes.NoteTextField
import app.pregnancy.GestationalAgeLambda
import app.pregnancy.GestationalAgeState
import app.settings.SettingsState
import app.theme.AppColors
import app.theme.LocalHeaderProgress
import app.ui.actions.ContextActionLambda
import app.ui.actions.MessageFadeLambda
import app.ui.components.LinkButton
import app.ui.components.PrimaryButton
import app.ui.components.ProgressButton
import app.ui.components.SecondaryButton
import app.ui.lambdas.PlaceholderLambda
import app.ui.lambdas.ViewModelCallbackLambda
import app.ui.shared.ChatInfoSheet
import app.ui.shared.InsightDetailsContent
import app.ui.shared.WheelPicker
import app.ui.text.TextDelegate
import app.ui.widgets.AppTextField
import app.ui.widgets.ErrorState
import app.ui.widgets.WheelPickerData
import app.web.WebContent
import app.web.WebError
import app.web.WebLoading
import app.web.WebLoadingView
import app.web.WebPage
import app.web.WebViewModel
import app.web.WebViewState
import app.web.actions.PageEventLambda
import app.web.actions.ReloadLambda
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * Shared body of several composable lambdas; [variant] selects which one runs and
 * [data], [extra] and [handler] hold the values each of them captured.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
class CycleLambda : Lambda<Unit>, Function3<Any?, Any?, Any?, Unit> {
    /**
     * Every branch casts data, extra and handler to the types that variant expects. A constructor
     * call that passes values in the wrong slots fails only when that variant is drawn.
     */
    val variant: Int
    val data: Any?
    val extra: Any?
    val handler: Any?

    constructor(variant: Int, data: Any?, extra: Any?, handler: Function1<*, *>) : super(3) {
        this.variant = variant
        this.data = data
        this.extra = extra
        this.handler = handler
    }

    /**
     * Overloads differ only in parameter order and declared types, and all of them fill the same
     * four fields. A call whose third argument is a State matches this overload before the
     * all-Any? one, so that value goes to data, not extra.
     */
    constructor(handler: Any?, extra: Any?, data: State<*>, variant: Int) : super(3) {
        this.variant = variant
        this.handler = handler
        this.extra = extra
        this.data = data
    }

    constructor(data: Any?, handler: Any?, extra: Any?, variant: Int) : super(3) {
        this.variant = variant
        this.data = data
        this.handler = handler
        this.extra = extra
    }

    constructor(handler: Function<*>, data: State<*>, extra: Any?, variant: Int) : super(3) {
        this.variant = variant
        this.handler = handler
        this.data = data
        this.extra = extra
    }

    /**
     * Each variant expects one argument type: PaddingValues for 0, 1, 2, 9, 13, 14 and 16;
     * ColumnScope for 3 and 8; AnimatedVisibilityScope for 4; ContentState for 6;
     * WebViewState for 7; Pair<Boolean, Boolean> for 10; Boolean for 11 and 12. Any variant not
     * listed, such as 18, falls through to the insight-text branch of renderModalSheet and must
     * supply a ColumnScope there.
     */
    private val content: @Composable (Any?) -> Unit = { argument ->
        when (variant) {
            0, 1, 2, 9, 13, 14, 16 -> renderScaffoldContent(argument as PaddingValues)
            3, 8 -> (argument as ColumnScope).renderModalSheet()
            4 -> (argument as AnimatedVisibilityScope).renderAnimatedVisibility()
            6 -> when (val targetState = argument as ContentState) {
                is ContentLoaded -> ContentView(
                    targetState.title,
                    data as Int?,
                    targetState.body,
                    handler as (Any?) -> Unit,
                    extra as (Any?) -> Unit,
                )
                // ERROR and LOADING are matched by equality, while ContentLoaded is matched by
                // type. Any other state draws nothing.
                ContentStatus.ERROR -> {
                    val onEvent = handler as (Any?) -> Unit
                    // Remembering on onEvent keeps the same retry lambda across recompositions
                    // until onEvent itself changes.
                    ContentError(remember(onEvent) { RetryEventLambda(15, onEvent) })
                }
                ContentStatus.LOADING -> ContentLoading()
                else -> Unit
            }
            7 -> when (val targetViewState = argument as WebViewState) {
                is WebContent -> {
                    // The WebError branch also needs data to be a WebViewModel.
                    val viewModel = data as WebViewModel
                    WebPage(
                        targetViewState.page,
                        PageEventLambda(viewModel, handler as CoroutineScope, extra as SheetState, 6),
                        ViewModelCallbackLambda(4, viewModel),
                        viewModel::openUrl,
                    )
                }
                WebLoading -> WebLoadingView()
                is WebError -> ErrorState(ReloadLambda(data as WebViewModel, 3, targetViewState))
                else -> Unit
            }
            10 -> {
                // The first value is "submitted" and the second is "submitting". Submitting takes
                // precedence, so (true, true) shows the progress button, (true, false) shows
                // Cancel and (false, false) shows Submit.
                val (isSubmitted, isSubmitting) = argument as Pair<Boolean, Boolean>
                val modifier = Modifier.fillMaxWidth()
                if (isSubmitting) {
                    ProgressButton(ProgressStyles.Report, modifier)
                } else if (isSubmitted) {
                    val onEvent = handler as (Any?) -> Unit
                    SecondaryButton(
                        remember(onEvent) { CallbackLambda(6, onEvent) },
                        stringResource(R.string.common_cancel),
                        modifier,
                    )
                } else {
                    val onEvent = handler as (Any?) -> Unit
                    val selectedOption = data as MutableState<*>
                    val comment = extra as MutableState<*>
                    // The comment state is not a key. The remembered lambda keeps the first
                    // comment state object until onEvent or selectedOption changes.
                    val onClick = remember(onEvent, selectedOption) {
                        ReportSubmitLambda(onEvent, comment, selectedOption, 0)
                    }
                    PrimaryButton(onClick, stringResource(R.string.common_submit), modifier)
                }
            }
            11, 12 -> renderSubmitButton(argument as Boolean)
            17 -> InsightCard(data as Insight, extra as LocalDate, onEvent = handler as (Any?) -> Unit)
            else -> (argument as ColumnScope).renderModalSheet()
        }
    }

    @Composable
    private fun ColumnScope.renderModalSheet() {
        when (variant) {
            3 -> {
                // Reading value during composition makes the sheet switch whenever the event
                // changes. Like and Dislike are matched by type, while FEEDBACK and INFO are
                // matched by equality. Any other event shows no sheet.
                val chatEvent = handler as MutableState<ChatEvent>
                when (chatEvent.value) {
                    is Like -> LikeFeedbackSheet(
                        data as ModalBottomSheetState,
                        onSubmit = CommonLambda(extra as ChatDetailsViewModel, 11, chatEvent),
                    )
                    is Dislike -> DislikeFeedbackSheet(
                        sheetState = data as ModalBottomSheetState,
                        onSubmit = SheetSubmitLambda(extra as ChatDetailsViewModel, 20, chatEvent),
                    )
                    ChatEventDefault.FEEDBACK -> FeedbackSheet(
                        data as ModalBottomSheetState,
                        onDismiss = ChatActionLambda(extra as ChatDetailsViewModel, 0),
                    )
                    ChatEventDefault.INFO -> ChatInfoSheet(
                        onDismiss = ChatCallbackLambda(extra as ChatDetailsViewModel, 9),
                    )
                    else -> Unit
                }
            }
            8 -> {
                val isLoading = (data as SettingsState).isLoading
                val onEvent = handler as (Any?) -> Unit
                // This callback is not remembered, so it is rebuilt on every recomposition,
                // whereas onDismiss is kept for as long as onEvent is unchanged.
                val onResult = CommonLambda(onEvent, 18, extra as ResultLauncher)
                val onDismiss = remember(onEvent) { CallbackLambda(4, onEvent) }
                PermissionSheetContent(onDismiss, onResult, isLoading)
            }
            else -> {
                Box(Modifier.fillMaxWidth()) {
                    val insight = data as Insight
                    val onEvent = handler as (Any?) -> Unit
                    // Delegation requires extra to provide a getValue operator that yields
                    // AnnotatedString. The value is read while composing Text.
                    val text: AnnotatedString by (extra as TextDelegate)
                    Text(
                        text,
                        Modifier.padding(start = 16.dp, top = 20.dp, end = 30.dp, bottom = 16.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The close button is shown only when the insight has a dismiss action.
                    if (insight.dismissAction != null) {
                        val modifier = Modifier.padding(8.dp).size(20.dp).align(Alignment.TopEnd)
                        val onClick = remember(onEvent, insight) { InsightDismissLambda(16, insight, onEvent) }
                        IconButton(onClick = onClick, modifier = modifier, content = CloseIconContent)
                    }
                }
            }
        }
    }

    @Composable
    private fun renderScaffoldContent(paddingValues: PaddingValues) {
        when (variant) {
            0 -> {
                // Paddings accumulate in order: the scaffold insets, then the fixed 16/24/16/16
                // dp, then the navigation bar, then the keyboard.
                Column(
                    Modifier.fillMaxSize()
                        .padding(paddingValues)
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                        .navigationBarsPadding()
                        .imePadding(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Reading viewState.value here makes the field and the save button recompose
                    // when the email changes.
                    val viewState = data as State<ChangeEmailViewState>
                    val onEvent = handler as (Any?) -> Unit
                    val focusRequester = extra as FocusRequester
                    val email = viewState.value.email.value
                    val isValid = viewState.value.email.isValid
                    val label = stringResource(R.string.common_email)
                    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
                    val onDone = remember(viewState, onEvent) { CommonLambda(onEvent, 7, viewState) }
                    val keyboardActions = KeyboardActions(onDone = onDone)
                    val onValueChange = remember(onEvent) { ValueChangeLambda(20, onEvent) }
                    val onClear = remember(onEvent) { ClickEventLambda(7, onEvent) }
                    AppTextField(
                        email,
                        onValueChange,
                        isValid,
                        label = label,
                        keyboardActions = keyboardActions,
                        keyboardOptions = keyboardOptions,
                        onClear = onClear,
                        focusRequester = focusRequester,
                    )
                    Text(
                        stringResource(R.string.change_email_prompt),
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        color = AppColors.TextSecondary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The weight pushes the save button to the bottom of the full-height column.
                    Spacer(Modifier.weight(1f))
                    // The button is enabled only while the email is valid.
                    PrimaryButton(
                        remember(onEvent) { ClickEventLambda(8, onEvent) },
                        stringResource(R.string.common_save_changes),
                        Modifier.fillMaxWidth(),
                        viewState.value.email.isValid,
                    )
                }
            }
            1 -> {
                val topBar = handler as @Composable BoxScope.() -> Unit
                val progress = data as State<Float>
                val body = extra as @Composable (PaddingValues) -> Unit
                // The body is drawn first and the top bar second, so the top bar lies over the
                // body inside the Box.
                Box {
                    // The progress value is read here, so a change in progress recomposes the
                    // provider and the body it wraps.
                    CompositionLocalProvider(LocalHeaderProgress provides progress.value) {
                        body(paddingValues)
                    }
                    topBar()
                }
            }
            2 -> ChatContent(
                paddingValues,
                (data as State<ViewState>).value,
                handler as LazyListState,
                extra as ChatDetailsViewModel,
            )
            // The data content is called first, then the handler content inside the given
            // BoxWithConstraintsScope with the same padding.
            9 -> {
                (data as @Composable (PaddingValues) -> Unit)(paddingValues)
                (handler as @Composable BoxWithConstraintsScope.(PaddingValues) -> Unit)(
                    extra as BoxWithConstraintsScope,
                    paddingValues,
                )
            }
            13 -> {
                Column(Modifier.fillMaxSize().padding(paddingValues).verticalScroll(rememberScrollState())) {
                    val banner = data as CycleBanner?
                    val tableState = extra as CyclesTableState
                    val onEvent = handler as (Any?) -> Unit
                    Spacer(Modifier.height(16.dp))
                    // A null banner skips the card, and the table starts right after the first
                    // spacer.
                    if (banner != null) {
                        CycleBannerCard(
                            banner,
                            remember(onEvent) { SelectEventLambda(28, onEvent) },
                            Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 20.dp),
                        )
                    }
                    val onSelect = remember(onEvent) { SelectEventLambda(29, onEvent) }
                    val onClick = remember(onEvent) { CallbackLambda(25, onEvent) }
                    val onInput = remember(onEvent) { InputEventLambda(0, onEvent) }
                    CyclesTable(
                        tableState,
                        onSelect,
                        onClick,
                        CycleMetric.PERIOD_LENGTH,
                        CycleMetric.CYCLE_LENGTH,
                        onInput,
                        CycleRowWidth,
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    )
                    Spacer(Modifier.height(16.dp))
                    LinkButton(
                        onClick = remember(onEvent) { CallbackLambda(26, onEvent) },
                        text = stringResource(R.string.cycles_history_btn_log_more_periods),
                        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                    )
                    // This adds 16 dp on top of the navigation-bar inset, so the link is not
                    // hidden behind the bar.
                    Spacer(Modifier.height(16.dp).navigationBarsPadding())
                }
            }
            14 -> {
                Column(
                    Modifier.fillMaxSize()
                        .padding(paddingValues)
                        .padding(16.dp)
                        .navigationBarsPadding()
                        .imePadding(),
                ) {
                    val noteState = data as NoteEditState
                    val focusRequester = extra as FocusRequester
                    val onEvent = handler as (Any?) -> Unit
                    val textStyle = MaterialTheme.typography.bodyLarge
                    val modifier = Modifier.focusRequester(focusRequester).fillMaxWidth()
                    val onValueChange = remember(onEvent) { InputEventLambda(5, onEvent) }
                    NoteTextField(
                        noteState.input,
                        onValueChange,
                        modifier,
                        textStyle,
                        minLines = 3,
                        placeholder = PlaceholderLambda(8, noteState) as @Composable () -> Unit,
                    )
                    Spacer(Modifier.height(16.dp))
                    // The clear button appears only once the note has at least one character.
                    if (noteState.input.text.length > 0) {
                        TextButton(
                            onClick = remember(onEvent) { ActionEventLambda(2, onEvent) },
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(start = 24.dp, top = 11.dp, end = 24.dp, bottom = 11.dp),
                            content = ClearButtonContent,
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    val saveText = stringResource(R.string.common_save_changes)
                    PrimaryButton(
                        remember(onEvent) { ActionEventLambda(3, onEvent) },
                        saveText,
                        Modifier.fillMaxWidth(),
                        noteState.canSave,
                    )
                }
            }
            else -> InsightDetailsContent(
                data as InsightDetails,
                handler as () -> Unit,
                extra as () -> Unit,
                Modifier.padding(paddingValues),
            )
        }
    }

    @Composable
    private fun AnimatedVisibilityScope.renderAnimatedVisibility() {
        when (variant) {
            4 -> {
                val item = data as ChatItem
                // The content animates between true and false, where true means the item is a
                // UserInput.
                AnimatedContent(
                    targetState = item is UserInput,
                    label = "message_fade",
                    content = MessageFadeLambda(item, handler as MessageStyle, extra as ChatDetailsViewModel, 2)
                        as @Composable AnimatedContentScope.(Boolean) -> Unit,
                )
            }
        }
    }

    @Composable
    private fun renderSubmitButton(isActive: Boolean) {
        when (variant) {
            // For variant 11, isActive means submitting and shows the progress button instead of
            // Submit.
            11 -> if (isActive) {
                ProgressButton(ProgressStyles.Submit, Modifier.fillMaxWidth())
            } else {
                val onSubmit = handler as () -> Unit
                val isSubmitting = extra as MutableState<Boolean>
                val onClick = remember(onSubmit) { SubmitLambda(onSubmit, isSubmitting, 2) }
                PrimaryButton(
                    onClick,
                    stringResource(R.string.common_submit),
                    Modifier.fillMaxWidth(),
                    (data as State<Int>).value > 0,
                )
            }
            else -> if (isActive) {
                // For variant 12, isActive selects the submit path, and the submitting flag then
                // picks progress or Submit. When isActive is false, Cancel is shown.
                val isSubmitting = extra as MutableState<Boolean>
                if (isSubmitting.value) {
                    ProgressButton(ProgressStyles.Rating, Modifier.fillMaxWidth())
                } else {
                    val onSubmit = data as () -> Unit
                    // The same isSubmitting state that chooses the progress button is handed to
                    // the click lambda.
                    val onClick = remember(onSubmit) { SubmitLambda(onSubmit, isSubmitting, 3) }
                    PrimaryButton(onClick, stringResource(R.string.common_submit), Modifier.fillMaxWidth())
                }
            } else {
                SecondaryButton(
                    handler as () -> Unit,
                    stringResource(R.string.common_cancel),
                    Modifier.fillMaxWidth(),
                    isLoading = false,
                )
            }
        }
    }

    /**
     * The Compose runtime calls this with the argument, then the active Composer, then an Int. So
     * p2 must be that Composer and p3 any Number, which is narrowed with toInt(). The same three
     * values are passed to content with its hidden parameters made explicit. A p2 of any other
     * type throws ClassCastException before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (content as (Any?, Composer, Int) -> Unit).invoke(p1, p2 as Composer, (p3 as Number).toInt())
    }
}
