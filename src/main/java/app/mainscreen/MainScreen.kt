package app.mainscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.calendar6.CycleScreen
import app.flow3.ProfileRoute
import app.model2.PregnancyGoal
import app.navigation.NavigationEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.Dispatchers
import tech.torravel.mia.presentation.MainActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import calendar2.CalendarScreen
import app.insights.InsightsScreen
import calendar3.CalendarScreenParams
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.unit.dp
import app.chat2.ChatsLayouts
import app.chat2.ChatsViewModel
import app.navigation.OpenArticle
import app.navigation.OpenChat
import app.viewmodel.ViewModelHolder

/**
 * The main screen that MainDestination shows: the bottom tabs (today, calendar, chats, insights,
 * profile; a pregnancy keeps no insights tab) over the selected tab's content. [initialTab] is
 * selected first, else today; choosing another tab switches to it. Written plainly: the sources
 * hold its parts (NavItemContent, the tab screens, the scaffold) but not the function that joins
 * them, and those parts are out of the build until their screens come in; their callbacks are
 * the ones taken here. The tab body calls the tab screens that are in: today (cycle mode; for a pregnancy, the
 * pregnancy home), the calendar, the profile (its support row opens [navigateToContactSupport]) and insights.
 */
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
    val tabs = if (state.userGoal == PregnancyGoal.TrackPregnancy) HomeTab.trackPregnancyTabs else HomeTab.defaultTabs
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
    var selectedTab by selectedTabState
    // The Today tab's sheet events (the pill log's symptoms, a chat, the payment, the notification permission, the
    // profile tab) go through MainEventCollector: its navigation to MainActivity's navigator. No highlight sheet stands
    // here: the Today tab opens the highlights by their route.
    val symptomsViewModel: SymptomsViewModel = koinViewModel()
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    val scope = rememberCoroutineScope()
    LaunchedEffect(symptomsViewModel, permissionLauncher) {
        val navigate = { event: Any -> (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(event as NavigationEvent); Unit }
        withContext(Dispatchers.Main) {
            symptomsViewModel.loggedSymptomsRequests.collect(MainEventCollector(navigate, scope, permissionLauncher, context, selectedTabState, Unit, 0))
        }
    }
    // A tab that the goal hides (insights in a pregnancy) shows today instead
    val shownTab = if (selectedTab in tabs) selectedTab else HomeTab.TODAY
    Scaffold(
        bottomBar = {
            NavigationBar {
                for (tab in tabs) {
                    NavigationBarItem(
                        selected = tab == shownTab,
                        onClick = { if (tab != shownTab) selectedTab = tab },
                        icon = { Icon(painterResource(tab.iconRes), contentDescription = null) },
                        label = { Text(stringResource(tab.nameRes), fontSize = 12.sp, lineHeight = 16.sp) },
                    )
                }
            }
        },
    ) { padding ->
        // The selected tab's screen: NavItemContent's calls, pointed at the screens that are in
        Box(Modifier.padding(padding).fillMaxSize()) {
            // The pregnancy home is the Today tab of a pregnancy (NavItemContent's pregnancy branch)
            if (shownTab == HomeTab.TODAY && state.userGoal == PregnancyGoal.TrackPregnancy) app.home.HomeScreen()
            else when (shownTab) {
                HomeTab.TODAY -> CycleScreen(symptomsViewModel)
                HomeTab.CALENDAR -> CalendarScreen(
                    koinViewModel { parametersOf(CalendarScreenParams(false, "home_screen", null, null)) },
                ) { selectedTab = HomeTab.TODAY }
                // An anonymous user's sign-up row asks for the sign-up modal (the tab's action 29, SingleOutcome)
                HomeTab.PROFILE -> ProfileRoute.ProfileRoute(
                    navigateToContactSupport, state.userGoal == PregnancyGoal.TrackPregnancy,
                    { MainScreenFunctionAdapter(0, viewModel)(SingleOutcome.Instance) },
                ) { selectedTab = HomeTab.TODAY }
                HomeTab.INSIGHTS -> InsightsScreen(koinViewModel())
                // The chats tab; a chat opens its details screen (ChatDetailsRoute), an info point its article, through
                // MainActivity's navigator (the destination's one (String) -> Unit is the navigation-event handler)
                HomeTab.CHATS -> ChatsLayouts.ChatsScreen(
                    rememberLazyListState(),
                    ViewModelHolder(koinViewModel<ChatsViewModel>()),
                    { id, params -> (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(OpenArticle(id, params)) },
                    { id, source -> (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(OpenChat(id, source)) },
                    // the skeleton's bar width, 48% of the screen as ChatSectionContent measures it
                    (LocalConfiguration.current.screenWidthDp * 0.48f).dp,
                )
                else -> Unit
            }
        }
    }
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
