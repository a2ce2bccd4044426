package app.flow3

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.expert.ui.CloseIconContent
import app.model2.PregnancyGoal
import app.model3.Direct
import app.navigation.MainActivityEffect
import app.navigation.OpenGoalSwitchScreen
import app.navigation.MainActivityAction
import app.navigation.OpenNavigationRoute
import app.navigation.OpenPregnancySettings
import app.navigation.OpenSettingsSection
import app.navigation3.DataManagementScreen
import app.navigation3.DradarioSettingsScreen
import app.navigation3.EditUserNameScreen
import app.navigation3.EmailInputScreen
import app.model3.Res
import app.model3.TextDefaults
import app.profile.ProfileEvent
import app.settings.state.SettingsItem
import app.util3.AppHelpers
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel
import profile.AvatarUrl
import profile.ModalVariant
import tech.torravel.mia.presentation.MainActivity

/**
 * The profile screen (ProfileDestination). Its compiled form is spread over lambdas (app.layout2.ScreenLambda,
 * app.compose.lambda.ComposeContent) that call a `ProfileScreen` written nowhere: this is the plainest screen
 * over [ProfileViewModel] (the name, the e-mail, the action rows; a row's click is tracked, the subscription
 * row opens the web cabinet, the name, e-mail and my-data rows their screens, the goal rows the goal switch and the
 * pregnancy settings, the FAQ row the help centre; the settings root's preference rows
 * (`app.mainscreen.computeSettingsState`, out) open their sections; the confirmation resend and the sign-out with its confirmation; after sign-out
 * the app starts again, as the sign-out of an expired session does in app.auth.AuthInterceptor).
 */
object ProfileScreens {
    @Composable
    fun ProfileScreen(navigator: DestinationsNavigator) = ProfileScreen { navigator.navigateUp() }

    /** The profile; [onBack] is its close (the destination navigates up, the main screen's tab goes to today). The main
     * screen's tab hands [onSupportClick], its support row's contact support, [isPregnancy] (the goal hides the pills row)
     * and [onSignUpClick], the sign-up row of a user without an account. */
    @Composable
    fun ProfileScreen(onSupportClick: (() -> Unit)? = null, isPregnancy: Boolean = false, onSignUpClick: (() -> Unit)? = null, onBack: () -> Unit) {
        val viewModel: ProfileViewModel = koinViewModel()
        val state by viewModel.viewState.collectAsState()
        val context = LocalContext.current
        LaunchedEffect(viewModel) {
            viewModel.profileEvents.collect { event ->
                when (event) {
                    ProfileEvent.Logout -> context.startActivity(
                        Intent.makeRestartActivityTask(context.packageManager.getLaunchIntentForPackage(context.packageName)?.component),
                    )
                    ProfileEvent.Back -> onBack()
                    is AvatarUrl -> AppHelpers.openUrlInCustomTab(context, event.url)
                }
            }
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            IconButton(onClick = ViewModelActionRef(2, viewModel)) { CloseIconContent() }
            Text(stringResource(R.string.profile_title), style = MaterialTheme.typography.headlineSmall)
            Text(state.userName.asString(), style = MaterialTheme.typography.titleMedium)
            state.userEmail?.let { Text(it) }
            state.actionList.forEach { item ->
                TextButton(onClick = {
                    if (item.settingsItem == SettingsItem.ManageSubscription) viewModel.openCabinet()
                    else viewModel.trackProfileClick(item.settingsItem.name)
                    // The name, e-mail and my-data rows open their screens (signin.NavigationAction 12 to 14) on MainActivity's navigator
                    rowScreens[item.settingsItem]?.let { (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(OpenNavigationRoute(it.route)) }
                    // A goal row opens the goal switch (into a pregnancy, or out of it), the pregnancy's row its settings, through the
                    // activity's navigation-event handler (MainActivityEffect: a goal switch runs the age check again first)
                    goalRows[item.settingsItem]?.let { event -> (context as? MainActivity)?.let { MainActivityEffect(it, 1)(event) } }
                }) {
                    Text(stringResource(item.settingsItem.titleResId) + (item.valueText?.let { " · " + it.asString() } ?: ""))
                }
            }
            // The FAQ row opens the help centre, as MainActivity's onOpenHelpCenter does (MainActivityAction 4)
            (context as? MainActivity)?.let { activity ->
                TextButton(onClick = { MainActivityAction(activity, 4)() }) { Text(stringResource(SettingsItem.FAQ.titleResId)) }
            }
            onSupportClick?.let { TextButton(onClick = it) { Text(stringResource(SettingsItem.Support.titleResId)) } }
            // The preference rows on MainActivity's navigator: the pills row opens the contraception settings (case 8 of
            // app.pregnancy.SettingsItemSwitchMap), the others their section
            preferenceRows.filter { !isPregnancy || it != SettingsItem.OcPills }.forEach { item ->
                TextButton(onClick = {
                    (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(
                        if (item == SettingsItem.OcPills) OpenNavigationRoute(DradarioSettingsScreen.route) else OpenSettingsSection(item, null),
                    )
                }) { Text(stringResource(item.titleResId)) }
            }
            if (state.isConfirmationEmailResendDisplayed) {
                TextButton(onClick = ViewModelActionRef(5, viewModel)) { Text(stringResource(R.string.confirm_email)) }
            }
            if (state.canLogOut) {
                TextButton(onClick = ViewModelActionRef(4, viewModel)) { Text(stringResource(R.string.profile_btn_sign_out)) }
            } else if (state.actionList.isNotEmpty()) {
                onSignUpClick?.let { TextButton(onClick = it) { Text(stringResource(R.string.ob_sign_up_title)) } }
            }
        }
        when (state.displayModal) {
            ModalVariant.SIGN_OUT -> AlertDialog(
                onDismissRequest = ViewModelActionRef(0, viewModel),
                confirmButton = { TextButton(onClick = viewModel::signOut) { Text(stringResource(R.string.profile_btn_sign_out)) } },
                dismissButton = { TextButton(onClick = ViewModelActionRef(0, viewModel)) { Text(stringResource(R.string.common_cancel)) } },
            )
            ModalVariant.EMAIL_SENT -> AlertDialog(
                onDismissRequest = ViewModelActionRef(1, viewModel),
                confirmButton = { TextButton(onClick = ViewModelActionRef(1, viewModel)) { Text(stringResource(R.string.common_ok)) } },
                text = { Text(stringResource(R.string.confirm_email) + ": " + state.userEmail.orEmpty()) },
            )
            else -> Unit
        }
        state.displayAlert?.let { alert ->
            AlertDialog(
                onDismissRequest = ViewModelActionRef(6, viewModel),
                confirmButton = { TextButton(onClick = ViewModelActionRef(6, viewModel)) { Text(stringResource(R.string.common_ok)) } },
                text = { Text(alert.name) },
            )
        }
    }
}

private val preferenceRows = listOf(SettingsItem.Notifications, SettingsItem.OcPills, SettingsItem.Calendar, SettingsItem.UnitsSettings)

private val rowScreens = mapOf(SettingsItem.Name to EditUserNameScreen, SettingsItem.Email to EmailInputScreen, SettingsItem.MyData to DataManagementScreen)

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
