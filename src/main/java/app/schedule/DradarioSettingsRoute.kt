package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import app.model2.DradarioType
import app.navigation3.DateSelectionArgs
import app.navigation3.DateSelectionDestination
import app.navigation3.DradarioTypeDestination
import app.navigation3.InAppPaymentDestination
import app.navigation3.InitialTypeArgs
import app.navigation3.PillPackTypeScreen
import app.navigation3.ReminderTextDestination
import app.navigation3.TypeNavArgs
import app.payment.InAppPaymentAnalyticsParams
import app.navigation3.PaymentRedirectNavArgs
import app.pills.PillType
import app.ui.screens.ScreenContent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import effects.collectWithLifecycle
import java.time.LocalDate
import notification.reminder.ReminderTextScreenResult
import org.koin.androidx.compose.koinViewModel

/**
 * The contraception settings (`dradario_settings_screen`) over [DradarioSettingsViewModel]: the
 * pickers' results ([ResultActionHandler]) and the view model's events (a picker screen, the
 * paywall, close after save) around the settings body that [ScreenContent] draws. Each row is
 * answered by the view model (a picker screen, a dialog, a toggle); save stores the plan and closes.
 */
@Composable
internal fun DradarioSettingsRoute(
    navigator: DestinationsNavigator,
    packTypePickerResult: ResultRecipient<PillPackTypeScreen, PillType?>,
    dradarioPickerResult: ResultRecipient<DradarioTypeDestination, DradarioType?>,
    remindersResult: ResultRecipient<ReminderTextDestination, ReminderTextScreenResult>,
    startDateResult: ResultRecipient<DateSelectionDestination, LocalDate>,
) {
    val viewModel = koinViewModel<DradarioSettingsViewModel>()
    // The pickers' results: the pill type, the contraception type, a reminder's text, the intake start date.
    packTypePickerResult.onNavResult(ResultActionHandler(viewModel, 0))
    dradarioPickerResult.onNavResult(ResultActionHandler(viewModel, 1))
    remindersResult.onNavResult(ResultActionHandler(viewModel, 2))
    startDateResult.onNavResult(ResultActionHandler(viewModel, 3))
    viewModel.eventsFlow.collectWithLifecycle { event ->
        when (event) {
            is OpenPillTypeScreen -> navigator.navigate(PillPackTypeScreen(InitialTypeArgs(event.initialType)))
            is OpenDradarioTypeScreen -> navigator.navigate(DradarioTypeDestination(TypeNavArgs(event.initialType)))
            is OpenReminderTextScreen -> navigator.navigate(ReminderTextDestination.buildRoute(event.args))
            is OpenDateSelectionScreen -> navigator.navigate(DateSelectionDestination(DateSelectionArgs(event.args)))
            SettingsCommand.Upsell -> navigator.navigate(
                InAppPaymentDestination(PaymentRedirectNavArgs(null, InAppPaymentAnalyticsParams("settings_dradario", null)))
            )
            SettingsCommand.Close -> navigator.popBackStack()
        }
    }
    // The settings body: the loaded settings (DradarioSettingsContent with the
    // view model's handler), an empty box while the user loads.
    val state = viewModel.screenStateFlow.collectAsState()
    ScreenContent(viewModel, 4, state)(currentComposer, 0)
}
