/*
 * Renders the steps of an NPS feedback flow in Jetpack Compose. renderFeedbackStep picks one
 * screen for the current block and wires that screen's callbacks to NpsViewModel methods. Each
 * screen keeps its own input in local Compose state and reports to the view model through lambdas,
 * either on taps or from effects that fire when the screen enters or leaves composition or when a
 * watched value changes. The main action button on every screen turns into a progress indicator
 * once tapped, and no code here sets it back. promptTextField, ratingScale and ratingChip are the
 * shared input pieces used by the email, feedback and rate screens.
 */
package app.nps.feedback

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.reflect.KFunction3

import cyvinia.menstruationtracker.fertilityapp.R

import app.viewmodel.ViewModelHolder
import model.NpsBlock
import rating.ScoreSelector
import tech.torravel.npscore.models.NpsGroup
import app.theme.Palette.unselectedChip as ChipBackground
import app.theme.TitleTextColor as ChipContent
import app.theme.TagBackground as CloseButtonBackground
import app.theme.placeholderColor as unfocusedBorderColor
import viewmodel.NpsViewModel

/**
 * The Int overload of RoundedCornerShape takes a percentage of the shorter side, so the corner
 * radius grows with the height of the field. promptTextField uses this shape for its border.
 */
val cornerRadius = RoundedCornerShape(10)

/**
 * Shows the final thank-you step with one rate button. The step reports its own display and
 * removal through the effect below, not through buttons.
 */
@Composable
internal fun finishScreen(
    onOpenMarketClick: () -> Unit,
    onNotNowClick: () -> Unit,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Uses plain remember, not rememberSaveable, so the flag goes back to false whenever the
    // composable is created again. While it is true, the button cannot be tapped a second time.
    val progressVisible = remember {
        mutableStateOf(false)
    }
    // The Unit key runs this effect once, on first composition. It calls onNotNowClick
    // immediately, and the onDispose block calls onDoneClick once when the screen leaves
    // composition, whatever the user tapped.
    DisposableEffect(Unit) {
        onNotNowClick()
        onDispose { onDoneClick() }
    }
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.common_thank_you),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.nps_feedback_finish_msg),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(Modifier.height(24.dp))
        // Fades between the button and a spinner. Tapping the button sets the flag before calling
        // onOpenMarketClick, so the spinner replaces the button for the rest of this screen's
        // life.
        Crossfade(targetState = progressVisible.value, label = "") { isLoading ->
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                Button(
                    onClick = {
                        progressVisible.value = true
                        onOpenMarketClick()
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.common_rate))
                }
            }
        }
    }
}

/**
 * Shows the invitation step. What it reports on leaving depends on whether OK was tapped while it
 * was visible.
 */
@Composable
internal fun invitationScreen(
    onOkBtnClick: () -> Unit,
    onNoThanksClick: () -> Unit,
    onRemindMeLaterClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val progressVisible = remember {
        mutableStateOf(false)
    }
    // The effect runs once, on first composition, and calls onNoThanksClick straight away. The
    // dispose block then decides whether leaving the screen also counts as "remind me later".
    DisposableEffect(Unit) {
        onNoThanksClick()
        onDispose {
            // progressVisible only becomes true through the OK button. Leaving without tapping OK
            // calls onRemindMeLaterClick, and leaving after OK calls nothing more.
            if (!progressVisible.value) {
                onRemindMeLaterClick()
            }
        }
    }
    Column(modifier = modifier) {
        Image(
            painter = painterResource(R.drawable.design_ic_bot_smile),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(0.5f)
                .aspectRatio(1.78f)
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.nps_invitation_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.nps_invitation_message),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(24.dp))
        Crossfade(targetState = progressVisible.value, label = "") { isLoading ->
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                Button(
                    onClick = {
                        progressVisible.value = true
                        onOkBtnClick()
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.common_ok))
                }
            }
        }
    }
}

/**
 * Chooses the screen for the given block and routes its events to NpsViewModel. The email text and
 * the pro flag come from the caller rather than from the block.
 */
@Composable
fun renderFeedbackStep(
    block: NpsBlock,
    email: String,
    isPro: Boolean,
    viewModelHolder: ViewModelHolder,
    modifier: Modifier = Modifier
) {
    // An unchecked cast. If the holder has any other view model type, this throws a
    // ClassCastException during composition.
    val viewModel = viewModelHolder.viewModel as NpsViewModel
    Box(modifier = modifier) {
        // The invitation sits closer to the top than the other steps
        val contentModifier = Modifier.padding(
            start = 16.dp,
            top = if (block == SimpleNpsBlock.Invitation) 24.dp else 40.dp,
            end = 16.dp,
            bottom = 16.dp
        )
        // Singleton steps are matched by equality and feedback steps by type. Any other block
        // falls into the empty else branch and draws nothing inside the Box.
        when (block) {
            SimpleNpsBlock.Invitation -> {
                invitationScreen(
                    onOkBtnClick = { viewModel.onInvitationOkClick() },
                    onNoThanksClick = { viewModel.onInvitationNoThanksClick() },
                    onRemindMeLaterClick = { viewModel.onInvitationRemindMeLaterClick() },
                    modifier = contentModifier
                )
            }
            SimpleNpsBlock.Finish -> {
                finishScreen(
                    onOpenMarketClick = { viewModel.onOpenMarketClick() },
                    onNotNowClick = { viewModel.onNotNowClick() },
                    onDoneClick = { viewModel.onFinishDoneClick() },
                    modifier = contentModifier
                )
            }
            SimpleNpsBlock.Email -> {
                emailStep(
                    userEmail = email,
                    onEmailChange = { viewModel.onEmailChanged(it) },
                    onSubmitRequested = { viewModel.onEmailSubmit(it) },
                    modifier = contentModifier
                )
            }
            is FeedbackBlock -> {
                // No contentModifier is passed here, because feedbackForm applies its own padding
                // of the same size (40 dp at the top) inside its scrolling column. onSend is a
                // function reference, so the view model method must take String, Boolean, Boolean.
                feedbackForm(
                    withProspectPlus = block.withProspectPlus,
                    group = block.group,
                    onShown = { viewModel.onFeedbackShown() },
                    onFeedbackTextChange = { viewModel.onFeedbackTextChanged(it) },
                    onSend = viewModel::onNpsFeedbackSubmit
                )
            }
            // The pro flag for this step comes from the isPro argument, not from the block.
            SimpleNpsBlock.Rate -> {
                rateScreen(
                    withProspectPlus = isPro,
                    onRateSet = { viewModel.onRateSet(it) },
                    onNextClick = { viewModel.onRateNextClick() },
                    onPlayRateClick = { viewModel.onPlayRateClick() },
                    modifier = contentModifier
                )
            }

            else -> {}
        }
    }
}

/**
 * Email step: an editable field seeded from the caller, plus a send button that stays disabled
 * while the field is empty.
 */
@Composable
private fun emailStep(
    userEmail: String,
    onEmailChange: (String) -> Unit,
    onSubmitRequested: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keying remember on userEmail discards local edits and restarts from the new value whenever
    // the caller passes a different email.
    var email by remember(userEmail) {
        mutableStateOf(userEmail)
    }
    val progressVisible = remember {
        mutableStateOf(false)
    }
    // Keyed on emptiness rather than on the text, so the view model hears only when emptiness
    // flips, plus once on first composition. For example, typing "a" then "ab" into an empty field
    // reports "a" only, and clearing the field later reports "".
    LaunchedEffect(email.isEmpty()) {
        onEmailChange(email)
    }
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        Text(
            text = stringResource(R.string.common_thank_you),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )

        Spacer(Modifier.height(16.dp))

        promptTextField(
            text = email,
            onTextChange = {
                email = it
            },
            prompt = stringResource(R.string.common_email_input_prompt),
            textStyle = MaterialTheme.typography.bodyLarge,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        )

        Spacer(Modifier.height(24.dp))

        // The Pair key makes the emptiness change animate too. The button crossfades between
        // enabled and disabled, not only into the spinner.
        Crossfade(targetState = Pair(email.isEmpty(), progressVisible.value), label = "") { (isInputEmpty, isLoading) ->
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                // The submit call receives the full current text, so it does not depend on the
                // partial updates sent by the effect above.
                Button(
                    onClick = {
                        progressVisible.value = true
                        onSubmitRequested.invoke(email)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isInputEmpty
                ) {
                    Text(text = stringResource(id = R.string.common_send))
                }
            }
        }
    }
}

/**
 * Rate step: the user picks a score on the scale, and Next is enabled once a score exists.
 */
@Composable
private fun rateScreen(
    withProspectPlus: Boolean,
    onRateSet: (Int) -> Unit,
    onNextClick: () -> Unit,
    onPlayRateClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Calls onPlayRateClick on first composition when withProspectPlus is true, and again whenever
    // the flag changes back to true. The rating UI is still shown either way.
    LaunchedEffect(withProspectPlus) {
        if (withProspectPlus) {
            onPlayRateClick()
        }
    }
    // -1 means no score picked yet
    var rate by rememberSaveable {
        mutableStateOf(-1)
    }
    // The scale and the Next button read this animated value, not rate. A first pick of 7
    // therefore steps through -1, 0, ..., 7, so the highlighted chip travels across the scale
    // before settling.
    val animatedRate by animateIntAsState(rate)
    val progressVisible = remember {
        mutableStateOf(false)
    }
    // Also runs on first composition, which reports -1 before the user picks anything. After that
    // it reports each new raw score once.
    LaunchedEffect(rate) {
        onRateSet(rate)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        Text(
            text = stringResource(R.string.nps_rate_title),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )
        ratingScale(
            rate = animatedRate,
            onRateSet = { rate = it },
            modifier = Modifier.fillMaxWidth()
        )
        Crossfade(targetState = progressVisible.value, label = "") { isLoading ->
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                // Enabled as soon as the animated value reaches 0. Because the score survives
                // recreation through rememberSaveable, a restored score keeps Next enabled.
                Button(
                    onClick = {
                        progressVisible.value = true
                        onNextClick()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = animatedRate >= 0
                ) {
                    Text(text = stringResource(id = R.string.common_next))
                }
            }
        }
    }
}

/**
 * Free-text feedback step. It has a send button and an overlaid close button, and both report
 * through the same three-argument onSend.
 */
@Composable
private fun feedbackForm(
    withProspectPlus: Boolean,
    group: NpsGroup,
    onShown: () -> Unit,
    onFeedbackTextChange: (String) -> Unit,
    onSend: KFunction3<String, Boolean, Boolean, Unit>,
    modifier: Modifier = Modifier
) {
    val progressVisible = remember {
        mutableStateOf(false)
    }
    // Runs once per entry into composition. Recomposition does not repeat it.
    LaunchedEffect(Unit) {
        onShown()
    }
    // Plain remember: the typed text and the checkbox are lost if the composable is created again.
    var feedbackText by remember {
        mutableStateOf("")
    }
    var wannaTellMore by remember {
        mutableStateOf(false)
    }
    // Same emptiness-keyed reporting as the email step. The view model gets the text on first
    // composition and whenever it switches between empty and non-empty, not on every keystroke.
    LaunchedEffect(feedbackText.isEmpty()) {
        onFeedbackTextChange(feedbackText)
    }

    val feedbackTextFieldTitle = if (withProspectPlus) {
        R.string.nps_feedback_give_feedback_prompt
    } else {
        R.string.nps_feedback_add_text_prompt
    }

    // Three cases. Pro users see the promoter text when their group is Promoter and the other text
    // otherwise; everyone else sees the generic subtitle regardless of group. The middle condition
    // reduces to withProspectPlus once the first has failed.
    val subtitle =
        if (withProspectPlus && group == NpsGroup.Promoter) {
            R.string.nps_feedback_subtitle_promoter
        } else if (withProspectPlus && group != NpsGroup.Promoter) {
            R.string.nps_feedback_subtitle_other
        } else {
            R.string.nps_feedback_subtitle
        }

    // The Box stacks the scrolling column and the close button, so the button stays pinned to the
    // top end while the content scrolls beneath it.
    Box(modifier = Modifier) {
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.common_thank_you),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(subtitle),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(16.dp))

            promptTextField(
                text = feedbackText,
                onTextChange = { feedback ->
                    feedbackText = feedback
                },
                prompt = stringResource(feedbackTextFieldTitle),
                minLines = 3,
                maxLines = 5,
                textStyle = MaterialTheme.typography.bodyLarge
            )

            // The "tell more" checkbox appears only for non-pro users. For pro users wannaTellMore
            // stays false, so their send always passes false as the second argument.
            if (withProspectPlus.not()) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The whole row toggles the box, with no ripple because indication is
                            // null. The Checkbox also updates the same state directly, so tapping
                            // either one has the same effect.
                            wannaTellMore = !wannaTellMore
                        },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = wannaTellMore,
                        onCheckedChange = { wannaTellMore = it }
                    )
                    Text(
                        text = stringResource(R.string.nps_feedback_wanna_tell_more),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            Spacer(Modifier.height(24.dp))
            Crossfade(targetState = progressVisible.value, label = "") { isLoading ->
                if (isLoading) {
                    CircularProgressIndicator()
                } else {
                    // Send passes the current text, the checkbox value and false. The close button
                    // passes the text, false and true, and it is disabled once this spinner is
                    // showing.
                    Button(
                        onClick = {
                            progressVisible.value = true
                            onSend(feedbackText, wannaTellMore, false)
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(text = stringResource(R.string.common_send))
                    }
                }
            }
        }

        // Close button in the top end corner
        Button(
            onClick = { onSend(feedbackText, false, true) },
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.TopEnd),
            enabled = !progressVisible.value,
            colors = ButtonDefaults.buttonColors(containerColor = CloseButtonBackground)
        ) {
            // The close button does not set progressVisible, so it can be tapped more than once
            // until the screen changes.
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * Labels for the two ends of the scale sit above a ScoreSelector. The selector draws each score as
 * a ratingChip.
 */
@Composable
private fun ratingScale(
    rate: Int,
    onRateSet: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.nps_rate_not_likely),
                fontSize = 16.sp
            )
            Text(
                text = stringResource(R.string.nps_rate_likely),
                fontSize = 16.sp
            )
        }
        // Positional arguments are passed in order: the current value, the change callback, the
        // chip renderer, the modifier and 10. Each chip shows its score as a decimal string and is
        // highlighted when isSelected is true.
        ScoreSelector(
            rate,
            onRateSet,
            { score: Int, isSelected: Boolean -> ratingChip(score.toString(), isSelected) },
            Modifier.fillMaxWidth(),
            10
        )
    }
}

/**
 * Bordered text field. A prompt shows while the field is empty, and a clear button shows while the
 * field is focused and has text. It holds no text state of its own, so the caller owns the value
 * through onTextChange.
 */
@Composable
fun promptTextField(
    text: String,
    onTextChange: (String) -> Unit,
    prompt: String,
    minLines: Int = 1,
    maxLines: Int = 1,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Filled in by onFocusChanged on the field. It drives both the border colour and whether the
    // clear button is shown.
    var isFocused by remember {
        mutableStateOf(false)
    }
    // The unfocused colour comes from the imported unfocusedBorderColor, called with the current
    // text style.
    val borderColor = if (isFocused) MaterialTheme.colorScheme.primary else unfocusedBorderColor(textStyle)

    BasicTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused = it.isFocused },
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = maxLines,
        minLines = minLines,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, borderColor, cornerRadius)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The prompt is drawn first and the inner field on top of it in the same Box. The
                // prompt disappears as soon as text is non-empty, so the two never overlap with
                // content.
                Box(modifier = Modifier.weight(1f)) {
                    if (text.isEmpty()) {
                        Text(
                            text = prompt,
                            style = textStyle
                        )
                    }
                    innerTextField()
                }
                // Clears the input while the field is focused
                if (isFocused && text.isNotEmpty()) {
                    // Clearing goes through onTextChange(""), so the caller's state becomes empty.
                    // In the email and feedback steps, this also fires their emptiness-keyed
                    // effects.
                    IconButton(onClick = { onTextChange("") }) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
        }
    )
}

/**
 * A 28 dp circle showing one score. It uses the theme's primary colours when selected and the
 * imported chip colours otherwise.
 */
@Composable
private fun ratingChip(
    text: String,
    isSelected: Boolean
) {
    val backgroundColor = if (isSelected) MaterialTheme.colorScheme.primary else ChipBackground
    val textColor = if (isSelected) MaterialTheme.colorScheme.onPrimary else ChipContent

    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
