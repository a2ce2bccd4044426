/*
 * Chooses and runs one constructor call from an integer kind. Each instance is a two-argument
 * function whose invoke fetches collaborators from its first argument by class, casts each to that
 * class, and passes them to the single constructor picked by kind. The companion creates one
 * instance for each kind from 0 through 29, and those instances are the factory values exposed
 * here. Several branches fetch types that other branches here construct, such as
 * ReminderRepository (kind 5), ResetCycleDataUseCase (kind 14) and CycleRepository (kind 27).
 * Whatever holds these factories must be able to supply those types before the branches that need
 * them run.
 */
package app.di2

import Kd.DbDataSource
import Qd.PrefsDataSource
import Yd.ContentRepository
import Yd.DradarioSyncRepository
import Yd.CycleRepository
import Yd.HealthRepository
import Yd.ReminderRepository
import Yd.SessionSyncManager
import Yd.SymptomLogRepository
import Yd.TestGroupRepository
import Td.ApiService
import Td.NetworkDataSource
import app.user.ActionCReminderUseCase
import app.user.AlwaysFalseCheck
import app.user.ClearContentUseCase
import app.user.EnqueueSavedContentSyncUseCase
import app.user.NotificationStatusUseCase
import app.user.NotificationUpdateUseCase
import app.user.ProfileSyncUseCase
import app.user.RecentDatesUseCase
import app.user.RefreshUserUseCase
import app.user.RegisterPushTokenUseCase
import app.user.ResetCycleDataUseCase
import app.user.ResetUserFlagUseCase
import app.user.SaveDailyNoteUseCase
import app.user.SaveLastViewedUseCase
import app.user.ScheduleCycleUpdateUseCase
import app.user.ScheduleUserDataSyncUseCase
import app.user.SetUserFlagUseCase
import app.user.SymptomsSyncUseCase
import app.user.SyncContentUseCase
import app.user.SyncCycleUseCase
import app.user.SyncHealthLogsUseCase
import app.user.SyncNotificationsUseCase
import app.user.SyncPeriodLogsUseCase
import app.user.SyncUserAfterSignInUseCase
import app.user.SyncUserOnSignInUseCase
import app.user.SyncUserUseCase
import app.user.SyncUserUseCase2
import app.user.UpdateUserFlagUseCase
import app.user.UserSyncAction
import analytics.AnalyticsManager
import Cd.AnalyticsTracker
import Xd.CycleDataSource
import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/** Dependency definitions; [kind] selects which object is built. */
class PeriodModules(val kind: Int) : Lambda<Any>(2),
  Function2<hd.a_2, ed.a_2, Any> {
  /**
   * The kind is fixed when the instance is built, so one instance always yields the same type.
   * Every branch ends in a constructor call, so each invoke returns a new object, not a shared
   * one. Any kind other than 0 to 28, including negative values, falls through to the else branch.
   * Within a branch, values are fetched in the order written, and a failure on one stops the rest.
   */
  override fun invoke(scope: hd.a_2, parameters: ed.a_2): Any = when (kind) {
    0 -> {
      // Each result is cast with "as", so a value of another type raises ClassCastException before
      // the constructor is reached. The three fetches here all run before AlwaysFalseCheck is
      // built with no arguments.
      val prefsDataSource = scope.a(null, PrefsDataSource::class, null) as PrefsDataSource
      val periodRepository = scope.a(null, CycleRepository::class, null) as CycleRepository
      val dradarioRepository = scope.a(null, DradarioSyncRepository::class, null) as DradarioSyncRepository
      AlwaysFalseCheck()
    }
    1 -> {
      // Context comes first in this constructor's argument list. Kind 3 builds a similar use case
      // from the same values, minus the context.
      val context = scope.a(null, Context::class, null) as Context
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      // In this file, kind 14 is the branch that constructs ResetCycleDataUseCase, so that type
      // must be available wherever this factory is used.
      val resetCycleDataUseCase = scope.a(null, ResetCycleDataUseCase::class, null) as ResetCycleDataUseCase
      val scheduleUserDataSyncUseCase = scope.a(null, ScheduleUserDataSyncUseCase::class, null) as ScheduleUserDataSyncUseCase
      SyncUserAfterSignInUseCase(context, sessionSyncManager, analyticsManager,
          resetCycleDataUseCase, scheduleUserDataSyncUseCase)
    }
    2 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      // The G2.L_2 value is passed as the second constructor argument, between the session manager
      // and the analytics manager.
      val workManager = scope.a(null, G2.L_2::class, null) as G2.L_2
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      ProfileSyncUseCase(sessionSyncManager, workManager, analyticsManager)
    }
    3 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      val resetCycleDataUseCase = scope.a(null, ResetCycleDataUseCase::class, null) as ResetCycleDataUseCase
      val scheduleUserDataSyncUseCase = scope.a(null, ScheduleUserDataSyncUseCase::class, null) as ScheduleUserDataSyncUseCase
      // The argument order matches kind 1 with the Context dropped: session manager, analytics,
      // reset use case, schedule use case.
      SyncUserOnSignInUseCase(sessionSyncManager, analyticsManager,
          resetCycleDataUseCase, scheduleUserDataSyncUseCase)
    }
    4 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      UpdateUserFlagUseCase(sessionSyncManager)
    }
    5 -> {
      val prefsDataSource = scope.a(null, PrefsDataSource::class, null) as PrefsDataSource
      val dbDataSource = scope.a(null, DbDataSource::class, null) as DbDataSource
      val cycleDataSource = scope.a(null, CycleDataSource::class, null) as CycleDataSource
      // Kinds 17, 22 and 23 each fetch ReminderRepository, which this branch constructs from
      // prefs, database and cycle sources, in that order.
      ReminderRepository(prefsDataSource, dbDataSource, cycleDataSource)
    }
    6 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      RefreshUserUseCase(sessionSyncManager)
    }
    7 -> {
      val contentRepository = scope.a(null, ContentRepository::class, null) as ContentRepository
      SaveLastViewedUseCase(contentRepository)
    }
    8 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      ResetUserFlagUseCase(sessionSyncManager)
    }
    9 -> {
      val contentRepository = scope.a(null, ContentRepository::class, null) as ContentRepository
      ClearContentUseCase(contentRepository)
    }
    10 -> {
      val dradarioSyncRepository = scope.a(null, DradarioSyncRepository::class, null) as DradarioSyncRepository
      SyncCycleUseCase(dradarioSyncRepository)
    }
    11 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      val contentRepository = scope.a(null, ContentRepository::class, null) as ContentRepository
      // The values are fetched as session manager, then content repository, but passed to the
      // constructor in the reverse order. Keep that mapping if either list changes.
      ScheduleCycleUpdateUseCase(contentRepository, sessionSyncManager)
    }
    12 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      val healthRepository = scope.a(null, HealthRepository::class, null) as HealthRepository
      SyncHealthLogsUseCase(sessionSyncManager, healthRepository)
    }
    13 -> {
      val contentRepository = scope.a(null, ContentRepository::class, null) as ContentRepository
      SyncContentUseCase(contentRepository)
    }
    14 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      val dradarioSyncRepository = scope.a(null, DradarioSyncRepository::class, null) as DradarioSyncRepository
      val healthRepository = scope.a(null, HealthRepository::class, null) as HealthRepository
      val cycleRepository = scope.a(null, CycleRepository::class, null) as CycleRepository
      // This object is fetched by kinds 1 and 3. It in turn needs CycleRepository, which kind 27
      // builds, so there is a chain: 27, then 14, then 1 or 3.
      ResetCycleDataUseCase(
          sessionSyncManager,
          dradarioSyncRepository,
          healthRepository,
          cycleRepository
      )
    }
    15 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      SyncUserUseCase(sessionSyncManager)
    }
    16 -> {
      val apiService = scope.a(null, ApiService::class, null) as ApiService
      val prefsDataSource = scope.a(null, PrefsDataSource::class, null) as PrefsDataSource
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      // The argument order is API service, prefs, then analytics manager, which differs from the
      // order used for CycleRepository in kind 27.
      TestGroupRepository(apiService, prefsDataSource, analyticsManager)
    }
    17 -> {
      val reminderRepository = scope.a(null, ReminderRepository::class, null) as ReminderRepository
      NotificationStatusUseCase(reminderRepository)
    }
    18 -> {
      val symptomLogRepository = scope.a(null, SymptomLogRepository::class, null) as SymptomLogRepository
      SymptomsSyncUseCase(symptomLogRepository)
    }
    19 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      RecentDatesUseCase(sessionSyncManager)
    }
    20 -> {
      val contentRepository = scope.a(null, ContentRepository::class, null) as ContentRepository
      SaveDailyNoteUseCase(contentRepository)
    }
    21 -> {
      val cycleRepository = scope.a(null, CycleRepository::class, null) as CycleRepository
      val workManager = scope.a(null, G2.L_2::class, null) as G2.L_2
      // ActionCReminderUseCase is only fetched here and never constructed by any branch of this
      // file.
      val actionCReminderUseCase = scope.a(null, ActionCReminderUseCase::class, null) as ActionCReminderUseCase
      SyncPeriodLogsUseCase(cycleRepository, workManager, actionCReminderUseCase)
    }
    22 -> {
      val reminderRepository = scope.a(null, ReminderRepository::class, null) as ReminderRepository
      NotificationUpdateUseCase(reminderRepository)
    }
    23 -> {
      val reminderRepository = scope.a(null, ReminderRepository::class, null) as ReminderRepository
      SyncNotificationsUseCase(reminderRepository)
    }
    24 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      RegisterPushTokenUseCase(sessionSyncManager)
    }
    25 -> {
      val contentRepository = scope.a(null, ContentRepository::class, null) as ContentRepository
      val context = scope.a(null, Context::class, null) as Context
      // Context is the second argument here, unlike kind 1, where it comes first.
      EnqueueSavedContentSyncUseCase(contentRepository, context)
    }
    26 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      val workManager = scope.a(null, G2.L_2::class, null) as G2.L_2
      SyncUserUseCase2(sessionSyncManager, workManager)
    }
    27 -> {
      val dbDataSource = scope.a(null, DbDataSource::class, null) as DbDataSource
      val networkDataSource = scope.a(null, NetworkDataSource::class, null) as NetworkDataSource
      val prefsDataSource = scope.a(null, PrefsDataSource::class, null) as PrefsDataSource
      val analyticsTracker = scope.a(null, AnalyticsTracker::class, null) as AnalyticsTracker
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      // This CycleRepository is fetched by kinds 0, 14 and 21. The analytics tracker and the
      // analytics manager are separate lookups and go to separate parameters.
      CycleRepository(dbDataSource, networkDataSource, prefsDataSource, analyticsTracker, analyticsManager)
    }
    28 -> {
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      SetUserFlagUseCase(sessionSyncManager)
    }
    else -> {
      // Reached by kind 29 and by any other value not matched above. It builds UserSyncAction from
      // the session manager and the G2.L_2 value.
      val sessionSyncManager = scope.a(null, SessionSyncManager::class, null) as SessionSyncManager
      val workManager = scope.a(null, G2.L_2::class, null) as G2.L_2
      UserSyncAction(sessionSyncManager, workManager)
    }
  }

  companion object {
    /**
     * The companion builds these thirty instances once, when it initializes. A property's name
     * does not tell what it builds; only its kind does. For example, kind 0 yields
     * AlwaysFalseCheck.
     */
    val cycleSettingsFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(0)

    val reminderSettingsFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(1)

    val symptomsFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(2)

    val cycleStatsFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(3)

    val backupFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(4)

    /**
     * Kind 5 builds ReminderRepository, not CycleRepository. The CycleRepository comes from
     * periodFactory, kind 27.
     */
    val cycleRepositoryFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(5)

    val pregnancyFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(6)

    val noteFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(7)

    val exportFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(8)

    val clearContentFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(9)

    val pillFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(10)

    val remindersFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(11)

    val onboardingFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(12)

    val ovulationFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(13)

    /**
     * Kind 14 yields ResetCycleDataUseCase, which kinds 1 and 3 depend on.
     */
    val calendarFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(14)

    val themeFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(15)

    /**
     * Kind 16 yields TestGroupRepository, built from the API service, prefs and analytics manager.
     */
    val syncFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(16)

    /**
     * Kind 17 yields NotificationStatusUseCase, which needs the ReminderRepository from kind 5.
     */
    val healthFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(17)

    val weightFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(18)

    val moodFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(19)

    val temperatureFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(20)

    val goalsFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(21)

    val insightsFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(22)

    val statsFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(23)

    val profileFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(24)

    val widgetFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(25)

    val privacyFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(26)

    /**
     * Kind 27 yields CycleRepository, the base of the chain that runs through kind 14 to kinds 1
     * and 3. It is also fetched by kinds 0 and 21.
     */
    val periodFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(27)

    val exportDataFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(28)

    /**
     * Kind 29 has no case of its own, so it reaches the else branch and yields UserSyncAction.
     */
    val defaultFactory: Function2<hd.a_2, ed.a_2, Any> = PeriodModules(29)
  }
}
