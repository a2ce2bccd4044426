/*
 * Supplies the factory bodies for Koin definitions: each ViewModelDefinitions instance carries a
 * fixed index, and invoke switches on that index to construct one view model or helper object.
 * Invoke is called with the resolving Scope and the caller's ParametersHolder. Per-screen runtime
 * values such as saved state, ids, sources and screen arguments come from the ParametersHolder,
 * while use cases, analytics managers and data sources are pulled from the Scope by type. The
 * companion object exposes one prebuilt instance per index from 0 through 29, so registration code
 * can refer to a named field instead of a raw number.
 */
package app.di2

import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import app.article.ArticleAnalyticsParams
import app.article.ArticleViewModel
import app.auth2.AuthenticatorRouter
import app.birthyear.BirthYearViewModel
import calendar.CalendarViewModel
import calendar3.CalendarScreenParams
import app.chat4.BuildSystemPrompt
import app.chat4.ChatResponseUseCase
import app.chat4.ChatSyncer
import app.chat4.CycleAnalyticsContextUseCase
import app.chat4.SendChatHistory
import app.chat4.SendMessageUseCase
import app.chat4.SuggestedQuestionsUseCase
import chat3.ChatDetailsViewModel
import app.chat2.ChatsViewModel
import app.collection.ui.CollectionAnalyticsParams
import app.collection.ui.SaveContentViewModel
import app.config.PrefsDataSource
import courses.content.ContentViewModel
import app.serialization.ContextSource
import app.course.CourseDetailsAnalyticsParams
import app.course.CourseViewModel
import app.cycle.CycleSymptomsFlowUseCase
import app.cycle.DaySymptomsUseCase
import app.cycle.FertilityPredictor
import app.cycle.GetPredictionsUseCase
import app.cycle.HealthLogSyncScheduler
import app.cycle.PeriodSyncUseCase
import app.cycle.SaveSymptomsUseCase
import app.cycle.SymptomMapUseCase
import app.cycle.SymptomsSummaryUseCase
import app.cycle.TrackingHintUseCase
import app.cycles.AppForegroundStatusObserver
import cycles.CycleDataStore
import app.coroutine2.DbDataSource
import app.ui.progress.DiscoverViewModel
import app.expert.ui.ExpertProfileViewModel
import app.expert.ui.MedicalExpertScreenArgs
import app.calendar.ui.FirstLogViewModel
import app.firstlog.FirstLogParams
import app.gdpr.ui.GdprViewModel
import app.goal.GoalViewModel
import nordevex.CycleDataSource
import nordevex.UserAttributesProvider
import app.highlight.HighlightsViewModel2
import home.HomeFlowUseCase
import home.ObserveContentUseCase
import app.calendar6.HomeCalendarViewModel
import app.insights.InsightsViewModel
import java.time.DayOfWeek
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.Json
import app.mainscreen.MainScreenViewModel
import app.mainscreen.SymptomsViewModel
import app.model2.PregnancyGoal
import app.nps.NpsController
import onboarding2.OnboardingViewModel
import onboardingfour.OnboardingFourArgs
import onboardingfour.OnboardingFourViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.home.PregnancyOverviewViewModel
import app.period.usecase.ConvertWeeksUseCase
import app.period.usecase.FindCycleForDateUseCase
import app.period.usecase.ObservePeriodsUseCase
import app.period.usecase.PregnancySyncScheduler
import app.compose.flow.FlowViewModel
import app.pills.PillType
import app.cycle.planner.PillIntakeWeekViewModel
import app.cycle.planner.PillIntakeWeekViewModelArgs
import signin.SignInViewModel
import app.signup.SignUpViewModel
import app.calendar7.CycleStatusUseCase as CycleStatusUseCase2
import app.stories.StoriesUseCase
import broadcast.date.AnalyticsTracker
import app.user.AlwaysFalseCheck
import app.user.AnalyticsPropertiesSync
import app.user.CachedContentUseCase
import app.user.CalendarDataUseCase
import app.user.CheckUserExistsUseCase
import app.user.ClearActionFlagUseCase
import app.user.ClearPrefsUseCase
import app.user.ContentDataUseCase
import app.user.ContentFlowUseCase
import app.user.ContentLoader
import app.user.ContentViewLogsUseCase
import user.ContextHolder
import app.user.DradarioFlowUseCase
import app.user.DradarioMapUseCase
import app.user.DradarioUseCase
import user.CoursePreferencesUseCase
import app.user.CyclePropertiesUseCase
import app.user.CycleStatusUseCase
import app.user.CycleSummaryCalculator
import app.user.DailyTipUseCase
import app.user.EnqueueSavedContentSyncUseCase
import app.user.GetContentByIdUseCase
import app.user.GetContentUseCase
import app.user.GetCycleChartUseCase
import app.user.GetHighlightsUseCase
import app.user.GetPeriodUseCase
import app.user.GetUserProfileFlowUseCase
import app.user.GetUserUseCase
import app.user.HasPendingDradarioSyncUseCase
import app.user.HighlightsStateProvider
import app.user.HighlightsUseCase
import app.user.IsDradarioReminderDue
import app.user.IsPreviewsReadyUseCase
import app.user.LogContentViewUseCase
import app.user.LogContentViewedUseCase
import app.user.LogDailyTipViewUseCase
import user.MainViewModel
import app.user.MenstruationNpsUseCase
import app.user.ObserveCycleDaysUseCase
import app.user.ObserveSavedContentUseCase
import app.user.ObserveUserSettingsUseCase
import app.user.OrderTrackingUseCase
import app.user.PeriodFlowProvider
import app.user.PeriodForDateUseCase
import app.user.PeriodStatusSource
import app.user.PeriodsByDateUseCase
import app.user.PeriodsListUseCase
import app.user.PillReminderNeededUseCase
import app.user.PrefsReader
import app.user.ProfileSyncUseCase
import app.user.RefreshUserUseCase2
import app.user.ResetConsentsUseCase
import app.user.ResetPreferencesUseCase
import app.user.ResetUserFlagUseCase
import app.user.SaveDailyLogUseCase
import app.user.SaveDailyNoteUseCase
import app.user.SaveLastViewedUseCase
import app.user.SavePrefUseCase
import app.user.SaveUserUseCase
import app.user.SavedContentSyncDeps
import app.user.ScheduleCoursesSyncUseCase
import app.user.ShouldShowPromptUseCase
import app.user.SubmitOnboardingUseCase
import app.user.SymptomsSyncUseCase
import app.user.SyncActiveObUsersUseCase
import app.user.SyncPeriodLogsUseCase
import app.user.SyncUserAfterSignInUseCase
import app.user.SyncUserOnSignInUseCase
import app.user.UpdateDradarioAfterEditUseCase
import app.user.UpdateUserProfileUseCase
import app.user.UserDataUseCase
import app.user.UserFlagNegation
import app.user.UserNameFlowProvider
import app.user.UserSyncAction
import app.user.UserSyncUseCase
import work.WorkManager

/**
 * Koin definitions for view models and a few singletons/factories; [index] selects which one is built.
 */
class ViewModelDefinitions(@JvmField val index: Int) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Each branch returns a newly constructed object, and each scope.get resolves one dependency
     * by its type argument; Koin throws if the scope has no definition for that type. params.get
     * fails when the caller passed no value of the requested type, while params.getOrNull yields
     * null instead, which is how optional screen arguments are handled here. Index 29, and any
     * other index not matched by 0 through 28, falls into the else branch and builds
     * GoalViewModel.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        0 -> {
            // The SavedStateHandle, the String source and the two sign-in flags, in order, are
            // required caller parameters.
            val savedStateHandle = params.get<SavedStateHandle>()
            val source = params.get<String>()
            // filterIsInstance keeps the Booleans in the order they were passed, and destructuring
            // a List calls component1 and component2, so fewer than two Booleans throws
            // IndexOutOfBoundsException and extra ones are ignored. Swapping the caller's order
            // also swaps the Apple and Google flags, e.g. values [handle, "menu", true, false]
            // enable Apple sign-in only.
            val (isAppleSignInEnabled, isGoogleSignInEnabled) = params.values.filterIsInstance<Boolean>()
            SignInViewModel(
                savedStateHandle = savedStateHandle,
                source = source,
                isAppleSignInEnabled = isAppleSignInEnabled,
                isGoogleSignInEnabled = isGoogleSignInEnabled,
                syncUserAfterSignInUseCase = scope.get<SyncUserAfterSignInUseCase>(),
                analyticsManager = scope.get<AnalyticsManager>(),
                cycleDataSource = scope.get<CycleDataSource>()
            )
        }

        // Unlike cases 0, 2, 20, 27 and 28, this branch resolves SavedStateHandle from the scope
        // rather than from params, so construction depends on the scope being able to supply one
        // at resolution time.
        1 -> SignUpViewModel(
            savedStateHandle = scope.get<SavedStateHandle>(),
            saveUserUseCase = scope.get<SaveUserUseCase>(),
            analyticsManager = scope.get<AnalyticsManager>()
        )

        // Both the SavedStateHandle and the CalendarScreenParams must be passed by the caller;
        // every other argument is resolved from the scope.
        2 -> {
            val savedStateHandle = params.get<SavedStateHandle>()
            val calendarScreenParams = params.get<CalendarScreenParams>()
            // cycleStatusUseCase is filled with CycleStatusUseCase2, which is the import alias for
            // app.calendar7.CycleStatusUseCase, not the app.user.CycleStatusUseCase type that also
            // appears in this file.
            CalendarViewModel(
                savedStateHandle = savedStateHandle,
                params = calendarScreenParams,
                periodFlowProvider = scope.get<PeriodFlowProvider>(),
                periodStatusSource = scope.get<PeriodStatusSource>(),
                cycleSummaryCalculator = scope.get<CycleSummaryCalculator>(),
                syncPeriodLogsUseCase = scope.get<SyncPeriodLogsUseCase>(),
                calendarDataUseCase = scope.get<CalendarDataUseCase>(),
                cycleStatusUseCase = scope.get<CycleStatusUseCase2>(),
                saveDailyLogUseCase = scope.get<SaveDailyLogUseCase>(),
                cyclePropertiesUseCase = scope.get<CyclePropertiesUseCase>(),
                periodsListUseCase = scope.get<PeriodsListUseCase>(),
                getPeriodUseCase = scope.get<GetPeriodUseCase>(),
                daySymptomsUseCase = scope.get<DaySymptomsUseCase>(),
                symptomMapUseCase = scope.get<SymptomMapUseCase>(),
                analyticsManager = scope.get<AnalyticsManager>(),
                menstruationNpsUseCase = scope.get<MenstruationNpsUseCase>(),
                findCycleForDateUseCase = scope.get<FindCycleForDateUseCase>(),
                pregnancySyncScheduler = scope.get<PregnancySyncScheduler>(),
                trackingHintUseCase = scope.get<TrackingHintUseCase>(),
                getUserProfileFlowUseCase = scope.get<GetUserProfileFlowUseCase>(),
                userNameFlowProvider = scope.get<UserNameFlowProvider>()
            )
        }

        // The chat screen needs an Int chat id and a String source from the caller; a missing
        // value of either type makes params.get throw before the view model is created.
        3 -> {
            val chatId = params.get<Int>()
            val source = params.get<String>()
            // The Json instance comes from the scope, like the Json passed in cases 10 and 14.
            ChatDetailsViewModel(
                chatId = chatId,
                source = source,
                analyticsManager = scope.get<AnalyticsManager>(),
                chatResponseUseCase = scope.get<ChatResponseUseCase>(),
                suggestedQuestionsUseCase = scope.get<SuggestedQuestionsUseCase>(),
                sendMessageUseCase = scope.get<SendMessageUseCase>(),
                cycleSymptomsFlowUseCase = scope.get<CycleSymptomsFlowUseCase>(),
                cycleAnalyticsContextUseCase = scope.get<CycleAnalyticsContextUseCase>(),
                getUserUseCase = scope.get<GetUserUseCase>(),
                userSyncAction = scope.get<UserSyncAction>(),
                symptomsSyncUseCase = scope.get<SymptomsSyncUseCase>(),
                healthLogSyncScheduler = scope.get<HealthLogSyncScheduler>(),
                buildSystemPrompt = scope.get<BuildSystemPrompt>(),
                sendChatHistory = scope.get<SendChatHistory>(),
                logContentViewedUseCase = scope.get<LogContentViewedUseCase>(),
                json = scope.get<Json>()
            )
        }

        // Takes no dependencies and no parameters, so each invoke simply returns a new
        // AppForegroundStatusObserver.
        4 -> AppForegroundStatusObserver()

        // Needs no caller parameters; all five collaborators are resolved from the scope.
        5 -> ChatsViewModel(
            chatSyncer = scope.get<ChatSyncer>(),
            periodFlowProvider = scope.get<PeriodFlowProvider>(),
            cycleAnalyticsContextUseCase = scope.get<CycleAnalyticsContextUseCase>(),
            cycleSymptomsFlowUseCase = scope.get<CycleSymptomsFlowUseCase>(),
            analyticsManager = scope.get<AnalyticsManager>()
        )

        // The course id is mandatory, but the analytics params are optional and arrive as null
        // when the caller omits them.
        6 -> {
            val courseId = params.get<String>()
            val detailsAnalyticsParams = params.getOrNull<CourseDetailsAnalyticsParams>()
            // MainViewModel is resolved from the scope like any other dependency, so a
            // MainViewModel definition must be reachable from the scope used for this course
            // screen.
            CourseViewModel(
                courseId = courseId,
                detailsAnalyticsParams = detailsAnalyticsParams,
                mainViewModel = scope.get<MainViewModel>(),
                userNameFlowProvider = scope.get<UserNameFlowProvider>(),
                analyticsManager = scope.get<AnalyticsManager>()
            )
        }

        // Needs no caller parameters; the content screen is built purely from scoped dependencies.
        7 -> ContentViewModel(
            scheduleCoursesSyncUseCase = scope.get<ScheduleCoursesSyncUseCase>(),
            observeUserSettingsUseCase = scope.get<ObserveUserSettingsUseCase>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            userNameFlowProvider = scope.get<UserNameFlowProvider>()
        )

        8 -> {
            // VideoPlayerParams and CourseVideoViewModel are written with their full course.video
            // package because they are not imported; the params are required from the caller.
            val videoPlayerParams = params.get<course.video.VideoPlayerParams>()
            course.video.CourseVideoViewModel(
                videoPlayerParams = videoPlayerParams,
                cachedContentUseCase = scope.get<CachedContentUseCase>(),
                saveDailyNoteUseCase = scope.get<SaveDailyNoteUseCase>(),
                analyticsManager = scope.get<AnalyticsManager>(),
                contentDataUseCase = scope.get<ContentDataUseCase>(),
                coursePreferencesUseCase = scope.get<CoursePreferencesUseCase>()
            )
        }

        // The screen args are resolved from the scope rather than from params, so a
        // MedicalExpertScreenArgs binding must be available in the scope when this definition
        // runs.
        9 -> ExpertProfileViewModel(
            args = scope.get<MedicalExpertScreenArgs>(),
            getContentUseCase = scope.get<GetContentUseCase>(),
            analyticsManager = scope.get<AnalyticsManager>()
        )

        // Takes no caller parameters; all thirteen collaborators, including the shared Json, are
        // resolved from the scope by type.
        10 -> HighlightsViewModel2(
            logContentViewUseCase = scope.get<LogContentViewUseCase>(),
            cyclePropertiesUseCase = scope.get<CyclePropertiesUseCase>(),
            observeUserSettingsUseCase = scope.get<ObserveUserSettingsUseCase>(),
            enqueueSavedContentSyncUseCase = scope.get<EnqueueSavedContentSyncUseCase>(),
            highlightsUseCase = scope.get<HighlightsUseCase>(),
            observeSavedContentUseCase = scope.get<ObserveSavedContentUseCase>(),
            getUserUseCase = scope.get<GetUserUseCase>(),
            analyticsTracker = scope.get<AnalyticsTracker>(),
            observeCycleDaysUseCase = scope.get<ObserveCycleDaysUseCase>(),
            json = scope.get<Json>(),
            getHighlightsUseCase = scope.get<GetHighlightsUseCase>(),
            updateUserProfileUseCase = scope.get<UpdateUserProfileUseCase>(),
            storiesUseCase = scope.get<StoriesUseCase>()
        )

        11 -> {
            // cycleStatusUseCase receives app.calendar7.CycleStatusUseCase through the
            // CycleStatusUseCase2 alias, while cycleStatusUseCase2 receives
            // app.user.CycleStatusUseCase. The names are crossed relative to the types, so check
            // the type argument, not the parameter name, when changing either one.
            HomeCalendarViewModel(
                userNameFlowProvider = scope.get<UserNameFlowProvider>(),
                highlightsStateProvider = scope.get<HighlightsStateProvider>(),
                analyticsManager = scope.get<AnalyticsManager>(),
                cyclePropertiesUseCase = scope.get<CyclePropertiesUseCase>(),
                observeUserSettingsUseCase = scope.get<ObserveUserSettingsUseCase>(),
                daySymptomsUseCase = scope.get<DaySymptomsUseCase>(),
                getUserProfileFlowUseCase = scope.get<GetUserProfileFlowUseCase>(),
                periodStatusSource = scope.get<PeriodStatusSource>(),
                calendarDataUseCase = scope.get<CalendarDataUseCase>(),
                trackingHintUseCase = scope.get<TrackingHintUseCase>(),
                cycleStatusUseCase = scope.get<CycleStatusUseCase2>(),
                symptomMapUseCase = scope.get<SymptomMapUseCase>(),
                periodFlowProvider = scope.get<PeriodFlowProvider>(),
                cycleStatusUseCase2 = scope.get<CycleStatusUseCase>(),
                dradarioUseCase = scope.get<DradarioUseCase>(),
                dradarioMapUseCase = scope.get<DradarioMapUseCase>(),
                getDradarioFlowUseCase = scope.get<DradarioFlowUseCase>()
            )
        }

        // Needs no caller parameters; cycleStatusUseCase again receives the app.calendar7 type
        // through the CycleStatusUseCase2 alias.
        12 -> PregnancyOverviewViewModel(
            observePeriodsUseCase = scope.get<ObservePeriodsUseCase>(),
            trackingHintUseCase = scope.get<TrackingHintUseCase>(),
            periodFlowProvider = scope.get<PeriodFlowProvider>(),
            analyticsTracker = scope.get<AnalyticsTracker>(),
            userNameFlowProvider = scope.get<UserNameFlowProvider>(),
            convertWeeksUseCase = scope.get<ConvertWeeksUseCase>(),
            cycleStatusUseCase = scope.get<CycleStatusUseCase2>(),
            symptomMapUseCase = scope.get<SymptomMapUseCase>(),
            cyclePropertiesUseCase = scope.get<CyclePropertiesUseCase>(),
            daySymptomsUseCase = scope.get<DaySymptomsUseCase>(),
            analyticsManager = scope.get<AnalyticsManager>()
        )

        // Arguments are matched by the type given to scope.get, not by parameter name. For
        // example, getCoursesFlow receives the ScheduleCoursesSyncUseCase binding,
        // currentDateObserver receives AnalyticsTracker, and getCycleAnalyticsParams receives
        // CyclePropertiesUseCase.
        13 -> InsightsViewModel(
            getLibraryContentFlow = scope.get<HomeFlowUseCase>(),
            getCoursesFlow = scope.get<ScheduleCoursesSyncUseCase>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            getCycleAnalyticsParams = scope.get<CyclePropertiesUseCase>(),
            getDailyTipForToday = scope.get<DailyTipUseCase>(),
            logDailyTipViewing = scope.get<LogDailyTipViewUseCase>(),
            getCycleDayByDateFlow = scope.get<PeriodsByDateUseCase>(),
            currentDateObserver = scope.get<AnalyticsTracker>()
        )

        // Unlike the course screen, both the article id and the ArticleAnalyticsParams are
        // required here; omitting the analytics params makes params.get throw instead of passing
        // null.
        14 -> {
            val articleId = params.get<String>()
            val articleAnalyticsParams = params.get<ArticleAnalyticsParams>()
            ArticleViewModel(
                articleId = articleId,
                articleAnalyticsParams = articleAnalyticsParams,
                contentFlowUseCase = scope.get<ContentFlowUseCase>(),
                homeFlowUseCase = scope.get<HomeFlowUseCase>(),
                analyticsManager = scope.get<AnalyticsManager>(),
                observeUserSettingsUseCase = scope.get<ObserveUserSettingsUseCase>(),
                observeSavedContentUseCase = scope.get<ObserveSavedContentUseCase>(),
                enqueueSavedContentSyncUseCase = scope.get<EnqueueSavedContentSyncUseCase>(),
                getContentByIdUseCase = scope.get<GetContentByIdUseCase>(),
                logContentViewedUseCase = scope.get<LogContentViewedUseCase>(),
                cyclePropertiesUseCase = scope.get<CyclePropertiesUseCase>(),
                json = scope.get<Json>()
            )
        }

        // No-argument construction; case 19 does not call this branch directly but asks the scope
        // for a CycleDataStore.
        15 -> CycleDataStore()

        // The content id and CollectionAnalyticsParams are both required caller parameters; the
        // remaining six collaborators come from the scope.
        16 -> {
            val contentId = params.get<String>()
            val collectionAnalyticsParams = params.get<CollectionAnalyticsParams>()
            SaveContentViewModel(
                contentId = contentId,
                collectionAnalyticsParams = collectionAnalyticsParams,
                contentLoader = scope.get<ContentLoader>(),
                observeSavedContentUseCase = scope.get<ObserveSavedContentUseCase>(),
                contentViewLogsUseCase = scope.get<ContentViewLogsUseCase>(),
                enqueueSavedContentSyncUseCase = scope.get<EnqueueSavedContentSyncUseCase>(),
                analyticsManager = scope.get<AnalyticsManager>(),
                cyclePropertiesUseCase = scope.get<CyclePropertiesUseCase>()
            )
        }

        // Saved-content synchronisation dependencies arrive bundled as a single
        // SavedContentSyncDeps resolved from the scope.
        17 -> DiscoverViewModel(
            syncDeps = scope.get<SavedContentSyncDeps>(),
            observeUserSettingsUseCase = scope.get<ObserveUserSettingsUseCase>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            cyclePropertiesUseCase = scope.get<CyclePropertiesUseCase>()
        )

        // Needs no caller parameters; sign-in syncing, order tracking and user sync collaborators
        // are all resolved from the scope.
        18 -> MainScreenViewModel(
            saveLastViewedUseCase = scope.get<SaveLastViewedUseCase>(),
            userNameFlowProvider = scope.get<UserNameFlowProvider>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            cycleDataSource = scope.get<CycleDataSource>(),
            authenticatorRouter = scope.get<AuthenticatorRouter>(),
            syncUserOnSignInUseCase = scope.get<SyncUserOnSignInUseCase>(),
            orderTrackingUseCase = scope.get<OrderTrackingUseCase>(),
            userSyncUseCase = scope.get<UserSyncUseCase>()
        )

        // Takes over thirty scoped dependencies and no caller parameters. If any one of them lacks
        // a definition, scope.get throws and no SymptomsViewModel is created. workManager is
        // whatever the scope binds for the imported work.WorkManager type, and cycleDataStore is
        // the CycleDataStore type built by case 15.
        19 -> SymptomsViewModel(
            trackingHintUseCase = scope.get<TrackingHintUseCase>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            cyclePropertiesUseCase = scope.get<CyclePropertiesUseCase>(),
            symptomsSyncUseCase = scope.get<SymptomsSyncUseCase>(),
            alwaysFalseCheck = scope.get<AlwaysFalseCheck>(),
            periodSyncUseCase = scope.get<PeriodSyncUseCase>(),
            getPredictionsUseCase = scope.get<GetPredictionsUseCase>(),
            shouldShowPromptUseCase = scope.get<ShouldShowPromptUseCase>(),
            npsController = scope.get<NpsController>(),
            healthLogSyncScheduler = scope.get<HealthLogSyncScheduler>(),
            periodForDateUseCase = scope.get<PeriodForDateUseCase>(),
            symptomsSummaryUseCase = scope.get<SymptomsSummaryUseCase>(),
            cycleDataStore = scope.get<CycleDataStore>(),
            dradarioFlowUseCase = scope.get<DradarioFlowUseCase>(),
            saveSymptomsUseCase = scope.get<SaveSymptomsUseCase>(),
            pillReminderNeededUseCase = scope.get<PillReminderNeededUseCase>(),
            dradarioMapUseCase = scope.get<DradarioMapUseCase>(),
            clearActionFlagUseCase = scope.get<ClearActionFlagUseCase>(),
            savePrefUseCase = scope.get<SavePrefUseCase>(),
            resetConsentsUseCase = scope.get<ResetConsentsUseCase>(),
            refreshUserUseCase = scope.get<RefreshUserUseCase2>(),
            hasPendingDradarioSyncUseCase = scope.get<HasPendingDradarioSyncUseCase>(),
            isDradarioReminderDue = scope.get<IsDradarioReminderDue>(),
            userDataUseCase = scope.get<UserDataUseCase>(),
            isPreviewsReadyUseCase = scope.get<IsPreviewsReadyUseCase>(),
            userFlagNegation = scope.get<UserFlagNegation>(),
            resetUserFlagUseCase = scope.get<ResetUserFlagUseCase>(),
            chatSyncer = scope.get<ChatSyncer>(),
            cycleAnalyticsContextUseCase = scope.get<CycleAnalyticsContextUseCase>(),
            observeContentUseCase = scope.get<ObserveContentUseCase>(),
            fertilityPredictor = scope.get<FertilityPredictor>(),
            workManager = scope.get<WorkManager>(),
            daySymptomsUseCase = scope.get<DaySymptomsUseCase>()
        )

        // Only the SavedStateHandle comes from the caller; every onboarding collaborator is
        // resolved from the scope.
        20 -> {
            val savedStateHandle = params.get<SavedStateHandle>()
            OnboardingViewModel(
                savedStateHandle = savedStateHandle,
                checkUserExistsUseCase = scope.get<CheckUserExistsUseCase>(),
                profileSyncUseCase = scope.get<ProfileSyncUseCase>(),
                syncUserOnSignInUseCase = scope.get<SyncUserOnSignInUseCase>(),
                contextSource = scope.get<ContextSource>(),
                prefsReader = scope.get<PrefsReader>(),
                resetPreferencesUseCase = scope.get<ResetPreferencesUseCase>(),
                contextHolder = scope.get<ContextHolder>(),
                analyticsManager = scope.get<AnalyticsManager>(),
                analyticsPropertiesSync = scope.get<AnalyticsPropertiesSync>(),
                submitOnboardingUseCase = scope.get<SubmitOnboardingUseCase>(),
                syncPeriodLogsUseCase = scope.get<SyncPeriodLogsUseCase>(),
                updateDradarioAfterEditUseCase = scope.get<UpdateDradarioAfterEditUseCase>(),
                clearPrefsUseCase = scope.get<ClearPrefsUseCase>()
            )
        }

        // initialValue is null when the caller passes no Int, so the view model must handle an
        // absent birth year.
        21 -> BirthYearViewModel(
            initialValue = params.getOrNull<Int>()
        )

        // WeekPickerViewModel has no import, so it resolves from this package. All three inputs
        // are optional and have distinct types, so each getOrNull independently yields null when
        // its type is absent, e.g. passing only a DayOfWeek leaves pillType and
        // startPillWeekNumber null.
        22 -> WeekPickerViewModel(
            initialWeek = params.getOrNull<DayOfWeek>(),
            pillType = params.getOrNull<PillType>(),
            startPillWeekNumber = params.getOrNull<Int>()
        )

        // The PillIntakeWeekViewModelArgs are required; a caller that omits them gets an exception
        // from params.get.
        23 -> PillIntakeWeekViewModel(
            pillArgs = params.get<PillIntakeWeekViewModelArgs>()
        )

        // The args are optional and become null when not supplied.
        24 -> OnboardingFourViewModel(
            args = params.getOrNull<OnboardingFourArgs>()
        )

        // pillType is optional and is null when the caller passes no PillType.
        25 -> FlowViewModel(
            pillType = params.getOrNull<PillType>()
        )

        // Builds a data provider rather than a view model, from database, preferences and context
        // sources resolved from the scope.
        26 -> UserAttributesProvider(
            db = scope.get<DbDataSource>(),
            prefs = scope.get<PrefsDataSource>(),
            contextSource = scope.get<ContextSource>()
        )

        // Both the SavedStateHandle and FirstLogParams must be passed by the caller; chart,
        // calendar and profile data come from the scope.
        27 -> {
            val savedStateHandle = params.get<SavedStateHandle>()
            val firstLogParams = params.get<FirstLogParams>()
            FirstLogViewModel(
                savedStateHandle = savedStateHandle,
                params = firstLogParams,
                calendarDataUseCase = scope.get<CalendarDataUseCase>(),
                getUserProfileFlowUseCase = scope.get<GetUserProfileFlowUseCase>(),
                getCycleChartUseCase = scope.get<GetCycleChartUseCase>(),
                analyticsManager = scope.get<AnalyticsManager>()
            )
        }

        // The SavedStateHandle and a String source are required caller parameters, as in the
        // sign-in case.
        28 -> {
            val savedStateHandle = params.get<SavedStateHandle>()
            val source = params.get<String>()
            // Two different analytics types are injected: analyticsManager receives the imported
            // analytics.AnalyticsManager, while appAnalyticsManager receives the fully qualified
            // metrics.AnalyticsManager.
            GdprViewModel(
                savedStateHandle = savedStateHandle,
                source = source,
                analyticsManager = scope.get<AnalyticsManager>(),
                syncActiveObUsersUseCase = scope.get<SyncActiveObUsersUseCase>(),
                appAnalyticsManager = scope.get<metrics.AnalyticsManager>(),
                cycleDataSource = scope.get<CycleDataSource>()
            )
        }

        else -> GoalViewModel(
            goal = params.getOrNull<PregnancyGoal>(),
            analyticsManager = scope.get<AnalyticsManager>()
        )
    }

    companion object {
        /**
         * Callers of this definition must supply a SavedStateHandle, a String source and two
         * Booleans, as case 0 requires.
         */
        @JvmField
        val signInDefinition = ViewModelDefinitions(0)

        /**
         * Pairs with case 1, which needs no caller parameters but needs a SavedStateHandle
         * available from the scope.
         */
        @JvmField
        val signUpDefinition = ViewModelDefinitions(1)

        @JvmField
        val calendarDefinition = ViewModelDefinitions(2)

        @JvmField
        val chatDetailsDefinition = ViewModelDefinitions(3)

        /**
         * Produces an AppForegroundStatusObserver, not a view model, despite the class's name.
         */
        @JvmField
        val foregroundObserverDefinition = ViewModelDefinitions(4)

        @JvmField
        val chatsDefinition = ViewModelDefinitions(5)

        /**
         * Requires a String course id, with CourseDetailsAnalyticsParams optional.
         */
        @JvmField
        val courseDefinition = ViewModelDefinitions(6)

        @JvmField
        val contentDefinition = ViewModelDefinitions(7)

        @JvmField
        val courseVideoDefinition = ViewModelDefinitions(8)

        @JvmField
        val expertProfileDefinition = ViewModelDefinitions(9)

        @JvmField
        val highlightsDefinition = ViewModelDefinitions(10)

        @JvmField
        val homeCalendarDefinition = ViewModelDefinitions(11)

        @JvmField
        val pregnancyOverviewDefinition = ViewModelDefinitions(12)

        @JvmField
        val insightsDefinition = ViewModelDefinitions(13)

        /**
         * Requires both a String article id and ArticleAnalyticsParams.
         */
        @JvmField
        val articleDefinition = ViewModelDefinitions(14)

        /**
         * Produces the no-argument CycleDataStore from case 15.
         */
        @JvmField
        val cycleDataStoreDefinition = ViewModelDefinitions(15)

        @JvmField
        val saveContentDefinition = ViewModelDefinitions(16)

        @JvmField
        val discoverDefinition = ViewModelDefinitions(17)

        @JvmField
        val mainScreenDefinition = ViewModelDefinitions(18)

        @JvmField
        val symptomsDefinition = ViewModelDefinitions(19)

        @JvmField
        val onboardingDefinition = ViewModelDefinitions(20)

        @JvmField
        val birthYearDefinition = ViewModelDefinitions(21)

        /**
         * All three week picker inputs are optional, so this definition can be resolved with no
         * parameters at all.
         */
        @JvmField
        val weekPickerDefinition = ViewModelDefinitions(22)

        @JvmField
        val pillIntakeWeekDefinition = ViewModelDefinitions(23)

        @JvmField
        val onboardingFourDefinition = ViewModelDefinitions(24)

        @JvmField
        val pillFlowDefinition = ViewModelDefinitions(25)

        /**
         * Produces a UserAttributesProvider built from scoped data sources rather than a screen
         * view model.
         */
        @JvmField
        val userAttributesDefinition = ViewModelDefinitions(26)

        @JvmField
        val firstLogDefinition = ViewModelDefinitions(27)

        @JvmField
        val gdprDefinition = ViewModelDefinitions(28)

        /**
         * Index 29 has no explicit branch in invoke; it reaches the else branch, which builds
         * GoalViewModel with an optional PregnancyGoal.
         */
        @JvmField
        val goalDefinition = ViewModelDefinitions(29)
    }
}
