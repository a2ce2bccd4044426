package onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.rememberNavController
import app.navigation3.InAppAuthFlowScreen
import app.theme.AppShapes
import app.navigation3.MainDestination
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.navgraphs.ObGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.spec.Direction
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding2.AllowTextButton
import onboarding2.BackButtonContent
import onboarding2.CheckFlagCoroutine
import onboarding2.CollectEventsCoroutine
import onboarding2.OnboardingClickHandler
import onboarding2.ScreenActionFunction
import onboarding2.ForbidTextButton
import onboarding2.GaidPermissionResult
import onboarding2.ScreenTextContent
import onboarding2.navigateToAppLambda
import onboarding2.OnboardingViewModel
import onboarding3.AnimatedVisibilityContent
import onboarding3.AuthScreenCallback
import events.BackEvent
import kotlinx.coroutines.flow.onSubscription
import signin.AuthScreens
import onboarding5.NavigateTo
import onboarding5.OpenHome
import onboarding5.OpenSignIn
import org.koin.androidx.compose.koinViewModel

/**
 * The onboarding root: the ob graph's own nav host, which nothing else hosts, under a bar with back, the
 * flow's progress and skip (the flow's own handlers, ScreenActionFunction), over the error sheet that shows
 * while the sign-up fails, with its retry. No source holds its body, so it is the plainest form. Its destinations take
 * the onboarding view model and a `(String) -> Unit` for their analytics events from the host's
 * dependencies; the view model's events move the inner host (NavigateTo) or leave the onboarding for the
 * main screen (OpenHome) or open the auth flow (OpenSignIn); a sign-in there brings the flow back to its data
 * loading and on to the main screen, a sign-up moves the flow on to its next step. While the view model asks for it, the ad-ID popup
 * shows over the flow. The four callbacks are the root graph's; the plain screens offer none of
 * those actions.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RootScreenRoute(
    navigator: DestinationsNavigator,
    onCreateAccount: () -> Unit,
    onSkip: () -> Unit,
    onCalcConception: () -> Unit,
    onStartTrialClick: () -> Unit,
) {
    val viewModel: OnboardingViewModel = koinViewModel()
    val navController = rememberNavController()
    val stateHolder = viewModel.uiState.collectAsState()
    val state by stateHolder
    val gaidDialogShown by viewModel.gaidDialogState.collectAsState()
    val entryState = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.savedStateHandle
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.onSubscription {
            // Back from a completed sign-in: the account is there, so the flow shows the data loading, then the app.
            if (entryState?.remove<Boolean>(AuthScreens.SIGNED_IN) == true) {
                viewModel.hasLoaded = true
                AuthScreenCallback(1, viewModel).invoke()
            }
            // Back from a completed sign-up (the step's e-mail button): the flow moves on, as after the step's other sign-ups.
            if (entryState?.remove<Boolean>(AuthScreens.SIGNED_UP) == true) viewModel.retry()
        }.collect { event ->
            when (event) {
                is NavigateTo -> navController.navigate(event.direction.route)
                OpenHome -> navigator.navigate(Direction(MainDestination.buildRoute(showAnim = true).route), navigateToAppLambda)
                is OpenSignIn -> navigator.navigate(InAppAuthFlowScreen.routeFor(event.authFlowVariant))
                is BackEvent -> navController.navigateUp()
            }
        }
    }
    // Back (the bar's control or the system's) steps the flow back one screen, which then navigates up (BackEvent)
    val goBack = remember(viewModel) { ScreenActionFunction(1, viewModel) }
    BackHandler(state.canNavigateUp, goBack)
    // The error sheet: shown while the flow reports an error (the sign-up failed), its moves reported to the view model.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = { OnboardingClickHandler(viewModel, 0)(it) as Boolean }, skipHalfExpanded = true)
    LaunchedEffect(state.errorOccurred) { CheckFlagCoroutine(sheetState, stateHolder)(this) }
    LaunchedEffect(sheetState) { CollectEventsCoroutine(sheetState, viewModel)(this) }
    ModalBottomSheetLayout({ ErrorPopup(sheetState.isVisible, ScreenActionFunction(0, viewModel)) }, sheetState = sheetState, sheetShape = AppShapes.bottomSheet) {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                if (state.canNavigateUp) TextButton(goBack) { BackButtonContent() }
                state.progressState?.let {
                    LinearProgressIndicator({ it.value.toFloat() / it.maxValue }, Modifier.weight(1f))
                }
                if (state.canSkipScreen) TextButton(ScreenActionFunction(2, viewModel)) { Text(stringResource(R.string.common_skip)) }
            }
            Box(Modifier.weight(1f)) {
                DestinationsNavHost(
                    navGraph = ObGraph,
                    modifier = Modifier.fillMaxSize(),
                    navController = navController,
                    dependenciesContainerBuilder = {
                        dependency(viewModel)
                        dependency { event: String -> viewModel.trackEvent(event) }
                    },
                )
                LoadingIndicator(state.isLoading, Modifier.align(Alignment.Center))
            }
        }
    }
    if (gaidDialogShown) GaidDialog(viewModel::onGaidPermissionResult)
}

/** The error sheet's content (no file holds its body): what went wrong and the retry of the sign-up, out of reach while hidden. */
@Composable
private fun ErrorPopup(visible: Boolean, onRetry: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(24.dp).then(if (visible) Modifier else Modifier.clearAndSetSemantics {}),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        ScreenTextContent(stringResource(R.string.common_err_something_went_wrong), TextAlign.Center, Modifier.fillMaxWidth())
        TextButton(onRetry, Modifier.fillMaxWidth()) { Text(stringResource(R.string.retry)) }
    }
}

/** While the flow works (the sign-up, a restore), the progress indicator shows over the step. */
@Composable
private fun LoadingIndicator(visible: Boolean, modifier: Modifier) {
    AnimatedVisibility(visible, modifier) { AnimatedVisibilityContent(currentComposer, 0) }
}

/** The popup that asks whether the advertising ID may be collected; it closes only with an answer. */
@Composable
private fun GaidDialog(onResult: (GaidPermissionResult) -> Unit) {
    Dialog({}) {
        Surface(shape = RoundedCornerShape(28.dp)) {
            Column(Modifier.padding(top = 20.dp, bottom = 12.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                ScreenTextContent(stringResource(R.string.ob_gaid_dialog_title), TextAlign.Center, Modifier.padding(horizontal = 24.dp))
                Text(stringResource(R.string.ob_gaid_dialog_message), Modifier.fillMaxWidth().padding(horizontal = 24.dp))
                TextButton({ onResult(GaidPermissionResult(true)) }, Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { AllowTextButton() }
                TextButton({ onResult(GaidPermissionResult(false)) }, Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { ForbidTextButton() }
            }
        }
    }
}
