package appmodules

import app.user.CalendarDaysUseCase
import app.user.GetCalendarConfig
import app.user.ActionCReminderUseCase
import app.user.AnalyticsPropertiesSync
import app.user.OrderTrackingUseCase
import app.user.ProfileSyncUseCase
import app.user.ScheduleCoursesSyncUseCase
import app.user.SetAccessByAgeDeniedUseCase
import app.user.SyncUserAfterSignInUseCase
import app.user.SyncPeriodLogsUseCase
import app.user.SyncUserOnSignInUseCase
import app.user.UpdateDradarioAfterEditUseCase
import notifications.ScheduleNotificationsTask
import app.user.CachedContentUseCase
import app.user.CheckUserExistsUseCase
import app.user.ClearActionFlagUseCase
import app.user.ClearContentUseCase
import app.user.ClearPrefsUseCase
import app.user.ResendConfirmationEmailUseCase
import app.user.CompleteOnboardingUseCase
import app.user.ContentSettingUpdater
import app.user.DeleteUserDataUseCase
import app.user.DradarioMapUseCase
import app.user.DradarioStateUseCase
import app.user.DradarioUseCase
import app.user.ForceUpdateStatusUseCase
import app.user.GetBbtTemperatureUseCase
import app.user.GetContentByIdUseCase
import app.user.ContentFlowUseCase
import app.user.CyclePropertiesUseCase
import app.user.ContentLoader
import app.user.ContentViewLogsUseCase
import app.user.EnqueueSavedContentSyncUseCase
import app.user.LogContentViewedUseCase
import app.user.ObserveSavedContentUseCase
import app.user.GetContentUseCase
import app.user.GetNotificationTimeUseCase
import app.user.GetPeriodUseCase
import app.user.GetPrefStringUseCase
import app.user.GetUserProfileFlowUseCase
import app.user.GetUserSettingsFlowUseCase
import app.user.GetUserUseCase
import app.user.HasPendingDradarioSyncUseCase
import app.user.IsDradarioReminderDue
import app.user.NotificationPermissionUseCase
import app.user.NotificationScheduler
import app.user.NotificationStatusUseCase
import app.user.NotificationsEnabledUseCase
import app.user.NotificationUpdateUseCase
import app.user.ObserveCycleDaysUseCase
import app.user.ObserveGoalDataUseCase
import app.user.ObserveNotificationsUseCase
import app.user.ObserveNotificationsUseCase2
import app.user.ObserveNotificationTypeUseCase
import app.user.ObservePrefsUseCase
import app.user.ObserveUserPrefsUseCase
import app.user.ObserveUserSettingsUseCase
import app.user.ObserveUserUseCase
import app.user.PeriodFlowProvider
import app.user.PeriodForDateUseCase
import app.user.PeriodsByDateUseCase
import app.user.PeriodsListUseCase
import app.user.PillReminderCheckUseCase
import app.user.PreferencesFlowProvider
import app.user.PrefsReader
import app.user.RecentDatesUseCase
import app.user.RefreshPrefsUseCase
import app.user.RefreshUserUseCase
import app.user.RefreshUserUseCase2
import app.user.RegisterPushTokenUseCase
import app.user.ReminderDefaultsFactory
import app.user.ResetCycleDataUseCase
import app.user.ResetPreferencesUseCase
import app.user.SaveDailyNoteUseCase
import app.user.SaveLastViewedUseCase
import app.user.SavePreferenceUseCase
import app.user.SavePrefsFlagUseCase
import app.user.SavePrefUseCase
import app.user.SaveTemperatureLogUseCase
import app.user.SaveUserUseCase
import app.user.ScheduleCycleUpdateUseCase
import app.user.ScheduleUpdatePushTokenUseCase
import app.user.ScheduleUserDataSyncUseCase
import app.user.SetUserFlagUseCase
import app.user.SubmitOnboardingUseCase
import app.user.SyncActiveObUsersUseCase
import app.user.SupportAttachmentExporter
import app.user.SyncContentUseCase
import app.user.SyncCycleUseCase
import app.user.SyncHealthLogsUseCase
import app.user.SyncNotificationsUseCase
import app.user.SyncUserUseCase
import app.user.SyncUserUseCase2
import app.user.SymptomsToJsonUseCase
import app.user.TrackOnboardingUseCase
import app.user.TrackUserPropertiesUseCase
import app.user.UpdatePillDateUseCase
import app.user.UpdatePreferencesUseCase
import app.user.UpdateUserFlagUseCase
import app.user.UpdateUserProfileUseCase
import app.user.UpdateUserUseCase
import app.user.UserDataUseCase
import app.user.UserLookupUseCase
import app.user.UserNameFlowProvider
import app.user.UserPrefsFlowUseCase
import app.user.UserRefreshAction
import app.user.UserSessionUseCase
import app.user.UserSyncAction
import app.user.SyncDradarioUseCase
import app.calendar7.PredictionCalendarUseCase
import app.calendar7.PregnancyCalendarUseCase
import app.user.UserSyncScheduler
import app.user.UserSyncUseCase
import app.cycle.PeriodSyncUseCase
import app.cycle.DaySymptomsUseCase
import app.cycle.SaveSymptomsUseCase
import notifications.NotificationCanceller
import org.koin.android.ext.koin.androidContext
import app.user.DeleteSymptomsUseCase
import app.cycle.FindCategoryUseCase
import app.period.usecase.FindCycleForDateUseCase
import app.period.usecase.GetCurrentCycleUseCase
import app.period.usecase.GetCycleDayInfoUseCase
import app.period.usecase.GetPregnancyInfoUseCase
import app.period.usecase.AddPeriodUseCase
import app.period.usecase.IsPeriodOverdueUseCase
import app.period.usecase.PeriodCheckTask
import app.period.usecase.PregnancySyncScheduler
import app.period.usecase.SyncPregnancyTask
import app.cycle.HealthLogSyncScheduler
import app.chat4.ChatResponseUseCase
import app.chat4.CycleAnalyticsContextUseCase
import app.auth.apple.AppleAuthProvider
import app.auth2.AuthenticatorRouter
import auth.GoogleAuthProvider
import app.user.AlwaysFalseCheck
import app.user.ShouldShowPromptUseCase
import home.HomeFlowUseCase
import home.ObserveContentUseCase
import app.chat4.SendChatHistory
import app.chat4.SendMessageUseCase
import app.chat4.SuggestedQuestionsUseCase
import app.chat4.BuildSystemPrompt
import app.calendar7.CycleStatusUseCase
import app.cycle.CycleSymptomsFlowUseCase
import app.user.DailyTipUseCase
import app.user.HighlightsStateProvider
import app.user.SymptomsSyncUseCase
import app.period.usecase.ObservePeriodsUseCase
import app.user.GetHighlightUseCase
import app.user.GetHighlightsUseCase
import app.user.GetHighlightsUseCase2
import app.user.GetHighlightsByIdsUseCase
import app.user.HighlightsLookupUseCase
import app.user.HighlightsUseCase
import app.user.IsPreviewsReadyUseCase
import app.user.SymptomsLoader
import app.user.SaveDailyLogUseCase
import app.user.ClearCoursesCacheUseCase
import app.user.ClearSymptomsUseCase
import app.chat4.LogSummaryUseCase
import app.cycle.SymptomsSummaryUseCase
import app.cycle.TrackingHintUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Use cases.
 */
object DomainModule {
    val module = module {
        // User domain (app.user): users, sessions, sync, settings, notifications, cycle and dradario reads.
        factoryOf(::ActionCReminderUseCase)
        factoryOf(::AlwaysFalseCheck)
        factoryOf(::CachedContentUseCase)
        factoryOf(::CheckUserExistsUseCase)
        factoryOf(::ClearActionFlagUseCase)
        factoryOf(::ClearContentUseCase)
        factoryOf(::ClearPrefsUseCase)
        factoryOf(::ResendConfirmationEmailUseCase)
        factoryOf(::CompleteOnboardingUseCase)
        factoryOf(::ContentSettingUpdater)
        factoryOf(::DeleteUserDataUseCase)
        factoryOf(::DeleteSymptomsUseCase)
        factoryOf(::SaveSymptomsUseCase)
        factory { NotificationCanceller(androidContext()) }
        factory { app.user.ContextHolder(androidContext()) }
        factoryOf(::DradarioMapUseCase)
        factoryOf(::DradarioStateUseCase)
        factoryOf(::DradarioUseCase)
        factoryOf(::ForceUpdateStatusUseCase)
        factoryOf(::GetBbtTemperatureUseCase)
        factoryOf(::GetContentByIdUseCase)
        // The article's use cases: its text, saved state, save toggle, view log, cycle analytics.
        factoryOf(::ContentFlowUseCase)
        factoryOf(::ObserveSavedContentUseCase)
        factory { LogContentViewedUseCase(get(), androidx.work.WorkManager.getInstance(androidContext())) }
        factoryOf(::GetContentUseCase)
        factoryOf(::GetNotificationTimeUseCase)
        factoryOf(::GetPeriodUseCase)
        factoryOf(::GetPrefStringUseCase)
        factoryOf(::GetUserProfileFlowUseCase)
        factoryOf(::GetUserSettingsFlowUseCase)
        factoryOf(::GetUserUseCase)
        factoryOf(::HasPendingDradarioSyncUseCase)
        factoryOf(::IsDradarioReminderDue)
        factoryOf(::NotificationPermissionUseCase)
        factoryOf(::NotificationScheduler)
        factoryOf(::NotificationStatusUseCase)
        factoryOf(::NotificationsEnabledUseCase)
        factoryOf(::NotificationUpdateUseCase)
        factoryOf(::ObserveCycleDaysUseCase)
        factoryOf(::ObserveGoalDataUseCase)
        factoryOf(::ObserveNotificationsUseCase)
        factoryOf(::ObserveNotificationsUseCase2)
        factoryOf(::ObserveNotificationTypeUseCase)
        factoryOf(::ObservePrefsUseCase)
        factoryOf(::ObserveUserPrefsUseCase)
        factoryOf(::ObserveUserSettingsUseCase)
        factoryOf(::ObserveUserUseCase)
        factoryOf(::OrderTrackingUseCase)
        factoryOf(::PeriodFlowProvider)
        factoryOf(::PeriodForDateUseCase)
        factoryOf(::PeriodsByDateUseCase)
        factoryOf(::PeriodsListUseCase)
        factoryOf(::PillReminderCheckUseCase)
        factoryOf(::ScheduleCoursesSyncUseCase)
        factoryOf(::PreferencesFlowProvider)
        factoryOf(::PrefsReader)
        factoryOf(::RecentDatesUseCase)
        factoryOf(::RefreshPrefsUseCase)
        factoryOf(::RefreshUserUseCase)
        factoryOf(::RefreshUserUseCase2)
        factoryOf(::RegisterPushTokenUseCase)
        factoryOf(::ReminderDefaultsFactory)
        factoryOf(::ResetCycleDataUseCase)
        factoryOf(::ResetPreferencesUseCase)
        factoryOf(::SaveDailyNoteUseCase)
        factoryOf(::SaveLastViewedUseCase)
        factoryOf(::SavePreferenceUseCase)
        factoryOf(::SavePrefsFlagUseCase)
        factoryOf(::SavePrefUseCase)
        factoryOf(::SaveTemperatureLogUseCase)
        factoryOf(::SaveUserUseCase)
        factoryOf(::ScheduleCycleUpdateUseCase)
        factoryOf(::ScheduleUpdatePushTokenUseCase)
        factoryOf(::ScheduleUserDataSyncUseCase)
        factoryOf(::SetUserFlagUseCase)
        factoryOf(::ShouldShowPromptUseCase)
        factoryOf(::SubmitOnboardingUseCase)
        factoryOf(::SupportAttachmentExporter)
        factoryOf(::SyncContentUseCase)
        factoryOf(::SyncCycleUseCase)
        factoryOf(::SyncHealthLogsUseCase)
        factoryOf(::SyncNotificationsUseCase)
        factoryOf(::SyncUserUseCase)
        factoryOf(::SyncUserUseCase2)
        factoryOf(::SyncUserOnSignInUseCase)
        factoryOf(::SymptomsToJsonUseCase)
        factoryOf(::TrackOnboardingUseCase)
        factoryOf(::TrackUserPropertiesUseCase)
        factoryOf(::UpdatePillDateUseCase)
        factoryOf(::UpdatePreferencesUseCase)
        factoryOf(::UpdateUserFlagUseCase)
        factoryOf(::UpdateUserProfileUseCase)
        factoryOf(::UpdateUserUseCase)
        factoryOf(::UserDataUseCase)
        factoryOf(::UserLookupUseCase)
        factoryOf(::UserNameFlowProvider)
        factoryOf(::UserPrefsFlowUseCase)
        factoryOf(::UserRefreshAction)
        factoryOf(::UserSessionUseCase)
        factoryOf(::UserSyncAction)
        factoryOf(::UserSyncScheduler)
        factoryOf(::UserSyncUseCase)
        // Onboarding and account: sign-up from the answers, sign-in, restore purchases, the cancellation params.
        factoryOf(::ProfileSyncUseCase)
        factoryOf(::AnalyticsPropertiesSync)
        factoryOf(::SyncPeriodLogsUseCase)
        factoryOf(::UpdateDradarioAfterEditUseCase)
        factoryOf(::SetAccessByAgeDeniedUseCase)
        factoryOf(::SyncUserAfterSignInUseCase)
        factory { ScheduleNotificationsTask(androidContext()) }

        // Cycle domain (app.period.usecase): the current cycle, overdue periods, pregnancy.
        factoryOf(::FindCycleForDateUseCase)
        factoryOf(::GetCurrentCycleUseCase)
        factoryOf(::GetCycleDayInfoUseCase)
        factoryOf(::GetPregnancyInfoUseCase)
        factoryOf(::IsPeriodOverdueUseCase)
        factoryOf(::PeriodCheckTask)
        factoryOf(::ObservePeriodsUseCase)
        factoryOf(::CyclePropertiesUseCase)
        factoryOf(::PeriodSyncUseCase)
        factoryOf(::PregnancySyncScheduler)
        factoryOf(::SyncPregnancyTask)

        // Symptoms (app.cycle): the category of a symptom, a day's symptoms and categories.
        factoryOf(::FindCategoryUseCase)
        factoryOf(::DaySymptomsUseCase)
        factoryOf(::CycleSymptomsFlowUseCase)

        // The daily reminders' texts: today's tip, the day's task (app.calendar7).
        factoryOf(::DailyTipUseCase)
        factoryOf(::CycleStatusUseCase)
        factoryOf(::HighlightsStateProvider)

        // The cycle report's symptoms (app.cycle): a day's symptoms marked as logged (their analytics summary is below).
        factory { app.cycle.DayDetailUseCase(get(), get(), get(), get()) }

        // Highlights (PreviewRepository): a highlight, the day's ids, whether their previews are stored.
        factoryOf(::GetHighlightUseCase)
        factoryOf(::GetHighlightsUseCase)
        factoryOf(::GetHighlightsUseCase2)
        factoryOf(::GetHighlightsByIdsUseCase)
        factoryOf(::HighlightsLookupUseCase)
        factoryOf(::HighlightsUseCase)
        factoryOf(::IsPreviewsReadyUseCase)

        // Symptom logs (SymptomLogRepository): the catalogue, a day's log, the added logs by date, summaries.
        factoryOf(::SymptomsLoader)
        factoryOf(::SaveDailyLogUseCase)
        factoryOf(::ClearSymptomsUseCase)
        factoryOf(::SymptomsSyncUseCase)
        factoryOf(::TrackingHintUseCase)
        factoryOf(::SymptomsSummaryUseCase)
        factoryOf(::LogSummaryUseCase)

        // Account: the sync after sign-in; the courses cache.
        factoryOf(::ClearCoursesCacheUseCase)
        // Saved content: a like or unlike stored, then the saved-content sync enqueued.
        factoryOf(::EnqueueSavedContentSyncUseCase)

        // Health logs (app.cycle): the sync that logging a weight or temperature schedules.
        factoryOf(::HealthLogSyncScheduler)

        // Chats (app.chat4): the chat parameters, the opened chat and the AI chat's answers.
        factoryOf(::CycleAnalyticsContextUseCase)
        factoryOf(::ChatResponseUseCase)
        factoryOf(::SendChatHistory)

        // Main screen (home, app.auth2): today's content library and the stored content parameters; sign-in through the providers
        // (Google first, then Apple, as app.di3 lists them).
        factoryOf(::HomeFlowUseCase)
        factoryOf(::ObserveContentUseCase)
        single { AuthenticatorRouter(listOf(GoogleAuthProvider(), AppleAuthProvider())) }

        // Pregnancy edits (the finish-pregnancy flow writes the end date and status).
        factoryOf(::AddPeriodUseCase)

        // The contraception plan saved from its settings (the plan's rows, then the sync).
        factoryOf(::SyncDradarioUseCase)
        // The pregnancy start picker's months, and the finish-pregnancy calendar's.
        factoryOf(::PredictionCalendarUseCase)
        factoryOf(::PregnancyCalendarUseCase)
        // The user's calendar settings and the date picker's months.
        factoryOf(::GetCalendarConfig)
        factoryOf(::CalendarDaysUseCase)

        // A chat's following messages (chat3.ChatDetailsViewModel) and the ask-me-anything use cases it takes.
        factoryOf(::SendMessageUseCase)
        factoryOf(::SuggestedQuestionsUseCase)
        factoryOf(::BuildSystemPrompt)

        // The purchases that the payment screen validates.
        factory { app.user.SplitSubscriptionsUseCase(get()) }

        // The consent step's refresh of the stored onboarding flows.
        factoryOf(::SyncActiveObUsersUseCase)

        // A collection (app.collection.ui.SaveContentViewModel): the stored collection and which of its items were viewed.
        factoryOf(::ContentLoader)
        factoryOf(::ContentViewLogsUseCase)

        // The data export request (account/emailchange).
        factory { usecase.SendExportUserDataRequest(get()) }

        // The pregnancy that the pregnancy start flow stores.
        factory { app.period.usecase.AddPeriodAction(get()) }
        // The active contraception as it is stored (LansaNexViewModel).
        factory { app.user.DradarioFlowUseCase(get()) }

        // The pregnancy weeks' details (app.uicomponents.PregnancyViewModel).
        factory { app.period.usecase.ConvertWeeksUseCase(get()) }

        // The NPS and rate-us manager (the use cases' and view models' NpsController), on the days
        // that the NPS experiment's arms name, and the user's token and email that its feedback goes with.
        factory { app.user.GetUserFlowUseCase(get()) }
        single {
            app.nps.NpsManager(
                androidContext(), listOf(3, 7, 14, 30), null, get(), get(), get(),
                quareria.AppData(tech.torravel.npscore.models.AppData.Platform.Google, app.bootstrap.Environment.fromSettings().xApiKey, android.os.Build.MODEL),
                quareria.NpsFlowVariant.New, true,
            )
        } bind app.nps.NpsController::class
        // The symptoms log's use cases (app.bbt.SymptomsLogViewModel): the week strip's days, the new
        // symptoms count that may ask for a rating, the day's BBT delete, the first symptom highlight set free, the
        // "baby was born" logs' removal.
        factory { app.user.CalendarConfigProvider(get(), get(), get(), get()) }
        factory { app.cycle.SymptomsUpdateUseCase(get(), get()) }
        factory { app.cycle.DeleteHealthLogsUseCase(get()) }
        factory { app.user.HighlightsPreviewSync(get(), get()) }
        factory { app.period.usecase.SymptomsCheckTask(get(), get()) }

        // The profile's web cabinet address and sign-out.
        factory { app.user.SubscriptionUrlProvider(get()) }
        factory { app.user.LogoutUseCase(androidContext(), get(), androidx.work.WorkManager.getInstance(androidContext()), get(), get()) }
        // The calendar's use cases (calendar2.CalendarViewModel): its day models, the period editor,
        // the months, the signs of the logged symptoms and the menstruation NPS trigger.
        factory { app.user.PeriodStatusSource(get()) }
        factory { app.user.CycleSummaryCalculator(get()) }
        factory { app.user.CalendarDataUseCase(androidContext(), get(), get(), get()) }
        factory { app.user.GetCycleChartUseCase(get()) }
        factory { app.cycle.SymptomMapUseCase(get(), get(), get()) }
        factory { app.user.MenstruationNpsUseCase(get(), get()) }
        // The saved content's sync and liked items (app.ui.progress.DiscoverViewModel).
        factory { app.user.SavedContentSyncDeps(androidContext(), get(), get()) }

        // App's notification scheduler (DefinitionFactory2 23), the local reminders' provider.
        single {
            app.notifications.LocalNotificationProvider(
                androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        } bind notification.scheduling.NotificationScheduler::class

        // The messaging service's push handler and what its pushes update: the pushed user (stored as the
        // user repository stores a synced user) and a subscription cancellation's info (UpdatePillDateUseCase).
        factory { push.PushHandler(androidContext()) }
        factory<tech.torravel.mia.notifications.ValueHolder<app.auth.model.UserProfile>>(org.koin.core.qualifier.named("user")) {
            val userRepository = get<app.cycle4.SessionSyncManager>()
            tech.torravel.mia.notifications.ValueHolder { userRepository.applyUserUpdate(it) }
        }
        factory<tech.torravel.mia.notifications.ValueHolder<app.cycle.model.CancellationPushInfo>>(org.koin.core.qualifier.named("cancellation")) {
            val updatePillDateUseCase = get<UpdatePillDateUseCase>()
            tech.torravel.mia.notifications.ValueHolder { updatePillDateUseCase(it) }
        }
        // The rest of app.di2's definitions whose classes are in (DefinitionFactory2 24,
        // ModuleDefinitions 23, ServiceDefinitions2 23).
        factory { app.cycle.PregnancyAction() }
        factory {
            get<app.cycle4.ContentRepository>()
            app.user.ErrorStateBase()
        }
        factory { app.period.usecase.CycleCheckTask(get(), get()) }
        // The daily tip's view log that InsightsViewModel takes.
        factory { app.user.LogDailyTipViewUseCase(get()) }

        // The highlights screen's use cases (its watched mark, the stories engine's config).
        factory { app.user.LogContentViewUseCase(get(), get(), androidx.work.WorkManager.getInstance(androidContext())) }
        factory { app.stories.StoriesUseCase(get(), get(), get(), get(), get()) }

        // The chats tab's list (ChatsViewModel): stored chats, synced when the day's request changes.
        factory { app.chat4.ChatSyncer(androidContext(), get(), get(), get(), get(), get(), get(), get()) }

        // The day widget's use case (today's cycle status, HomeCalendarViewModel's cycleStatusUseCase2).
        factory { app.user.CycleStatusUseCase(get()) }

        // The video lesson's subtitles default (CourseVideoViewModel).
        factory { app.user.ContentDataUseCase(get()) }
        // The Today tab's popup sequence (HomeSyncSuspendLambda): the chat popup's symptom of the
        // day and the symptom highlight's tooltip check.
        factory { app.cycle.FertilityPredictor(get(), get(), get()) }
        factory { app.user.HasSymptomsUseCase(get(), get()) }
    }
}
