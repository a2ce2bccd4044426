/*
 * Holds one constructor lambda per service, each taking a scope and a parameter object and
 * returning the built instance typed as Any, so whoever invokes a lambda must cast its result.
 * Every lambda gets its constructor arguments by calling scope.a with the wanted class as the
 * middle argument and null in both other positions, then casts each returned value to that class;
 * a value of another type ends in a ClassCastException. Kotlin evaluates arguments left to right,
 * so dependencies are requested in constructor parameter order. No lambda keeps state between
 * calls, so each invocation constructs a new object.
 */
package app.di2

import android.content.Context
import app.cycle4.ChatRepository
import app.cycle4.ContentRepository
import app.cycle4.DradarioSyncRepository
import app.cycle4.CycleRepository
import app.cycle4.PreviewRepository
import app.cycle4.ReminderRepository
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import app.cycle4.TestGroupRepository
import app.config.PrefsDataSource
import app.context.ResourcesDataSource
import app.coroutine2.DbDataSource
import app.di.DependencyModule
import analytics.AnalyticsManager
import app.network.ApiConfigSource
import app.network.NetworkDataSource
import app.nps.NpsController
import app.user.ActionCReminderUseCase
import app.user.AnalyticsPropertiesSync
import app.user.CheckUserExistsUseCase
import app.user.ResendConfirmationEmailUseCase
import app.user.CompleteOnboardingUseCase
import app.user.ContextHolder
import app.user.CycleStatusUseCase
import app.user.GetHighlightsUseCase2
import app.user.GetUserUseCase
import app.user.LogDailyTipViewUseCase
import app.user.LogoutUseCase
import app.user.MenstruationNpsUseCase
import app.user.NotificationPermissionUseCase
import app.user.NotificationScheduler
import app.user.ObserveGoalDataUseCase
import app.user.ObserveNotificationsUseCase2
import app.user.ObservePrefsUseCase
import app.user.ObserveUserSettingsUseCase
import app.user.SaveDailyLogUseCase
import app.user.ScheduleUpdatePushTokenUseCase
import app.user.ScheduleUserDataSyncUseCase
import app.user.SyncActiveObUsersUseCase
import app.user.SyncDradarioUseCase
import app.user.TrackOnboardingUseCase
import app.user.TrackUserPropertiesUseCase
import app.user.UpdatePillDateUseCase
import app.user.UserRefreshAction
import app.user.UserSessionUseCase
import app.user.UserSyncAction
import app.user.UserSyncScheduler

// Factory and single definitions that resolve their dependencies from the scope.

object ServiceDefinitions {

    /**
     * NotificationScheduler depends only on the Android Context, fetched from the scope and cast;
     * a non-Context value makes the cast throw.
     */
    @JvmField val notificationSchedulerDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            NotificationScheduler(scope.a(null, Context::class, null) as Context)
        }

    /**
     * Constructs GetHighlightsUseCase2 with a PreviewRepository as its only argument, and no other
     * definition here requests that repository.
     */
    @JvmField val getHighlightsUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            GetHighlightsUseCase2(scope.a(null, PreviewRepository::class, null) as PreviewRepository)
        }

    /**
     * CompleteOnboardingUseCase receives TestGroupRepository, a type that three other definitions
     * here also request (active user sync, onboarding tracking and goal data).
     */
    @JvmField val completeOnboardingUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            CompleteOnboardingUseCase(scope.a(null, TestGroupRepository::class, null) as TestGroupRepository)
        }

    /**
     * ObserveUserSettingsUseCase is built from SessionSyncManager, the type requested by more
     * definitions in this object than any other, eleven in total.
     */
    @JvmField val observeUserSettingsUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            ObserveUserSettingsUseCase(scope.a(null, SessionSyncManager::class, null) as SessionSyncManager)
        }

    /**
     * ObservePrefsUseCase wraps PrefsDataSource, which is also passed to both repositories built
     * here and to ActionCReminderUseCase.
     */
    @JvmField val observePrefsUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            ObservePrefsUseCase(scope.a(null, PrefsDataSource::class, null) as PrefsDataSource)
        }

    /**
     * CheckUserExistsUseCase gets SessionSyncManager and nothing else, the same shape as the
     * user-settings definition above.
     */
    @JvmField val checkUserExistsUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            CheckUserExistsUseCase(scope.a(null, SessionSyncManager::class, null) as SessionSyncManager)
        }

    /**
     * ObserveNotificationsUseCase2 is the only definition in this object that requests
     * ReminderRepository.
     */
    @JvmField val observeNotificationsUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            ObserveNotificationsUseCase2(scope.a(null, ReminderRepository::class, null) as ReminderRepository)
        }

    /**
     * TestGroupRepository is requested before SessionSyncManager, matching the constructor's
     * parameter positions; swapping the two arguments would not compile unless the constructor's
     * parameter types changed too.
     */
    @JvmField val syncActiveObUsersUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            SyncActiveObUsersUseCase(scope.a(null, TestGroupRepository::class, null) as TestGroupRepository, scope.a(null, SessionSyncManager::class, null) as SessionSyncManager)
        }

    /**
     * LogDailyTipViewUseCase takes ContentRepository, whose own constructor lambda appears further
     * down in this object.
     */
    @JvmField val logDailyTipViewUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            LogDailyTipViewUseCase(scope.a(null, ContentRepository::class, null) as ContentRepository)
        }

    /**
     * LogoutUseCase is requested with five dependencies, in the order Context, SessionSyncManager,
     * G2.L_2, NpsController, AnalyticsManager; ChatRepository is the only other definition here
     * with five.
     */
    @JvmField val logoutUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            LogoutUseCase(scope.a(null, Context::class, null) as Context, scope.a(null, SessionSyncManager::class, null) as SessionSyncManager, scope.a(null, G2.L_2::class, null) as G2.L_2, scope.a(null, NpsController::class, null) as NpsController, scope.a(null, AnalyticsManager::class, null) as AnalyticsManager)
        }

    /**
     * ChatRepository combines network, API config, database, prefs and resources sources;
     * ApiConfigSource and ResourcesDataSource are requested by no other definition in this object.
     */
    @JvmField val chatRepositoryDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            ChatRepository(scope.a(null, NetworkDataSource::class, null) as NetworkDataSource, scope.a(null, ApiConfigSource::class, null) as ApiConfigSource, scope.a(null, DbDataSource::class, null) as DbDataSource, scope.a(null, PrefsDataSource::class, null) as PrefsDataSource, scope.a(null, ResourcesDataSource::class, null) as ResourcesDataSource)
        }

    /**
     * AnalyticsPropertiesSync takes AnalyticsManager first and SessionSyncManager second, the same
     * pair that TrackUserPropertiesUseCase receives in the same constructor order.
     */
    @JvmField val analyticsPropertiesSyncDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            AnalyticsPropertiesSync(scope.a(null, AnalyticsManager::class, null) as AnalyticsManager, scope.a(null, SessionSyncManager::class, null) as SessionSyncManager)
        }

    /**
     * TrackOnboardingUseCase is built from the analytics, session and test-group dependencies,
     * requested in that order.
     */
    @JvmField val trackOnboardingUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            TrackOnboardingUseCase(scope.a(null, AnalyticsManager::class, null) as AnalyticsManager, scope.a(null, SessionSyncManager::class, null) as SessionSyncManager, scope.a(null, TestGroupRepository::class, null) as TestGroupRepository)
        }

    /**
     * MenstruationNpsUseCase pairs CycleRepository, requested nowhere else here, with
     * NpsController, which LogoutUseCase also receives.
     */
    @JvmField val menstruationNpsUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            MenstruationNpsUseCase(scope.a(null, CycleRepository::class, null) as CycleRepository, scope.a(null, NpsController::class, null) as NpsController)
        }

    /**
     * CycleStatusUseCase receives DradarioSyncRepository, which SyncDradarioUseCase also takes as
     * its first argument.
     */
    @JvmField val cycleStatusUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            CycleStatusUseCase(scope.a(null, DradarioSyncRepository::class, null) as DradarioSyncRepository)
        }

    /**
     * The lambda stored under this property constructs ResendConfirmationEmailUseCase with
     * SessionSyncManager as its sole argument, so a caller casting its result must cast to that
     * type.
     */
    @JvmField val clearUserDataUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            ResendConfirmationEmailUseCase(scope.a(null, SessionSyncManager::class, null) as SessionSyncManager)
        }

    /**
     * NotificationPermissionUseCase, like NotificationScheduler and ContextHolder, depends only on
     * the Context.
     */
    @JvmField val notificationPermissionUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            NotificationPermissionUseCase(scope.a(null, Context::class, null) as Context)
        }

    /**
     * UserRefreshAction is constructed from SessionSyncManager alone.
     */
    @JvmField val userRefreshActionDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            UserRefreshAction(scope.a(null, SessionSyncManager::class, null) as SessionSyncManager)
        }

    /**
     * ObserveGoalDataUseCase gets TestGroupRepository as its single argument.
     */
    @JvmField val observeGoalDataUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            ObserveGoalDataUseCase(scope.a(null, TestGroupRepository::class, null) as TestGroupRepository)
        }

    // The sync manager is resolved before the analytics manager.
    @JvmField val trackUserPropertiesUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            val syncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
            val analytics = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
            TrackUserPropertiesUseCase(analytics, syncManager)
        }

    /**
     * SyncDradarioUseCase requests four dependencies; two of them, GetUserUseCase and
     * UserSyncAction, are requested here but built by no definition in this object.
     */
    @JvmField val syncDradarioUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            SyncDradarioUseCase(scope.a(null, DradarioSyncRepository::class, null) as DradarioSyncRepository, scope.a(null, G2.L_2::class, null) as G2.L_2, scope.a(null, GetUserUseCase::class, null) as GetUserUseCase, scope.a(null, UserSyncAction::class, null) as UserSyncAction)
        }

    /**
     * ContentRepository takes network, database and prefs sources plus a DependencyModule, and it
     * is the only definition here that requests DependencyModule.
     */
    @JvmField val contentRepositoryDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            ContentRepository(scope.a(null, NetworkDataSource::class, null) as NetworkDataSource, scope.a(null, DbDataSource::class, null) as DbDataSource, scope.a(null, PrefsDataSource::class, null) as PrefsDataSource, scope.a(null, DependencyModule::class, null) as DependencyModule)
        }

    /**
     * SaveDailyLogUseCase is the only consumer of SymptomLogRepository among these definitions.
     */
    @JvmField val saveDailyLogUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            SaveDailyLogUseCase(scope.a(null, SymptomLogRepository::class, null) as SymptomLogRepository)
        }

    /**
     * UpdatePillDateUseCase receives SessionSyncManager as its only argument.
     */
    @JvmField val updatePillDateUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            UpdatePillDateUseCase(scope.a(null, SessionSyncManager::class, null) as SessionSyncManager)
        }

    /**
     * ContextHolder is constructed around the Context resolved from the scope.
     */
    @JvmField val contextHolderDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            ContextHolder(scope.a(null, Context::class, null) as Context)
        }

    /**
     * ScheduleUserDataSyncUseCase, ScheduleUpdatePushTokenUseCase and UserSyncScheduler each take
     * a single G2.L_2 and nothing else.
     */
    @JvmField val scheduleUserDataSyncUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            ScheduleUserDataSyncUseCase(scope.a(null, G2.L_2::class, null) as G2.L_2)
        }

    /**
     * Same single-argument shape as the definition above, here producing
     * ScheduleUpdatePushTokenUseCase.
     */
    @JvmField val scheduleUpdatePushTokenUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            ScheduleUpdatePushTokenUseCase(scope.a(null, G2.L_2::class, null) as G2.L_2)
        }

    /**
     * UserSyncScheduler is the third definition that needs only G2.L_2.
     */
    @JvmField val userSyncSchedulerDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            UserSyncScheduler(scope.a(null, G2.L_2::class, null) as G2.L_2)
        }

    /**
     * UserSessionUseCase is built from SessionSyncManager alone.
     */
    @JvmField val userSessionUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            UserSessionUseCase(scope.a(null, SessionSyncManager::class, null) as SessionSyncManager)
        }

    /**
     * ActionCReminderUseCase receives PrefsDataSource and then AnalyticsManager, in constructor
     * order.
     */
    @JvmField val actionCReminderUseCaseDefinition: Function2<hd.a_2, ed.a_2, Any> =
        {
                scope: hd.a_2,
                params: ed.a_2,
            ->
            ActionCReminderUseCase(scope.a(null, PrefsDataSource::class, null) as PrefsDataSource, scope.a(null, AnalyticsManager::class, null) as AnalyticsManager)
        }

}
