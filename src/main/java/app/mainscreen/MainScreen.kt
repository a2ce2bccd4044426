package app.mainscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import app.signin2.AuthProvider
import app.ui.components.PrimaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.NavigationEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.Dispatchers
import tech.torravel.mia.presentation.MainActivity
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.unit.dp
import app.chat2.ChatsViewModel
import app.viewmodel.ViewModelHolder

/**
 * The main screen that MainDestination shows: the bottom tabs (today, calendar, chats, insights,
 * profile; a pregnancy keeps no insights tab) over the selected tab's content. [initialTab] is
 * selected first, else today; choosing another tab switches to it. Written from its destination's call: the
 * sources hold its parts (HomeScreenContent, the scaffold's body, NavItemContent, the tab screens) but not the
 * function that joins them; it runs HomeScreenContent over the view models' states, the sign-up modal and
 * the NPS sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun MainScreen(
    screenSource: String?,
    showAnim: Boolean,
    initialTab: HomeTab?,
    onArticleDetailsClicked: (String) -> Unit,
    openGalleryActivity: () -> Unit,
    navigateReminderScreen: () -> Unit,
    navigateToContactSupport: () -> Unit,
    navigateReportsScreen: () -> Unit,
    navigateExpertScreen: () -> Unit,
    viewModel: MainScreenViewModel = koinViewModel(),
) {
    val state by viewModel.userGoalState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    var authModalShown by remember { mutableStateOf(false) }
    // The view model's events (the cancellation flow, the sign-up flow) and its sign-in failures;
    // the navigation that an event asks for goes to MainActivity's navigator
    LaunchedEffect(viewModel) {
        // The view model emits from its IO dispatcher: navigation and the modal follow on the main thread
        launch(Dispatchers.Main) {
            viewModel.eventFlow.collect(NavigationEventCollector({ event ->
                (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(event as NavigationEvent)
            }, context, 0))
        }
        // The sign-up modal opens and closes as the view model asks (MainScreenFunctionAdapter, handleAction)
        launch(Dispatchers.Main) { viewModel.navigationFlow.collect { if (it.modal == EnrollmentStep.Auth) authModalShown = it.shouldShow } }
        viewModel.errorChannel.collect(NavigationEventCollector(null, context, 1))
    }
    val selectedTabState = rememberSaveable { mutableStateOf(initialTab ?: HomeTab.TODAY) }
    // The Today tab's sheet events (the pill log's symptoms, a chat, the payment, the notification permission, the
    // profile tab) go through MainEventCollector: its navigation to MainActivity's navigator. No highlight sheet stands
    // here: the Today tab opens the highlights by their route.
    val symptomsViewModel: SymptomsViewModel = koinViewModel()
    // Each showing of the main screen (its start, a return from another screen) runs the Today tab's popup sequence once
    remember(symptomsViewModel) { symptomsViewModel.hasRunPopupSequence = false }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    val scope = rememberCoroutineScope()
    LaunchedEffect(symptomsViewModel, permissionLauncher) {
        val navigate = { event: Any -> (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(event as NavigationEvent); Unit }
        withContext(Dispatchers.Main) {
            symptomsViewModel.loggedSymptomsRequests.collect(MainEventCollector(navigate, scope, permissionLauncher, context, selectedTabState, Unit, 0))
        }
    }
    // The first commit's scaffold (HomeScreenContent): the bottom tabs over the selected tab's body
    // (NavItemContent); a tab that the body asks for is selected, navigation goes to MainActivity's navigator,
    // the profile's sign-up row to the view model's sign-up modal, its support row to [navigateToContactSupport]
    val modalsStates = MainScreenModalsStates(
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    )
    val onNavigate = remember(context) {
        { event: Any? ->
            if (event is HomeTab) selectedTabState.value = event
            else (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(event as NavigationEvent)
            Unit
        }
    }
    symptomsViewModel.HomeScreenContent(
        state,
        modalsStates,
        onNavigate,
        ViewModelHolder(symptomsViewModel),
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
        onNavigate,
        selectedTabState,
        scope,
        rememberLazyListState(),
        rememberSaveable { mutableIntStateOf(0) },
        "",
        rememberScrollState(),
        false,
        remember(viewModel) { MainScreenFunctionAdapter(0, viewModel) },
        rememberLazyListState(),
        koinViewModel<ChatsViewModel>(),
        koinViewModel(),
        {},
        {},
        navigateToContactSupport,
        {},
        {},
        scope,
    )
    // The NPS and rate-us sheet, when the NPS manager asks for a score or a rating
    NpsSheet(symptomsViewModel)
    if (authModalShown) SignUpModal(viewModel) { authModalShown = false }
}

/**
 * The sign-up modal (EnrollmentStep.Auth): a sign-in service signs the user up ([AuthorizeWith]), e-mail closes
 * the modal and opens the e-mail sign-up ([OutcomeSet.Senary]); closing it otherwise is tracked ([OutcomeSet.Quaternary]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SignUpModal(viewModel: MainScreenViewModel, onClose: () -> Unit) {
    val onAction = remember(viewModel) { MainScreenFunctionAdapter(0, viewModel) }
    val activity = LocalContext.current as? ComponentActivity
    ModalBottomSheet(onDismissRequest = { onClose(); onAction(OutcomeSet.Quaternary) }) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.ob_sign_up_title), style = MaterialTheme.typography.titleLarge)
            PrimaryTextButton({ onAction(AuthorizeWith(AuthProvider.Google, activity)) }, stringResource(R.string.ob_sign_up_google), Modifier.fillMaxWidth())
            PrimaryTextButton({ onAction(AuthorizeWith(AuthProvider.Apple, activity)) }, stringResource(R.string.ob_sign_up_apple), Modifier.fillMaxWidth())
            PrimaryTextButton({ onAction(OutcomeSet.Senary) }, stringResource(R.string.ob_sign_up_email), Modifier.fillMaxWidth())
        }
    }
}
