/*
 * Builds each object in this group by switching on one integer held per instance. Every
 * constructor argument comes from the Scope2 passed in, and the new object is returned as Any?.
 * The companion object holds one preallocated instance for each index from 0 through 29, so each
 * definition is a ready Function2 object. Types travel between branches only through the scope:
 * SessionSyncManager is built at index 19 and SymptomLogRepository at index 8, and several other
 * branches request both from the scope. invoke reads no state besides the index.
 */
package app.di2

import android.content.Context
import analytics2.AnalyticsManager
import app.calendar7.CycleStatusUseCase
import app.calendar7.PredictionCalendarUseCase
import app.calendar7.PregnancyCalendarUseCase
import app.chat4.BuildSystemPrompt
import app.chat4.ChatResponseUseCase
import app.chat4.ChatSyncer
import app.chat4.CycleAnalyticsContextUseCase
import app.chat4.LogSummaryUseCase
import app.chat4.SendChatHistory
import app.chat4.SendMessageUseCase
import app.chat4.SuggestedQuestionsUseCase
import app.config.PrefsDataSource
import app.coroutine2.DbDataSource
import app.cycle4.ChatRepository
import app.cycle4.ContentRepository
import app.cycle4.CycleRepository
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import app.cycles.AppForegroundStatusObserver
import app.billing2.BillingSource
import app.datasource.ContextDataSource
import app.serialization.ContextSource
import app.di3.ImageLoaderProvider
import app.foreground.AppForegroundState
import app.network.NetworkDataSource
import app.period.usecase.AddPeriodAction
import app.period.usecase.AddPeriodUseCase
import app.period.usecase.CycleCheckTask
import app.period.usecase.FindCycleForDateUseCase
import app.period.usecase.GetCurrentCycleUseCase
import app.period.usecase.ObservePeriodsUseCase
import app.period.usecase.PregnancySyncScheduler
import app.period.usecase.SymptomsCheckTask
import app.serialization.ModelSerializer
import app.stories.StoriesUseCase
import app.user.GetHighlightsUseCase
import app.user.GetUserProfileFlowUseCase
import app.user.IsPreviewsReadyUseCase
import app.user.ObserveUserPrefsUseCase
import app.user.SplitSubscriptionsUseCase
import broadcast.date.AnalyticsTracker
import di.parameters.DefinitionParameters
import di.scope.Scope2
import home.HomeFlowUseCase
import home.ObserveContentUseCase
import kotlin.Function2
import kotlin.jvm.internal.Lambda
import notifications.NotificationCanceller
import notifications.ScheduleNotificationsTask
import work.WorkManager

// Factory and single definitions of the DI module; the index selects which instance is built.
class ServiceDefinitions2(
    @JvmField val index: Int,
    ) : Lambda<Any?>(2), Function2<Scope2, DefinitionParameters, Any?> {
    /**
     * Each dependency is resolved with scope.get(null, Type::class, null) and cast with as. Every
     * target type is non-null, so a result of the wrong type throws ClassCastException and a null
     * result also throws. The Any? return type lets one function serve all thirty indexes, and
     * every call constructs a new object.
     */
    override fun invoke(scope: Scope2, parameters: DefinitionParameters): Any? {
        // The when is exhaustive only because of its else branch. Indexes 0 to 28 each have their
        // own branch, and any other value builds ObservePeriodsUseCase: 29, negatives and larger
        // numbers alike. For example, ServiceDefinitions2(42).invoke(...) returns an
        // ObservePeriodsUseCase instead of failing.
        when (index) {
            0 -> {
                // SplitSubscriptionsUseCase and, at index 2, ObserveUserPrefsUseCase each take
                // SessionSyncManager as their only argument.
                val sessionSyncManager = scope.get(null, SessionSyncManager::class, null) as SessionSyncManager
                return SplitSubscriptionsUseCase(sessionSyncManager)
            }
            1 -> {
                val getHighlightsUseCase = scope.get(null, GetHighlightsUseCase::class, null) as GetHighlightsUseCase
                return IsPreviewsReadyUseCase(getHighlightsUseCase)
            }
            2 -> {
                val sessionSyncManager = scope.get(null, SessionSyncManager::class, null) as SessionSyncManager
                return ObserveUserPrefsUseCase(sessionSyncManager)
            }
            3 -> {
                // PredictionCalendarUseCase takes Context, GetUserProfileFlowUseCase and
                // CycleRepository in that order. PregnancyCalendarUseCase at index 4 takes the
                // same first two and no repository.
                val context = scope.get(null, Context::class, null) as Context
                val getUserProfileFlowUseCase = scope.get(null, GetUserProfileFlowUseCase::class, null) as GetUserProfileFlowUseCase
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                return PredictionCalendarUseCase(context, getUserProfileFlowUseCase, cycleRepository)
            }
            4 -> {
                val context = scope.get(null, Context::class, null) as Context
                val getUserProfileFlowUseCase = scope.get(null, GetUserProfileFlowUseCase::class, null) as GetUserProfileFlowUseCase
                return PregnancyCalendarUseCase(context, getUserProfileFlowUseCase)
            }
            5 -> {
                // SessionSyncManager is fetched first, but CycleStatusUseCase takes
                // CycleRepository as its first parameter, so the locals are passed in swapped
                // order. Arguments bind by position, so keep this order if either list changes.
                val sessionSyncManager = scope.get(null, SessionSyncManager::class, null) as SessionSyncManager
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                return CycleStatusUseCase(cycleRepository, sessionSyncManager)
            }
            6 -> {
                val chatRepository = scope.get(null, ChatRepository::class, null) as ChatRepository
                return BuildSystemPrompt(chatRepository)
            }
            7 -> {
                val chatRepository = scope.get(null, ChatRepository::class, null) as ChatRepository
                return SendChatHistory(chatRepository)
            }
            8 -> {
                // None of SymptomLogRepository's five dependencies is a type that any branch here
                // returns. Indexes 11, 14, 15 and 24 request SymptomLogRepository itself from the
                // scope.
                val dbDataSource = scope.get(null, DbDataSource::class, null) as DbDataSource
                val prefsDataSource = scope.get(null, PrefsDataSource::class, null) as PrefsDataSource
                val imageLoaderProvider = scope.get(null, ImageLoaderProvider::class, null) as ImageLoaderProvider
                val contextDataSource = scope.get(null, ContextDataSource::class, null) as ContextDataSource
                val context = scope.get(null, Context::class, null) as Context
                return SymptomLogRepository(dbDataSource, prefsDataSource, imageLoaderProvider, contextDataSource, context)
            }
            9 -> {
                val sessionSyncManager = scope.get(null, SessionSyncManager::class, null) as SessionSyncManager
                val chatRepository = scope.get(null, ChatRepository::class, null) as ChatRepository
                return SuggestedQuestionsUseCase(sessionSyncManager, chatRepository)
            }
            10 -> {
                val chatRepository = scope.get(null, ChatRepository::class, null) as ChatRepository
                return ChatResponseUseCase(chatRepository)
            }
            11 -> {
                // The eight arguments are resolved inline. Kotlin evaluates arguments left to
                // right, so the scope is queried in constructor-parameter order, Context first and
                // AppForegroundState last. If any lookup throws, ChatSyncer is not built.
                return ChatSyncer(
                    scope.get(null, Context::class, null) as Context,
                    scope.get(null, ChatRepository::class, null) as ChatRepository,
                    scope.get(null, SessionSyncManager::class, null) as SessionSyncManager,
                    scope.get(null, ContentRepository::class, null) as ContentRepository,
                    scope.get(null, SymptomLogRepository::class, null) as SymptomLogRepository,
                    scope.get(null, CycleRepository::class, null) as CycleRepository,
                    scope.get(null, AnalyticsTracker::class, null) as AnalyticsTracker,
                    scope.get(null, AppForegroundState::class, null) as AppForegroundState
                )
            }
            12 -> {
                val chatRepository = scope.get(null, ChatRepository::class, null) as ChatRepository
                return SendMessageUseCase(chatRepository)
            }
            13 -> {
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                val sessionSyncManager = scope.get(null, SessionSyncManager::class, null) as SessionSyncManager
                val contextDataSource = scope.get(null, ContextDataSource::class, null) as ContextDataSource
                // This branch receives ContextDataSource, not the ContextSource that index 20
                // builds. They are different types from different packages.
                return CycleAnalyticsContextUseCase(cycleRepository, sessionSyncManager, contextDataSource)
            }
            14 -> {
                val chatRepository = scope.get(null, ChatRepository::class, null) as ChatRepository
                val symptomLogRepository = scope.get(null, SymptomLogRepository::class, null) as SymptomLogRepository
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                val sessionSyncManager = scope.get(null, SessionSyncManager::class, null) as SessionSyncManager
                // The four arguments go to LogSummaryUseCase in the same order they were fetched,
                // unlike index 5.
                return LogSummaryUseCase(chatRepository, symptomLogRepository, cycleRepository, sessionSyncManager)
            }
            15 -> {
                val sessionSyncManager = scope.get(null, SessionSyncManager::class, null) as SessionSyncManager
                val symptomLogRepository = scope.get(null, SymptomLogRepository::class, null) as SymptomLogRepository
                val prefsDataSource = scope.get(null, PrefsDataSource::class, null) as PrefsDataSource
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                val contextDataSource = scope.get(null, ContextDataSource::class, null) as ContextDataSource
                // StoriesUseCase receives all five locals in fetch order, with PrefsDataSource and
                // ContextDataSource placed third and fifth.
                return StoriesUseCase(sessionSyncManager, symptomLogRepository, prefsDataSource, cycleRepository, contextDataSource)
            }
            16 -> {
                val contentRepository = scope.get(null, ContentRepository::class, null) as ContentRepository
                return ObserveContentUseCase(contentRepository)
            }
            17 -> {
                val contentRepository = scope.get(null, ContentRepository::class, null) as ContentRepository
                val sessionSyncManager = scope.get(null, SessionSyncManager::class, null) as SessionSyncManager
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                val analyticsTracker = scope.get(null, AnalyticsTracker::class, null) as AnalyticsTracker
                val appForegroundState = scope.get(null, AppForegroundState::class, null) as AppForegroundState
                // HomeFlowUseCase takes AppForegroundState, as ChatSyncer does at index 11. That
                // type is distinct from the AppForegroundStatusObserver that index 19 passes to
                // SessionSyncManager.
                return HomeFlowUseCase(contentRepository, sessionSyncManager, cycleRepository, analyticsTracker, appForegroundState)
            }
            18 -> {
                val context = scope.get(null, Context::class, null) as Context
                // ScheduleNotificationsTask here and NotificationCanceller at index 21 each need
                // only a Context.
                return ScheduleNotificationsTask(context)
            }
            19 -> {
                // This is the only branch that constructs SessionSyncManager. Indexes 0, 2, 5, 9,
                // 11, 13, 14, 15, 17 and 23 request it from the scope. None of its seven
                // dependencies is a type that any branch here returns.
                val networkDataSource = scope.get(null, NetworkDataSource::class, null) as NetworkDataSource
                val dbDataSource = scope.get(null, DbDataSource::class, null) as DbDataSource
                val prefsDataSource = scope.get(null, PrefsDataSource::class, null) as PrefsDataSource
                val appForegroundStatusObserver = scope.get(null, AppForegroundStatusObserver::class, null) as AppForegroundStatusObserver
                val analyticsManager = scope.get(null, AnalyticsManager::class, null) as AnalyticsManager
                val billingSource = scope.get(null, BillingSource::class, null) as BillingSource
                val modelSerializer = scope.get(null, ModelSerializer::class, null) as ModelSerializer
                return SessionSyncManager(networkDataSource, dbDataSource, prefsDataSource, appForegroundStatusObserver, analyticsManager, billingSource, modelSerializer)
            }
            20 -> {
                val context = scope.get(null, Context::class, null) as Context
                // ContextSource comes from the serialization package and is built from the Context
                // alone.
                return ContextSource(context)
            }
            21 -> {
                val context = scope.get(null, Context::class, null) as Context
                return NotificationCanceller(context)
            }
            22 -> {
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                // AddPeriodUseCase here, AddPeriodAction at 26, FindCycleForDateUseCase at 27,
                // GetCurrentCycleUseCase at 28 and ObservePeriodsUseCase in the else branch each
                // take only CycleRepository.
                return AddPeriodUseCase(cycleRepository)
            }
            23 -> {
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                val sessionSyncManager = scope.get(null, SessionSyncManager::class, null) as SessionSyncManager
                // CycleCheckTask takes CycleRepository then SessionSyncManager. SymptomsCheckTask
                // at index 24 takes SymptomLogRepository then CycleRepository.
                return CycleCheckTask(cycleRepository, sessionSyncManager)
            }
            24 -> {
                val symptomLogRepository = scope.get(null, SymptomLogRepository::class, null) as SymptomLogRepository
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                return SymptomsCheckTask(symptomLogRepository, cycleRepository)
            }
            25 -> {
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                // The lookup is keyed by the imported work.WorkManager class, so the scope must
                // provide an object of exactly that type.
                val workManager = scope.get(null, WorkManager::class, null) as WorkManager
                return PregnancySyncScheduler(cycleRepository, workManager)
            }
            26 -> {
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                return AddPeriodAction(cycleRepository)
            }
            27 -> {
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                return FindCycleForDateUseCase(cycleRepository)
            }
            28 -> {
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                return GetCurrentCycleUseCase(cycleRepository)
            }
            else -> {
                // This branch is reached by index 29 from factoryDispatcher and by any index
                // outside 0 to 28.
                val cycleRepository = scope.get(null, CycleRepository::class, null) as CycleRepository
                return ObservePeriodsUseCase(cycleRepository)
            }
        }
    }

    /**
     * Thirty instances, one for each index from 0 through 29. Field names do not always describe
     * what their branch builds, so go by the index: factoryEnvironment has index 3 and returns
     * PredictionCalendarUseCase. invoke constructs a new object on every call whatever the field's
     * prefix.
     */
    companion object {
        @JvmField
        val factorySplitSubscriptions: ServiceDefinitions2 = ServiceDefinitions2(0)

        @JvmField
        val factoryIsPreviewsReady: ServiceDefinitions2 = ServiceDefinitions2(1)

        @JvmField
        val factoryObserveUserPrefs: ServiceDefinitions2 = ServiceDefinitions2(2)

        /**
         * Index 3 builds PredictionCalendarUseCase from Context, GetUserProfileFlowUseCase and
         * CycleRepository.
         */
        @JvmField
        val factoryEnvironment: ServiceDefinitions2 = ServiceDefinitions2(3)

        @JvmField
        val factoryBridge: ServiceDefinitions2 = ServiceDefinitions2(4)

        /**
         * Index 5 builds CycleStatusUseCase, whose arguments are passed in swapped order.
         */
        @JvmField
        val factoryRepository: ServiceDefinitions2 = ServiceDefinitions2(5)

        @JvmField
        val factoryFeed: ServiceDefinitions2 = ServiceDefinitions2(6)

        @JvmField
        val factoryMapper: ServiceDefinitions2 = ServiceDefinitions2(7)

        /**
         * Index 8 builds SymptomLogRepository from five dependencies.
         */
        @JvmField
        val singleStore: ServiceDefinitions2 = ServiceDefinitions2(8)

        @JvmField
        val factorySuggestedQuestions: ServiceDefinitions2 = ServiceDefinitions2(9)

        @JvmField
        val factoryLoader: ServiceDefinitions2 = ServiceDefinitions2(10)

        /**
         * Index 11 builds ChatSyncer, which has the longest argument list here at eight.
         */
        @JvmField
        val factorySession: ServiceDefinitions2 = ServiceDefinitions2(11)

        @JvmField
        val factoryHandler: ServiceDefinitions2 = ServiceDefinitions2(12)

        @JvmField
        val factoryPolicy: ServiceDefinitions2 = ServiceDefinitions2(13)

        @JvmField
        val factoryController: ServiceDefinitions2 = ServiceDefinitions2(14)

        @JvmField
        val factoryRouter: ServiceDefinitions2 = ServiceDefinitions2(15)

        @JvmField
        val factoryObserver: ServiceDefinitions2 = ServiceDefinitions2(16)

        @JvmField
        val factoryAdapter: ServiceDefinitions2 = ServiceDefinitions2(17)

        @JvmField
        val factoryCodec: ServiceDefinitions2 = ServiceDefinitions2(18)

        /**
         * Index 19 builds SessionSyncManager.
         */
        @JvmField
        val singleRegistry: ServiceDefinitions2 = ServiceDefinitions2(19)

        /**
         * Index 20 builds ContextSource from a Context.
         */
        @JvmField
        val singleClient: ServiceDefinitions2 = ServiceDefinitions2(20)

        @JvmField
        val factoryProvider: ServiceDefinitions2 = ServiceDefinitions2(21)

        @JvmField
        val factoryPresenter: ServiceDefinitions2 = ServiceDefinitions2(22)

        @JvmField
        val factoryCoordinator: ServiceDefinitions2 = ServiceDefinitions2(23)

        @JvmField
        val factoryTracker: ServiceDefinitions2 = ServiceDefinitions2(24)

        /**
         * Index 25 builds PregnancySyncScheduler from CycleRepository and WorkManager.
         */
        @JvmField
        val factoryResolver: ServiceDefinitions2 = ServiceDefinitions2(25)

        @JvmField
        val factoryCache: ServiceDefinitions2 = ServiceDefinitions2(26)

        @JvmField
        val factoryNotifier: ServiceDefinitions2 = ServiceDefinitions2(27)

        @JvmField
        val factoryValidator: ServiceDefinitions2 = ServiceDefinitions2(28)

        /**
         * Index 29 has no case of its own and falls to else, which returns ObservePeriodsUseCase.
         */
        @JvmField
        val factoryDispatcher: ServiceDefinitions2 = ServiceDefinitions2(29)
    }
}
