package app.flow3

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth2.AuthenticatorRouter
import app.model2.PregnancyGoal
import app.model3.Direct
import app.model3.Res
import app.model3.TextDefaults
import app.navigation.MainActivityAction
import app.navigation.MainActivityEffect
import app.navigation.OpenGoalSwitchScreen
import app.navigation.OpenNavigationRoute
import app.navigation.OpenPregnancySettings
import app.navigation.OpenSettingsSection
import app.navigation.OpenUrlAction
import app.navigation3.DradarioSettingsScreen
import app.profile.ProfileEvent
import app.settings.state.GroupItem
import app.settings.state.SettingsItem
import app.signin2.AuthProvider
import app.ui.ProfileScreen
import app.ui.RESEND_CONFIRMATION
import app.ui2.ActivityHost
import app.util3.AppHelpers
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import profile.AvatarUrl
import profile.ModalVariant
import signin.NavigationAction
import tech.torravel.mia.presentation.MainActivity

/**
 * The profile (ProfileDestination and the main screen's profile tab) over [ProfileViewModel], with the settings
 * root's rows (app.pregnancy.ProfileViewModel) below the account's: its body is
 * [ProfileScreen] (through [SignInScreenLambda]); its modal sheet shows the view model's modal (StateSyncJob), whose
 * closing and opening are tracked (SourceCollectJob, OptionsCollectJob): the sign-out confirmation, the sent
 * confirmation e-mail and the sign-up with a sign-in service (SignUpLambda over SubmitEmailLambda).
 * A row's click is tracked; the subscription row opens the web cabinet, the name, e-mail and my-data rows their
 * screens (signin.NavigationAction), the goal rows the goal switch and the pregnancy settings, the FAQ row the
 * help centre, the health and preference rows their sections, the privacy and terms rows their pages; after
 * sign-out the app starts again, as the sign-out of an expired session does in app.auth.AuthInterceptor.
 */
object ProfileRoute {
    @Composable
    fun ProfileRoute(navigator: DestinationsNavigator) = ProfileRoute(onBack = { navigator.navigateUp() }, navigator = navigator)

    /** [onBack] is the close (the destination navigates up, the main screen's tab goes to today). The main screen's
     * tab hands [onSupportClick], its support row's contact support, and [onSignUpClick], its own sign-up modal; without it the sign-up row opens the
     * profile's. The rows' screens open on [navigator], the main screen's for the tab. */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ProfileRoute(
        onSupportClick: (() -> Unit)? = null, onSignUpClick: (() -> Unit)? = null,
        onBack: () -> Unit, navigator: DestinationsNavigator = LocalDestinationsNavigator.current,
    ) {
        val viewModel: ProfileViewModel = koinViewModel()
        // The settings root below the account's rows: its groups' rows (health and cycle, preferences, the app's pages)
        val settingsRoot = koinViewModel<app.pregnancy.ProfileViewModel>().uiState.collectAsState().value
        val router: AuthenticatorRouter = koinInject()
        val stateRef = viewModel.viewState.collectAsState()
        val state = stateRef.value
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = {
            // a sheet closed by a swipe or a tap outside closes the view model's modal too
            if (it == ModalBottomSheetValue.Hidden) viewModel.modal.value = null
            true
        })
        val variant = remember { mutableStateOf<ModalVariant?>(null) }
        LaunchedEffect(viewModel) {
            viewModel.profileEvents.collect { event ->
                when (event) {
                    ProfileEvent.Logout -> context.restartApp()
                    ProfileEvent.Back -> onBack()
                    is AvatarUrl -> AppHelpers.openUrlInCustomTab(context, event.url)
                }
            }
        }
        LaunchedEffect(state.displayModal) { StateSyncJob(sheetState, stateRef, variant).run() }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(sheetState) { launch { SourceCollectJob(sheetState, viewModel, variant as MutableState<Any?>).run() }; OptionsCollectJob(sheetState, viewModel, variant as MutableState<Any?>).run() }

        val onRow = { name: String ->
            val item = SettingsItem.entries.firstOrNull { it.name == name }
            when {
                name == RESEND_CONFIRMATION -> ViewModelActionRef(5, viewModel)()
                item == SettingsItem.ManageSubscription -> viewModel.openCabinet()
                // The FAQ row opens the help centre, as MainActivity's onOpenHelpCenter does (MainActivityAction 4)
                item == SettingsItem.FAQ -> (context as? MainActivity)?.let { MainActivityAction(it, 4)() }
                item == SettingsItem.Support -> onSupportClick?.invoke()
                // The privacy, terms and subscription terms rows open their pages, as MainActivity's own actions do
                item in pageRows -> (context as? MainActivity)?.let { OpenUrlAction(pageRows.indexOf(item), it)() }
                // The pills row opens the contraception settings (case 8 of app.pregnancy.SettingsItemSwitchMap), the
                // other preference rows their section, on MainActivity's navigator
                item in preferenceRows -> (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(
                    if (item == SettingsItem.OcPills) OpenNavigationRoute(DradarioSettingsScreen.route) else OpenSettingsSection(item!!, null),
                )
                else -> {
                    viewModel.trackProfileClick(name)
                    // The name, my-data and e-mail rows open their screens (signin.NavigationAction 12 to 14)
                    rowScreens[item]?.let { NavigationAction(navigator, it)() }
                    // A goal row opens the goal switch (into a pregnancy, or out of it), the pregnancy's row its settings, through the
                    // activity's navigation-event handler (MainActivityEffect: a goal switch runs the age check again first)
                    goalRows[item]?.let { event -> (context as? MainActivity)?.let { MainActivityEffect(it, 1)(event) } }
                }
            }
            Unit
        }
        // Below the view model's rows: the settings root's, but the support row only where the tab hands its action
        val rows = if (state.actionList.isEmpty()) state else state.copy(
            actionList = (state.actionList + settingsRoot.settings.filterIsInstance<GroupItem>().flatMap { it.settingUnits })
                .distinctBy { it.settingsItem }.filter { it.settingsItem != SettingsItem.Support || onSupportClick != null },
        )
        ModalBottomSheetLayout(sheetContent = { ModalContent(variant.value, viewModel, state.userEmail) { provider ->
            val host = context as? ActivityHost
            if (host != null) scope.launch { SignUpLambda(provider, viewModel) { SubmitEmailLambda(router, provider, host)() }() }
        } }, sheetState = sheetState) {
            SignInScreenLambda(
                Modifier.fillMaxSize(), rows, state.isLoading, onRow, ViewModelActionRef(2, viewModel), ViewModelActionRef(4, viewModel),
                onSignUpClick ?: ViewModelActionRef(3, viewModel),
            ).renderContent()
        }
    }

    /** The modal sheet's content for [variant]: the sign-out's confirmation and cancel, the sent e-mail's OK, the
     * sign-up's sign-in services ([onSignUp]). */
    @Composable
    private fun ModalContent(variant: ModalVariant?, viewModel: ProfileViewModel, email: String?, onSignUp: (AuthProvider) -> Unit) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            when (variant) {
                ModalVariant.SIGN_OUT -> {
                    Button(onClick = viewModel::signOut, modifier = Modifier.fillMaxWidth()) { ProfileDestinations.signOutRoute(this, currentComposer, 0) }
                    TextButton(onClick = ViewModelActionRef(0, viewModel), modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.common_cancel)) }
                }
                ModalVariant.EMAIL_SENT -> {
                    Text(stringResource(R.string.confirm_email) + ": " + email.orEmpty())
                    TextButton(onClick = ViewModelActionRef(1, viewModel), modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.common_ok)) }
                }
                ModalVariant.SIGN_UP -> {
                    Text(stringResource(R.string.ob_sign_up_title), style = MaterialTheme.typography.titleLarge)
                    Button(onClick = { onSignUp(AuthProvider.Google) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.ob_sign_up_google)) }
                    Button(onClick = { onSignUp(AuthProvider.Apple) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.ob_sign_up_apple)) }
                }
                // the sheet keeps a height while hidden
                null -> Text("")
            }
        }
    }
}

/** The app starts again at its launcher, on a new task: the end of a sign-out (and of the data deletion). */
internal fun Context.restartApp() =
    startActivity(Intent.makeRestartActivityTask(packageManager.getLaunchIntentForPackage(packageName)?.component))

private val preferenceRows = listOf(SettingsItem.HealthAndCycle, SettingsItem.Notifications, SettingsItem.OcPills, SettingsItem.Calendar, SettingsItem.UnitsSettings)

/** The pages' rows, in the order of [OpenUrlAction]'s pages. */
private val pageRows = listOf(SettingsItem.Privacy, SettingsItem.TermsOfUse, SettingsItem.SubscriptionTerms)

/** The rows' kinds of [NavigationAction]. */
private val rowScreens = mapOf(SettingsItem.Name to 12, SettingsItem.MyData to 13, SettingsItem.Email to 14)

/** The navigator of the screen that shows the profile tab (the main screen's). */
val LocalDestinationsNavigator = staticCompositionLocalOf<DestinationsNavigator> { EmptyDestinationsNavigator }

private val goalRows = mapOf(
    SettingsItem.TrackPregnancy to OpenGoalSwitchScreen(fromPregnancyGoal = false, preferredUserGoal = PregnancyGoal.TrackPregnancy),
    SettingsItem.TrackCycle to OpenGoalSwitchScreen(fromPregnancyGoal = true, preferredUserGoal = PregnancyGoal.TrackCycle),
    SettingsItem.GetPregnant to OpenGoalSwitchScreen(fromPregnancyGoal = true, preferredUserGoal = PregnancyGoal.GetPregnant),
    SettingsItem.PregnancySettings to OpenPregnancySettings("settings"),
)

/** The text a [TextDefaults] stands for (also the pregnancy settings' values and the cycles filters' titles). */
@Composable
internal fun TextDefaults.asString(): String = when (this) {
    is Res -> stringResource(resId, *args.toTypedArray())
    is Direct -> value
    else -> toString()
}
