package appmodules

import app.flow4.UserProfileViewModel
import app.expert.ui.ExpertProfileViewModel
import app.navigation.MainViewModel
import app.cancellation.feedback.CancellationFeedbackViewModel
import app.deleteaccount.DeleteAccountViewModel
import app.deleteaccount.MyDataViewModel
import app.notifications2.SettingsViewModel
import app.resetpassword.ResetPasswordViewModel
import app.signup.SignUpViewModel
import app.taltato.PillTypeViewModel
import notification.reminder.ReminderTextViewModel
import notification.settings.NotificationSettingsViewModel
import onboarding.choice.FlagViewModel
import onboarding2.OnboardingViewModel
import signin.SignInViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * View models.
 */
object UiModule {
    val module = module {
        // The profile's name editor (app.flow4).
        viewModelOf(::UserProfileViewModel)
        // The expert profile (app.expert.ui); its screen arguments come from the caller's parameters.
        viewModel { ExpertProfileViewModel(get(), get(), get()) }
        // The app's main view model; the notification payload (optional) comes from the parameters.
        viewModel { params -> MainViewModel(params.getOrNull(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // Account and onboarding screens (P09). The SavedStateHandle comes from the view model's owner.
        viewModelOf(::OnboardingViewModel)
        // The settings screens pass the section and an optional setting key.
        viewModel { params ->
            SettingsViewModel(
                get(), params.get(), params.getOrNull(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(),
            )
        }
        viewModelOf(::MyDataViewModel)
        viewModelOf(::DeleteAccountViewModel)
        viewModelOf(::CancellationFeedbackViewModel)
        viewModelOf(::SignUpViewModel)
        viewModelOf(::ResetPasswordViewModel)
        // The sign-in screen passes the e-mail to prefill and its two flags (apply subscription data, reset offerings).
        viewModel { params ->
            val (applySubscriptionData, resetOfferings) = params.values.filterIsInstance<Boolean>()
            SignInViewModel(get(), params.get(), applySubscriptionData, resetOfferings, get(), get(), get())
        }
        // The single-choice sheet passes the preselected key (may be null) and whether its button is enabled.
        viewModel { params -> FlagViewModel(params.getOrNull(), params.get()) }
        viewModelOf(::PillTypeViewModel)
        viewModelOf(::NotificationSettingsViewModel)
        viewModelOf(::ReminderTextViewModel)
    }
}
