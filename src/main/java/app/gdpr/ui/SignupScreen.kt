/*
 * Builds the onboarding consent step in Compose. SignupRoute picks a screen name from the
 * onboarding view model and passes its callbacks to SignupContent, which gets a GdprViewModel for
 * that name and renders its state. That state flows one way into GdprConsentSection, which shows
 * three agreement checkboxes with tappable links, and into SubmitButton, which shows the
 * accept-all and continue actions. Both send GdprAction values back to the view model. The
 * composables keep no consent state of their own beyond scroll and interaction state; the view
 * model's navigateNextEvents are forwarded to the onboarding callback, and onScreenOpened is
 * called when the content enters composition.
 */
package app.gdpr.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import onboarding2.OnboardingViewModel
import ui.CollectFlowEffect as CollectEvents
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import textutils.charSequenceResource
import textutils.rememberLinkedText

/**
 * The onboarding's consent step: the header image, the three agreements and accept all / accept,
 * over [GdprViewModel]; the root view model goes on once the consent is saved.
 */
@Composable
fun SignupRoute(
    rootViewModel: OnboardingViewModel,
    actionHandler: (SignFragmentAction) -> Unit
) {
    // The screen name depends only on whether socAuthData is set: non-null gives
    // "without_account_screen", null gives "signup_screen". The three document callbacks only
    // forward a SignFragmentAction to actionHandler; nothing here records that a document was
    // opened.
    SignupContent(
        screenName = if (rootViewModel.socAuthData != null) "without_account_screen" else "signup_screen",
        onSignupEvent = ActionHandlerReference(0, rootViewModel),
        onSkip = AcceptAllReference(0, rootViewModel),
        onTerms = { actionHandler(SignFragmentAction.SIGN_SHOW_TERMS) },
        onPersonalData = { actionHandler(SignFragmentAction.SIGN_SHOW_POLICY) },
        onAcceptAll = { actionHandler(SignFragmentAction.SIGN_SHOW_GDPR) }
    )
}

@Composable
fun SignupContent(
    screenName: String,
    onSignupEvent: (Boolean) -> Unit,
    onSkip: () -> Unit,
    onTerms: () -> Unit,
    onPersonalData: () -> Unit,
    onAcceptAll: () -> Unit
) {
    // Koin builds the view model with screenName as its parameter. As with any ViewModel kept by
    // its owner, a later change to screenName does not rebuild an instance that already exists.
    val viewModel: GdprViewModel = koinViewModel { parametersOf(screenName) }
    // GdprViewState() is shown until the first state is emitted.
    val state by viewModel.uiState.collectAsState(initial = GdprViewState())

    // Each Boolean emitted by navigateNextEvents is passed unchanged to onSignupEvent, which is
    // built over the root view model in SignupRoute.
    CollectEvents(viewModel.navigateNextEvents) { onSignupEvent(it) }

    // Keyed on Unit, so onScreenOpened runs once each time SignupContent enters composition, not
    // on every recomposition caused by a new state.
    LaunchedEffect(Unit) {
        viewModel.onScreenOpened()
    }

    // Keeps the current density but ignores the system font scale
    val density = LocalDensity.current.density
    CompositionLocalProvider(LocalDensity provides Density(density, 1f)) {
        // Header image, agreements and buttons, measured by ButtonRowMeasurePolicy in that order.
        Layout({
            BoxWithConstraints(content = BOX_WITH_CONSTRAINTS)
            // This section and SubmitButton each get an ActionHandlerReference built with the same
            // arguments over viewModel, so checkbox taps and button taps reach the same view
            // model.
            GdprConsentSection(
                state = state,
                onTerms = onTerms,
                onPersonalData = onPersonalData,
                onAcceptAll = onAcceptAll,
                onEvent = ActionHandlerReference(1, viewModel)
            )
            // onConsentRequired is used only by the click catcher laid over the continue area.
            SubmitButton(
                state = state,
                onSkip = onSkip,
                onEvent = ActionHandlerReference(1, viewModel),
                onConsentRequired = AcceptAllReference(1, viewModel)
            )
        }, measurePolicy = ButtonRowMeasurePolicy)
    }
}

@Composable
internal fun SubmitButton(
    state: GdprViewState,
    onSkip: () -> Unit,
    onEvent: (GdprAction) -> Unit,
    onConsentRequired: () -> Unit
) {
    Column {
        Spacer(modifier = Modifier.height(8.dp))

        // Tapping accept all calls onSkip before sending ACCEPT_ALL, so the onboarding callback
        // runs first. Once every required agreement is selected, the button is both invisible and
        // disabled; alpha keeps its space in the layout, so the continue button below does not
        // move.
        Button(
            onClick = {
                onSkip()
                onEvent(GdprAction.ACCEPT_ALL)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .alpha(if (state.allRequiredSelected) 0f else 1f),
            enabled = !state.allRequiredSelected,
            contentPadding = PaddingValues(24.dp, 11.dp, 24.dp, 11.dp),
            content = TEXT_BUTTON
        )

        Spacer(modifier = Modifier.height(16.dp))

        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            // While state.isLoading is true, the continue button is cross-faded into a spinner, so
            // ACCEPT cannot be tapped again until loading ends.
            Crossfade(targetState = state.isLoading, label = "button_progress") { isLoading ->
                if (isLoading) {
                    CircularProgressIndicator()
                } else {
                    Button(
                        onClick = { onEvent(GdprAction.ACCEPT) },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(text = stringResource(R.string.common_continue))
                    }
                }
            }
            // Catches clicks on the action area while consent is missing
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .then(
                        if (!state.personalDataAndTermsSelected) {
                            // Drawn after the Crossfade, this box lies on top of it. While terms
                            // or personal data are unselected, a tap on the continue area calls
                            // onConsentRequired and never reaches the button; indication = null
                            // hides the ripple.
                            Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onConsentRequired
                            )
                        } else {
                            // With both agreements selected, a plain Modifier consumes no pointer
                            // input, so taps fall through to the continue button.
                            Modifier
                        }
                    )
            ) {}
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
internal fun GdprConsentSection(
    state: GdprViewState,
    onTerms: () -> Unit,
    onPersonalData: () -> Unit,
    onAcceptAll: () -> Unit,
    onEvent: (GdprAction) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Bottom
    ) {
        Text(
            text = stringResource(R.string.gdpr_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )

        // Shared by the terms and personal data checkboxes: when highlightNotSelectedAgreements is
        // set, their unchecked boxes switch to the secondary color while checked ones stay
        // primary.
        val checkboxColors = CheckboxDefaults.colors(
            checkedColor = MaterialTheme.colorScheme.primary,
            uncheckedColor = if (state.highlightNotSelectedAgreements) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.primary
        )
        val linkColor = MaterialTheme.colorScheme.primary
        // Every checkbox is locked while loading; the link texts stay tappable.
        val enabled = !state.isLoading

        // Checkbox 1: Terms
        Row {
            // onCheckedChange ignores the new value and only sends TERMS_OF_USE, so the view model
            // decides the next checked state; the other two checkboxes work the same way.
            Checkbox(
                checked = state.termsOfUseSelected,
                onCheckedChange = { onEvent(GdprAction.TERMS_OF_USE) },
                modifier = Modifier.padding(horizontal = 4.dp),
                enabled = enabled,
                colors = checkboxColors
            )
            val termsText = rememberLinkedText(
                charSequenceResource(R.string.gdpr_terms_of_use),
                arrayOf("link"),
                { SpanStyle(color = linkColor) }
            )
            // A tap is matched to the "link" annotation whose range holds the offset, with the end
            // excluded. That annotation's index in the list picks the callback. Example: with
            // three links, a tap inside the second gives index 1 and calls onPersonalData. A tap
            // on plain text gives -1 and does nothing, as would a tap on any fourth link.
            ClickableText(
                text = termsText.text,
                modifier = Modifier.padding(top = 8.dp, end = 24.dp),
                style = MaterialTheme.typography.bodyLarge,
                onClick = { offset ->
                    val links = termsText.text.getStringAnnotations("link", 0, termsText.text.length)
                    when (links.indexOfFirst { offset >= it.start && offset < it.end }) {
                        0 -> onTerms()
                        1 -> onPersonalData()
                        2 -> onAcceptAll()
                    }
                }
            )
        }

        // Checkbox 2: Use of my data
        Row {
            // Unlike the other two, this checkbox keeps the primary unchecked color even while
            // unselected agreements are highlighted, and its label has no links.
            Checkbox(
                checked = state.appImprovementConsentAgreed,
                onCheckedChange = { onEvent(GdprAction.APP_IMPROVEMENT) },
                modifier = Modifier.padding(horizontal = 4.dp),
                enabled = enabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.primary,
                    uncheckedColor = MaterialTheme.colorScheme.primary
                )
            )
            Text(
                text = stringResource(R.string.profile_data_item_agree_to_use_my_data),
                modifier = Modifier.padding(top = 8.dp, end = 24.dp),
                style = MaterialTheme.typography.bodyLarge
            )
        }

        // Checkbox 3: Processing of personal data
        Row {
            Checkbox(
                checked = state.personalDataSelected,
                onCheckedChange = { onEvent(GdprAction.DATA_PROCESSING) },
                modifier = Modifier.padding(horizontal = 4.dp),
                enabled = enabled,
                colors = checkboxColors
            )
            val personalDataText = rememberLinkedText(
                charSequenceResource(R.string.gdpr_processing_personal_data),
                arrayOf("link"),
                { SpanStyle(color = linkColor) }
            )
            // Only the zero-width range at the tapped offset is queried. Any link annotation found
            // there calls onPersonalData, so every link in this text leads to the same place.
            ClickableText(
                text = personalDataText.text,
                modifier = Modifier.padding(top = 8.dp, end = 24.dp),
                style = MaterialTheme.typography.bodyLarge,
                onClick = { offset ->
                    if (personalDataText.text.getStringAnnotations("link", offset, offset).isNotEmpty()) {
                        onPersonalData()
                    }
                }
            )
        }

        // Alert area, only visible while the alert is shown
        val alertStyle = MaterialTheme.typography.titleSmall
        // Alpha rather than removal keeps the alert's space reserved, so showing it does not
        // change the section's height.
        Text(
            text = stringResource(R.string.gdpr_not_able_to_serve_alert),
            modifier = Modifier
                .padding(start = 56.dp, top = 8.dp, end = 16.dp)
                .alpha(if (state.highlightNotSelectedAgreements) 1f else 0f),
            style = alertStyle.copy(color = MaterialTheme.colorScheme.error)
        )
    }
}


@Composable
fun FullWidthSpacer() {
    // An empty box spanning its parent's width; with no content, its height is the smallest the
    // incoming constraints allow.
    Box(modifier = Modifier.fillMaxWidth()) {}
}
