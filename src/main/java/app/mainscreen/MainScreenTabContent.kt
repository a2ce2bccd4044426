package app.mainscreen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.calendar6.CycleScreen
import app.chat2.ChatsLayouts
import app.chat2.ChatsViewModel
import app.flow3.ProfileRoute
import app.insights.InsightsRoot
import app.insights.InsightsViewModel
import app.model2.PregnancyGoal
import app.navigation.OpenArticle
import app.navigation.OpenChat
import app.viewmodel.ViewModelHolder
import calendar2.CalendarScreen
import calendar3.CalendarScreenParams
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The body of the selected [tab] of the main screen, inside the scaffold's [padding]: today (cycle mode; for a
 * pregnancy, the pregnancy home), the calendar, the chats (over [chatsListState]), insights and the profile.
 * Navigation that a tab asks for goes to [onNavigate]; the profile's sign-up row goes to [onAction] as the
 * sign-up modal's request, its support row to [onSupportClick]; closing the calendar or the profile selects today.
 */
@Composable
fun MainScreenTabContent(
    tab: HomeTab,
    state: MainScreenViewState,
    userName: String,
    onEvent: (Any?) -> Unit,
    viewModel: SymptomsViewModel,
    padding: PaddingValues,
    cycleStateHolder: ViewModelHolder,
    scrollState: ScrollState,
    showBanner: Boolean,
    onAction: (Any?) -> Unit,
    onNavigate: (Any?) -> Unit,
    selectedTab: MutableState<HomeTab>,
    chatsListState: LazyListState,
    chatsViewModel: ChatsViewModel,
    insightsViewModel: InsightsViewModel,
    insightsListState: LazyListState,
    onSettingsClick: () -> Unit,
    onSubscriptionClick: () -> Unit,
    onSupportClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsClick: () -> Unit,
    scope: CoroutineScope,
    modalSheet: ModalBottomSheetState,
) {
    val pregnancy = state.userGoal == PregnancyGoal.TrackPregnancy
    Box(Modifier.padding(padding).fillMaxSize()) {
        // A tab that the goal hides (insights in a pregnancy) shows today instead
        when (if (pregnancy && tab == HomeTab.INSIGHTS) HomeTab.TODAY else tab) {
            HomeTab.TODAY -> if (pregnancy) app.home.HomeScreen() else CycleScreen(viewModel)
            HomeTab.CALENDAR -> CalendarScreen(
                koinViewModel { parametersOf(CalendarScreenParams(false, "home_screen", null, null)) },
            ) { selectedTab.value = HomeTab.TODAY }
            HomeTab.CHATS -> ChatsLayouts.ChatsScreen(
                chatsListState,
                ViewModelHolder(chatsViewModel),
                { id, params -> onNavigate(OpenArticle(id, params)) },
                { id, source -> onNavigate(OpenChat(id, source)) },
                // the skeleton's bar width, 48% of the screen as ChatSectionContent measures it
                (LocalConfiguration.current.screenWidthDp * 0.48f).dp,
            )
            HomeTab.INSIGHTS -> InsightsRoot(insightsViewModel, insightsListState)
            HomeTab.PROFILE -> ProfileRoute.ProfileRoute(onSupportClick, pregnancy, { onAction(SingleOutcome.Instance) }) {
                selectedTab.value = HomeTab.TODAY
            }
        }
    }
}
