package appmodules

import app.datepicker.DatePickerViewModel
import app.flow4.UserProfileViewModel
import app.expert.ui.ExpertProfileViewModel
import app.article.ArticleViewModel
import app.navigation.MainViewModel
import app.cancellation.feedback.CancellationFeedbackViewModel
import app.onboarding.navigation.CancellationViewModel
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
import onboarding4.DradarioScreenViewModel

import app.gdpr.ui.GdprViewModel
import app.mainscreen.MainScreenViewModel
import app.mainscreen.SymptomsViewModel
import app.pregnancy2.PregnancySettingsViewModel
import signin.SignInViewModel
import app.ui.overlay.SignInViewModel as WelcomeSignInViewModel
import app.payment.PaymentViewModel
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
        // The birth-control type picker (app.dradario.flow); its initial type comes from the caller's parameters.
        viewModel { params -> app.dradario.flow.DradarioSettingsViewModel(params.getOrNull()) }
        // The expert profile (app.expert.ui); its screen arguments come from the caller's parameters.
        viewModel { ExpertProfileViewModel(get(), get(), get()) }
        // An article (app.article); its id and analytics parameters come from the caller's parameters.
        viewModel { params -> ArticleViewModel(params.get(), params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The app's main view model; the notification payload (optional) comes from the parameters.
        // The cycle report (calendar.screen); the cycle's start date comes from the parameters.
        viewModel { params -> calendar.screen.CycleDetailsViewModel(params.get(), get(), get(), get(), get(), get(), get()) }
        viewModel { params -> MainViewModel(params.getOrNull(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // Account and onboarding screens. The SavedStateHandle comes from the view model's owner.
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
        // The onboarding's welcome step, which signs in with the token of an AppsFlyer deep link.
        viewModelOf(::WelcomeSignInViewModel)
        // The single-choice sheet passes the preselected key (may be null) and whether its button is enabled.
        viewModel { params -> FlagViewModel(params.getOrNull(), params.get()) }
        viewModelOf(::PillTypeViewModel)
        // The onboarding's birth year: the years to pick from, starting at the given year when there is one.
        viewModel { params -> app.birthyear.BirthYearViewModel(params.getOrNull<Int>()) }
        viewModelOf(::NotificationSettingsViewModel)
        viewModelOf(::ReminderTextViewModel)
        // The main screen (its tabs follow the user's goal) and its Today tab.
        viewModelOf(::MainScreenViewModel)
        viewModel { SymptomsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The tooltip overlay of the Today tab; a dismissed tooltip is stored as shown
        viewModel { app.tip.SelectionScroller(get()) }
        // The Amazon gift cancellation screen.
        viewModelOf(::CancellationViewModel)

        // The in-app payment screen and the onboarding's payment intro.
        viewModelOf(::PaymentViewModel)
        // The paywall's billing view model; its analytics info comes from the screen.
        viewModel { params -> app.payment.PurchaseTracker(params.get(), get(), get(), get()) }
        // The payment intro's pager; the SavedStateHandle (its page) comes from the view model's owner.
        viewModel { app.paywall.ArticleViewModel(get()) }

        // The finish-pregnancy flow; where it was opened from, the goal to switch to and the finish type (both optional) come from the parameters.
        viewModel { params ->
            app.ui.tracker.FinishPregnancyViewModel(
                params.get(), params.getOrNull(), params.getOrNull(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }

        // The finish-pregnancy date calendar (FinishPregnancyDateRoute): the pregnancy and the picked day from the parameters.
        viewModel { params -> app.feature.calendar.CalendarViewModel(params.get(), params.getOrNull(), get(), get()) }
        // The pregnancy settings (app.pregnancy2).
        viewModelOf(::PregnancySettingsViewModel)
        // The contraception settings (app.schedule); the SavedStateHandle comes from the view model's owner.
        viewModel { app.schedule.DradarioSettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The date picker (its screen passes the selection arguments).
        viewModel { params -> DatePickerViewModel(params.get(), get(), get()) }

        // One chat (chat3); its id and the element that opened it come from the caller's parameters.
        viewModel { params ->
            chat3.ChatDetailsViewModel(
                params.get(), params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }

        // The in-app auth flow; its mode comes from the parameters.
        viewModel { params -> onboarding3.AuthViewModel(params.get()) }

        // The onboarding's pill steps (the pill pack size passes the stored pill type, if any).
        viewModel { params -> app.compose.flow.FlowViewModel(params.getOrNull()) }
        viewModelOf(::DradarioScreenViewModel)
        // The intake week of the pill pack: its arguments come from the flow's pill answers.
        viewModel { params -> app.cycle.planner.PillIntakeWeekViewModel(params.get()) }

        // The onboarding's consent step, with the source it reports.
        viewModel { params -> GdprViewModel(get(), params.get(), get(), get(), get(), get()) }

        // A collection (app.collection.ui); its id and analytics parameters come from the caller's parameters.
        viewModel { params -> app.collection.ui.SaveContentViewModel(params.get(), params.get(), get(), get(), get(), get(), get(), get()) }

        // The change-email screens; the password screen passes the new e-mail (the first screen passes none).
        viewModel { params -> app.navigation2.ChangeEmailViewModel(params.getOrNull() ?: "", get(), get(), get()) }

        // The data export screen.
        viewModel { account.emailchange.EmailInputViewModel(get(), get(), get()) }

        // The intake start day: the stored start day, pill type and pack of a 91-pill regimen, each optional.
        viewModel { params -> app.ui.screens.BundleHolder(params.getOrNull(), params.getOrNull(), params.getOrNull()) }
        // The onboarding's sign-up with a sign-in service (ViewModelDefinitions 1).
        viewModel { app.ui.signup.SignUpViewModel(get(), get(), get()) }

        // The profile screen (ProfileDestination).
        viewModel { app.flow3.ProfileViewModel(get(), get(), get(), get(), get(), get(), get()) }
        // The settings root beside it (the rows below the account's).
        viewModel { app.pregnancy.ProfileViewModel(get(), get(), get(), get(), get(), get()) }

        // The pregnancy start flow (onboarding7); the SavedStateHandle comes from the view model's owner.
        viewModel { onboarding7.OnboardingViewModel(get(), get(), get(), get(), get(), get()) }
        // A course's details (CourseDetailsDestination); its id and analytics parameters (or null) come from the caller's.
        viewModel { params -> app.course.CourseViewModel(params.get(), params.getOrNull(), get(), get()) }
        // The courses with the monetization placement for an unpaid user.
        viewModel { courses.content.ContentViewModel(get(), get(), get(), get()) }
        // The cycles history (ReportsDestination); a caller may pass whether it shows every cycle.
        viewModel { params -> app.lansanex.filter.LansaNexViewModel(params.getOrNull() ?: true, get(), get(), get(), get(), get()) }
        // The pregnancy start date picker; the due date method comes from the parameters, the SavedStateHandle from the owner.
        viewModel { params -> pregnancy.view.PregnancyDatePickerViewModel(params.get(), get(), get(), get(), get()) }
        // The onboarding's first log: the SavedStateHandle and its FirstLogParams from the parameters.
        viewModel { params -> app.calendar.ui.FirstLogViewModel(params.get(), params.get(), get(), get(), get(), get()) }
        // The calendar (CalendarScreenDestination); its arguments come from the parameters, the SavedStateHandle from the owner.
        viewModel { params ->
            calendar2.CalendarViewModel(
                get(), params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }

        // The pregnancy details screen (PregnancyDetailsScreen); the selected week comes from the parameters.
        viewModel { params -> app.uicomponents.PregnancyViewModel(params.get(), get(), get(), get(), get(), get()) }
        // The start-pregnancy flow's week screen; the pregnancy's start comes from the parameters.
        viewModel { params -> app.pregnancy3.PregnancyViewModel(params.get(), get()) }

        // The saved content (SavedContentDestination, app.ui.progress.LibraryRoute).
        viewModel { app.ui.progress.DiscoverViewModel(get(), get(), get(), get()) }

        // The symptoms log (SymptomsDestination); source, date and anchor symptom come from the caller's
        // parameters, the SavedStateHandle from the owner.
        viewModel { params ->
            app.bbt.SymptomsLogViewModel(
                params.get(), params.get(), params.getOrNull(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }

        // The goal picker (app.di2.ViewModelDefinitions, its last index); the preselected goal is optional.
        viewModel { params -> app.goal.GoalViewModel(params.getOrNull(), get()) }

        // The insights tab (app.di2.ViewModelDefinitions 13).
        viewModel { app.insights.InsightsViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }

        // The pregnancy home (the Today tab in pregnancy mode).
        viewModel { app.home.PregnancyOverviewViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        // The highlights screen (app.navigation3.HighlightRoute).
        viewModel { app.highlight.HighlightsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        // The chats tab of the main screen (app.chat2.ChatsLayouts.ChatsScreen).
        viewModel { app.chat2.ChatsViewModel(get(), get(), get(), get(), get()) }

        // The home calendar (app.di2.ViewModelDefinitions index 11), for the Today tab's day widget.
        viewModel {
            app.calendar6.HomeCalendarViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }

        // The video lesson (app.navigation3.VideoPlayerDestination; app.di2.ViewModelDefinitions 8).
        viewModel { params -> course.video.CourseVideoViewModel(params.get(), get(), get(), get(), get(), get()) }
    }
}
