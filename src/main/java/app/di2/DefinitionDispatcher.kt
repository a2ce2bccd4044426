/*
 * Builds the object for one of 30 dependency definitions, chosen by an integer index, so a single
 * function class can serve as the creation lambda for all of them in Koin's form that takes a
 * Scope and a ParametersHolder. The companion holds one preset instance for each index from 0 to
 * 29. When Koin calls invoke, the when on index picks a constructor. Each constructor argument is
 * either taken from params, the values passed where the object is requested, or resolved from
 * scope, the registered graph. Indexes 0 to 6 build view models, and the rest build storage
 * classes, a factory and use cases.
 */
package app.di2

import G2.L_2

import analytics.AnalyticsManager

import android.content.Context

import androidx.lifecycle.SavedStateHandle

import app.calendar7.CycleStatusUseCase

import nordevex.CycleDataSource

import datepicker.DatePickerViewModel

import daylog.DayLogViewModel

import highlights.HighlightsDefinition

import java.time.LocalDate

import kotlin.jvm.internal.Lambda

import kotlinx.serialization.json.Json

import local.JsonStorage
import local.SummaryHelper

import notifications.NotificationsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.config.PrefsDataSource

import product.ProductViewModel

import profile.ProfileEditViewModel

import app.cycle4.ContentRepository
import app.cycle4.DradarioSyncRepository
import app.cycle4.CycleRepository
import app.cycle4.HealthRepository
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository

import storage.LocalRepository

import summary.ProfileSummaryViewModel

import app.cycle.CycleSymptomsFlowUseCase
import app.cycle.DayDetailUseCase
import app.cycle.DaySymptomsUseCase
import app.cycle.DeleteHealthLogsUseCase
import app.cycle.HealthLogSyncScheduler
import app.cycle.SymptomsUpdateUseCase

import tabs.TabbedViewModel

import app.period.usecase.SymptomsCheckTask

import tech.torravel.mia.data.database.AppDatabase

import usecase.BackgroundSyncUseCase
import app.user.CalendarConfigProvider
import app.user.ClearActionFlagUseCase
import usecase.ContentSyncUseCase
import usecase.ContentUseCase
import app.user.DradarioMapUseCase
import app.user.DradarioStateUseCase
import usecase.ContraceptionSyncUseCase
import app.user.CyclePropertiesUseCase
import usecase.CycleUseCase
import app.user.GetBbtTemperatureUseCase
import app.user.GetNotificationTimeUseCase
import app.user.GetUserProfileFlowUseCase
import usecase.GetWithdrawalAvailableUseCase
import app.user.HasPendingDradarioSyncUseCase
import app.user.HighlightsPreviewSync
import app.user.IsPreviewsReadyUseCase
import usecase.LocalSessionUseCase
import app.user.NotificationPermissionUseCase
import app.user.NotificationScheduler
import app.user.NotificationStatusUseCase
import app.user.NotificationsEnabledUseCase
import app.user.ObserveNotificationsUseCase
import app.user.ObserveUserPrefsUseCase
import app.user.OrderTrackingUseCase
import usecase.PrefsSyncUseCase
import usecase.PrefsUseCase
import usecase.ProfileContextUseCase
import usecase.ProfileSyncUseCase
import app.user.ReminderDefaultsFactory
import usecase.ReminderSetupUseCase
import app.user.SavePrefsFlagUseCase
import app.user.SaveTemperatureLogUseCase
import usecase.SessionDataUseCase
import usecase.SessionPrefsUseCase
import usecase.SymptomLogUseCase
import app.user.SymptomsLoader
import app.user.SymptomsSyncUseCase
import app.user.SyncNotificationsUseCase
import app.user.SyncPeriodLogsUseCase
import app.user.UpdateUserProfileUseCase
import app.user.UserNameFlowProvider
import app.user.UserSyncAction
import app.user.UserSyncUseCase

/** Creates the Koin definition selected by [index]. */
class DefinitionDispatcher(val index: Int) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Every call constructs a new object, and nothing is cached in this class. A branch that reads
     * a required value through params.get can only resolve when the requester passes a value of
     * that type, while getOrNull yields null when none is passed. A scope.get for a type that has
     * no registration fails when the object is resolved, not when this class is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        // SavedStateHandle and HighlightsDefinition must be passed in, and the String storage key
        // is optional. Among its scope lookups, NotificationsEnabledUseCase and
        // DradarioStateUseCase are types that indexes 7 and 23 of this class can build.
        0 -> NotificationsViewModel(
            savedStateHandle = params.get<SavedStateHandle>(),
            highlightsDef = params.get<HighlightsDefinition>(),
            storageKey = params.getOrNull<String>(),
            userNameFlowProvider = scope.get<UserNameFlowProvider>(),
            userSyncAction = scope.get<UserSyncAction>(),
            notificationsEnabledUseCase = scope.get<NotificationsEnabledUseCase>(),
            observeNotificationsUseCase = scope.get<ObserveNotificationsUseCase>(),
            notificationStatusUseCase = scope.get<NotificationStatusUseCase>(),
            summaryHelper = scope.get<SummaryHelper>(),
            getWithdrawalAvailableUseCase = scope.get<GetWithdrawalAvailableUseCase>(),
            getNotificationTimeUseCase = scope.get<GetNotificationTimeUseCase>(),
            syncNotificationsUseCase = scope.get<SyncNotificationsUseCase>(),
            notificationScheduler = scope.get<NotificationScheduler>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            dradarioStateUseCase = scope.get<DradarioStateUseCase>(),
            notificationPermissionUseCase = scope.get<NotificationPermissionUseCase>(),
            cycleDataSource = scope.get<CycleDataSource>()
        )

        // Takes no params, so it can be resolved without passing anything. OrderTrackingUseCase is
        // a type that index 28 builds.
        1 -> ProfileSummaryViewModel(
            analyticsManager = scope.get<AnalyticsManager>(),
            orderTrackingUseCase = scope.get<OrderTrackingUseCase>()
        )

        // Also needs no params. UserSyncUseCase is the type built by index 9, and
        // OrderTrackingUseCase is the type built by index 28.
        2 -> TabbedViewModel(
            cycleDataSource = scope.get<CycleDataSource>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            orderTrackingUseCase = scope.get<OrderTrackingUseCase>(),
            userSyncUseCase = scope.get<UserSyncUseCase>()
        )

        // A String mode, a LocalDate and a SavedStateHandle must be passed, and entryIndex is null
        // when no Int is supplied. GetBbtTemperatureUseCase, the type index 26 builds, is among
        // its many scope lookups.
        3 -> DayLogViewModel(
            mode = params.get<String>(),
            dateStr = params.get<LocalDate>(),
            entryIndex = params.getOrNull<Int>(),
            savedStateHandle = params.get<SavedStateHandle>(),
            calendarConfigProvider = scope.get<CalendarConfigProvider>(),
            userNameFlowProvider = scope.get<UserNameFlowProvider>(),
            dayDetailUseCase = scope.get<DayDetailUseCase>(),
            cycleStatusUseCase = scope.get<CycleStatusUseCase>(),
            cycleSymptomsFlowUseCase = scope.get<CycleSymptomsFlowUseCase>(),
            symptomsSyncUseCase = scope.get<SymptomsSyncUseCase>(),
            healthLogSyncScheduler = scope.get<HealthLogSyncScheduler>(),
            symptomsLoader = scope.get<SymptomsLoader>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            daySymptomsUseCase = scope.get<DaySymptomsUseCase>(),
            cyclePropertiesUseCase = scope.get<CyclePropertiesUseCase>(),
            symptomsUpdateUseCase = scope.get<SymptomsUpdateUseCase>(),
            dradarioMapUseCase = scope.get<DradarioMapUseCase>(),
            clearActionFlagUseCase = scope.get<ClearActionFlagUseCase>(),
            hasPendingDradarioSyncUseCase = scope.get<HasPendingDradarioSyncUseCase>(),
            isPreviewsReadyUseCase = scope.get<IsPreviewsReadyUseCase>(),
            observeUserPrefsUseCase = scope.get<ObserveUserPrefsUseCase>(),
            saveTemperatureLogUseCase = scope.get<SaveTemperatureLogUseCase>(),
            deleteHealthLogsUseCase = scope.get<DeleteHealthLogsUseCase>(),
            highlightsPreviewSync = scope.get<HighlightsPreviewSync>(),
            getBbtTemperatureUseCase = scope.get<GetBbtTemperatureUseCase>(),
            savePrefsFlagUseCase = scope.get<SavePrefsFlagUseCase>(),
            symptomsCheckTask = scope.get<SymptomsCheckTask>()
        )

        // Both the LocalDate and the Boolean come from params and are required, so requesting this
        // view model without them fails.
        4 -> DatePickerViewModel(
            domainDate = params.get<LocalDate>(),
            hideYearDateToggle = params.get<Boolean>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            cyclePropertiesUseCase = scope.get<CyclePropertiesUseCase>()
        )

        // Every dependency comes from the scope, so this view model can be resolved without
        // passing parameters.
        5 -> ProfileEditViewModel(
            updateUserProfileUseCase = scope.get<UpdateUserProfileUseCase>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            cyclePropertiesUseCase = scope.get<CyclePropertiesUseCase>()
        )

        // Only this branch touches no scope at all. It needs a passed Boolean, and the String mode
        // becomes null when absent.
        6 -> ProductViewModel(
            mode = params.getOrNull<String>(),
            hasActiveProduct = params.get<Boolean>()
        )

        // Needs only a Context from the scope. Index 0 requests this same type for its
        // notificationsEnabledUseCase argument.
        7 -> NotificationsEnabledUseCase(
            context = scope.get<Context>()
        )

        // Needs a Context and a Json from the scope. Index 19 also resolves Json, so both storage
        // classes depend on whatever Json the graph registers.
        8 -> JsonStorage(
            context = scope.get<Context>(),
            json = scope.get<Json>()
        )

        // Wraps SessionSyncManager. TabbedViewModel at index 2 requests this type.
        9 -> UserSyncUseCase(
            sessionSyncManager = scope.get<SessionSyncManager>()
        )

        10 -> SessionDataUseCase(
            sessionSyncManager = scope.get<SessionSyncManager>()
        )

        11 -> PrefsUseCase(
            prefsDataSource = scope.get<PrefsDataSource>()
        )

        12 -> SymptomLogUseCase(
            symptomLogRepository = scope.get<SymptomLogRepository>()
        )

        13 -> CycleUseCase(
            cycleRepository = scope.get<CycleRepository>()
        )

        // Depends on ReminderDefaultsFactory, which index 15 can build. It also takes a Context
        // and two sync collaborators.
        14 -> ReminderSetupUseCase(
            dradarioSyncRepository = scope.get<DradarioSyncRepository>(),
            reminderDefaultsFactory = scope.get<ReminderDefaultsFactory>(),
            syncPeriodLogsUseCase = scope.get<SyncPeriodLogsUseCase>(),
            context = scope.get<Context>()
        )

        // Built with no arguments, so it needs no parameters and no other registration.
        15 -> ReminderDefaultsFactory()

        16 -> SessionPrefsUseCase(
            prefsDataSource = scope.get<PrefsDataSource>(),
            sessionSyncManager = scope.get<SessionSyncManager>()
        )

        // The workManager argument is resolved by the type L_2, alongside Context,
        // SessionSyncManager and AnalyticsManager.
        17 -> BackgroundSyncUseCase(
            context = scope.get<Context>(),
            sessionSyncManager = scope.get<SessionSyncManager>(),
            workManager = scope.get<L_2>(),
            analyticsManager = scope.get<AnalyticsManager>()
        )

        18 -> LocalSessionUseCase(
            sessionSyncManager = scope.get<SessionSyncManager>()
        )

        // Needs an AppDatabase and a Json from the scope.
        19 -> LocalRepository(
            database = scope.get<AppDatabase>(),
            json = scope.get<Json>()
        )

        // Needs GetUserProfileFlowUseCase, the type that index 27 builds, plus a Context.
        20 -> ProfileContextUseCase(
            context = scope.get<Context>(),
            getUserProfileFlowUseCase = scope.get<GetUserProfileFlowUseCase>()
        )

        // Combines a Context, SessionSyncManager, GetUserProfileFlowUseCase (index 27) and
        // DradarioSyncRepository.
        21 -> ProfileSyncUseCase(
            context = scope.get<Context>(),
            sessionSyncManager = scope.get<SessionSyncManager>(),
            getUserProfileFlowUseCase = scope.get<GetUserProfileFlowUseCase>(),
            dradarioSyncRepository = scope.get<DradarioSyncRepository>()
        )

        22 -> ContraceptionSyncUseCase(
            dradarioSyncRepository = scope.get<DradarioSyncRepository>()
        )

        // DayLog and Notifications view models request this type through the scope.
        23 -> DradarioStateUseCase(
            dradarioSyncRepository = scope.get<DradarioSyncRepository>()
        )

        24 -> ContentUseCase(
            contentRepository = scope.get<ContentRepository>()
        )

        25 -> PrefsSyncUseCase(
            sessionSyncManager = scope.get<SessionSyncManager>(),
            prefsDataSource = scope.get<PrefsDataSource>()
        )

        // Combines SessionSyncManager with HealthRepository. DayLogViewModel at index 3 requests
        // this type.
        26 -> GetBbtTemperatureUseCase(
            sessionSyncManager = scope.get<SessionSyncManager>(),
            healthRepository = scope.get<HealthRepository>()
        )

        // Requested by indexes 20 and 21, so resolving either of them needs this type registered.
        27 -> GetUserProfileFlowUseCase(
            sessionSyncManager = scope.get<SessionSyncManager>()
        )

        // Indexes 1 and 2 request this type. Index 28 is the last explicit branch before the else.
        28 -> OrderTrackingUseCase(
            sessionSyncManager = scope.get<SessionSyncManager>()
        )

        else -> ContentSyncUseCase(
            contentRepository = scope.get<ContentRepository>(),
            sessionSyncManager = scope.get<SessionSyncManager>()
        )
    }

    companion object {
        /**
         * Index 0 builds NotificationsViewModel, which needs two passed values and one optional
         * value.
         */
        @JvmField val viewModelWithHandle = DefinitionDispatcher(0)
        @JvmField val profileSummaryViewModel = DefinitionDispatcher(1)
        @JvmField val tabbedViewModel = DefinitionDispatcher(2)
        @JvmField val dateViewModel = DefinitionDispatcher(3)
        @JvmField val dateToggleViewModel = DefinitionDispatcher(4)
        @JvmField val stateViewModel = DefinitionDispatcher(5)
        @JvmField val stringFlagViewModel = DefinitionDispatcher(6)
        /**
         * Index 7 builds NotificationsEnabledUseCase from a Context.
         */
        @JvmField val contextFactory = DefinitionDispatcher(7)
        @JvmField val storageSingle = DefinitionDispatcher(8)
        @JvmField val userSyncFactory = DefinitionDispatcher(9)
        @JvmField val dataSourceFactory = DefinitionDispatcher(10)
        @JvmField val resourceFactory = DefinitionDispatcher(11)
        @JvmField val preferenceFactory = DefinitionDispatcher(12)
        @JvmField val cacheFactory = DefinitionDispatcher(13)
        @JvmField val formFactory = DefinitionDispatcher(14)
        /**
         * Index 15 builds ReminderDefaultsFactory with no dependencies.
         */
        @JvmField val emptyFactory = DefinitionDispatcher(15)
        @JvmField val pairFactory = DefinitionDispatcher(16)
        @JvmField val contextRepositoryFactory = DefinitionDispatcher(17)
        @JvmField val localFactory = DefinitionDispatcher(18)
        /**
         * Index 19 builds LocalRepository from AppDatabase and Json.
         */
        @JvmField val databaseSingle = DefinitionDispatcher(19)
        @JvmField val contextAwareFactory = DefinitionDispatcher(20)
        @JvmField val multiFactory = DefinitionDispatcher(21)
        @JvmField val wrapperFactory = DefinitionDispatcher(22)
        @JvmField val delegateFactory = DefinitionDispatcher(23)
        @JvmField val sourceFactory = DefinitionDispatcher(24)
        @JvmField val mapperFactory = DefinitionDispatcher(25)
        @JvmField val gatewayFactory = DefinitionDispatcher(26)
        @JvmField val handlerFactory = DefinitionDispatcher(27)
        @JvmField val stateHolderFactory = DefinitionDispatcher(28)
        /**
         * Index 29 has no branch of its own and falls to else, as would any index outside 0 to 28.
         * For example, DefinitionDispatcher(30) or DefinitionDispatcher(-1) would also build
         * ContentSyncUseCase from ContentRepository and SessionSyncManager.
         */
        @JvmField val fallbackFactory = DefinitionDispatcher(29)
    }
}
