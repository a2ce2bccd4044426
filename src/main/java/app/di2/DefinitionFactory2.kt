/*
 * Builds the objects of a dependency graph through one two-argument function type. Each instance
 * carries an integer id, and invoke maps that id to a single constructor call. The branch pulls
 * that object's dependencies from the Scope2 it is given and, for a few ids, a value from the
 * call's DefinitionParameters. The companion holds thirty ready-made instances with ids 0 through
 * 29, meant to be registered as definitions and invoked when an instance is needed. Nothing is
 * shared between calls beyond the fixed id, and callers must supply the runtime parameters that
 * ids 26 and 28 demand.
 */
package app.di2

import android.content.Context
import tech.torravel.fitapps_debugmenu.BaseDebugMenuInitializer as ActivityConfig
import app.auth.HeadersInterceptor
import app.config.PrefsDataSource
import app.context.AppContext
import app.cycle.CycleSymptomsFlowUseCase
import app.cycle.DayDetailUseCase
import app.cycle.DaySymptomsUseCase
import app.cycle.DeleteHealthLogsUseCase
import app.cycle.FertilityPredictor
import app.cycle.FindCategoryUseCase
import app.cycle.GetPredictionsUseCase
import app.cycle.HealthLogSyncScheduler
import app.cycle.PeriodSyncUseCase
import app.cycle.PregnancyAction
import app.cycle.SaveSymptomsUseCase
import app.cycle.SymptomMapUseCase
import app.cycle.SymptomsSummaryUseCase
import app.cycle.SymptomsUpdateUseCase
import app.cycle.TrackingHintUseCase
import app.cycle4.DradarioSyncRepository
import app.cycle4.CycleRepository
import app.cycle4.HealthRepository
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import app.calendar7.CycleStatusUseCase
import app.di.scope.Scope2
import di.parameters.DefinitionParameters
import app.errors.MissingValueException
import app.host.ActivityHost
import app.nps.NpsController
import app.navigation.MainViewModel
import app.navigation.NotificationData
import app.navigation2.ChangeEmailViewModel
import app.notifications.LocalNotificationProvider
import app.notifications.NotificationsServices
import app.period.usecase.CycleFallback
import app.period.usecase.ConvertWeeksUseCase
import app.period.usecase.GetCycleDayInfoUseCase
import app.period.usecase.GetPregnancyInfoUseCase
import app.period.usecase.IsPeriodOverdueUseCase
import app.period.usecase.PeriodCheckTask
import app.period.usecase.SyncPregnancyTask
import app.resetpassword.ResetPasswordViewModel
import app.serialization.ContextSource
import app.user.ContextHolder
import app.user.DradarioStateUseCase
import app.user.DailyTipUseCase
import app.user.ForceUpdateStatusUseCase
import app.user.GetUserUseCase
import app.user.HighlightsStateProvider
import app.user.ObserveNotificationsUseCase
import app.user.ObservePrefsUseCase
import app.user.PeriodFlowProvider
import app.user.PrefsReader
import app.user.ScheduleUserDataSyncUseCase
import app.user.UpdateUserUseCase
import app.user.UserLookupUseCase
import app.user.UserNameFlowProvider
import app.work.WorkManager
import analytics.AnalyticsManager
import nordevex.CycleDataSource
import kotlin.jvm.internal.Lambda
import notifications.NotificationCanceller

/**
 * Shared definition lambda for the dependency graph; [id] selects which object is built.
 */
class DefinitionFactory2 public constructor(
  val id: Int
) : Function2<Scope2, DefinitionParameters, Any>, Lambda<Any>(2) {
  /**
   * The branch is picked by id alone and the result is returned as Any, so the caller casts it to
   * the type it asked for. A branch asks scope for each dependency by the declared type of its
   * local, then calls the constructor. For example, an instance with id 3 resolves a
   * CycleRepository and returns a GetPregnancyInfoUseCase built on it. Only ids 26, 27 and 28 read
   * parameters; every other branch leaves it untouched.
   */
  public override fun invoke(scope: Scope2, parameters: DefinitionParameters): Any = when (id) {
    0 -> {
        val contextSource: ContextSource = scope.get()
        ConvertWeeksUseCase(contextSource)
    }
    1 -> {
        // The platform Context is resolved and wrapped in AppContext; no other branch here builds
        // AppContext.
        val context: Context = scope.get()
        AppContext(context)
    }
    2 -> {
        val contextSource: ContextSource = scope.get()
        GetCycleDayInfoUseCase(contextSource)
    }
    3 -> {
        val cycleRepository: CycleRepository = scope.get()
        GetPregnancyInfoUseCase(cycleRepository)
    }
    4 -> {
        val periodRepository: CycleRepository = scope.get()
        CycleFallback()
    }
    5 -> {
        val cycleRepository: CycleRepository = scope.get()
        IsPeriodOverdueUseCase(cycleRepository)
    }
    6 -> {
        val workManager: WorkManager = scope.get()
        SyncPregnancyTask(workManager)
    }
    7 -> {
        val cycleRepository: CycleRepository = scope.get()
        PeriodCheckTask(cycleRepository)
    }
    8 -> {
        val symptomLogRepository: SymptomLogRepository = scope.get()
        SymptomsSummaryUseCase(symptomLogRepository)
    }
    9 -> {
        val symptomLogRepository: SymptomLogRepository = scope.get()
        FindCategoryUseCase(symptomLogRepository)
    }
    10 -> {
        val symptomLogRepository: SymptomLogRepository = scope.get()
        DaySymptomsUseCase(symptomLogRepository)
    }
    11 -> {
        val symptomLogRepository: SymptomLogRepository = scope.get()
        CycleSymptomsFlowUseCase(symptomLogRepository)
    }
    12 -> {
        // NotificationsServices takes the context positionally and the rest by name, so renaming
        // one of its constructor parameters breaks this call at compile time rather than silently
        // swapping values.
        val context: Context = scope.get()
        val observeNotificationsUseCase: ObserveNotificationsUseCase = scope.get()
        val dailyTipUseCase: DailyTipUseCase = scope.get()
        val cycleStatusUseCase: CycleStatusUseCase = scope.get()
        NotificationsServices(
          context,
          notificationsUseCase = observeNotificationsUseCase,
          dailyTipUseCase = dailyTipUseCase,
          cycleStatusUseCase = cycleStatusUseCase
        )
    }
    13 -> {
        val symptomLogRepository: SymptomLogRepository = scope.get()
        TrackingHintUseCase(symptomLogRepository)
    }
    14 -> {
        // The three lookups run in a different order from the constructor's parameters. What lands
        // where is decided only by the argument order in the SymptomMapUseCase call below.
        val sessionSyncManager: SessionSyncManager = scope.get()
        val symptomLogRepository: SymptomLogRepository = scope.get()
        val cycleRepository: CycleRepository = scope.get()
        SymptomMapUseCase(cycleRepository, symptomLogRepository, sessionSyncManager)
    }
    15 -> {
        val symptomLogRepository: SymptomLogRepository = scope.get()
        val cycleRepository: CycleRepository = scope.get()
        val sessionSyncManager: SessionSyncManager = scope.get()
        // Cycle repository goes first here although the symptom log repository was fetched first;
        // keep the call's argument order in step with the FertilityPredictor constructor if either
        // changes.
        FertilityPredictor(cycleRepository, symptomLogRepository, sessionSyncManager)
    }
    16 -> {
        val symptomLogRepository: SymptomLogRepository = scope.get()
        val cycleRepository: CycleRepository = scope.get()
        val sessionSyncManager: SessionSyncManager = scope.get()
        val dradarioSyncRepository: DradarioSyncRepository = scope.get()
        // Same four dependencies, in the same argument order, as GetPredictionsUseCase in branch
        // 22; a change to one signature likely needs checking against the other.
        DayDetailUseCase(symptomLogRepository, cycleRepository, sessionSyncManager, dradarioSyncRepository)
    }
    17 -> {
        val symptomLogRepository: SymptomLogRepository = scope.get()
        val npsController: NpsController = scope.get()
        SymptomsUpdateUseCase(symptomLogRepository, npsController)
    }
    18 -> {
        val prefsDataSource: PrefsDataSource = scope.get()
        val cycleRepository: CycleRepository = scope.get()
        PeriodSyncUseCase(prefsDataSource, cycleRepository)
    }
    19 -> {
        val healthRepository: HealthRepository = scope.get()
        DeleteHealthLogsUseCase(healthRepository)
    }
    20 -> {
        val symptomLogRepository: SymptomLogRepository = scope.get()
        SaveSymptomsUseCase(symptomLogRepository)
    }
    21 -> {
        val workManager: WorkManager = scope.get()
        HealthLogSyncScheduler(workManager)
    }
    22 -> {
        val symptomLogRepository: SymptomLogRepository = scope.get()
        val cycleRepository: CycleRepository = scope.get()
        val sessionSyncManager: SessionSyncManager = scope.get()
        val dradarioSyncRepository: DradarioSyncRepository = scope.get()
        GetPredictionsUseCase(symptomLogRepository, cycleRepository, sessionSyncManager, dradarioSyncRepository)
    }
    23 -> {
        val context: Context = scope.get()
        val observeNotificationsUseCase: ObserveNotificationsUseCase = scope.get()
        val userNameFlowProvider: UserNameFlowProvider = scope.get()
        val periodFlowProvider: PeriodFlowProvider = scope.get()
        val analyticsManager: AnalyticsManager = scope.get()
        val highlightsStateProvider: HighlightsStateProvider = scope.get()
        val dradarioStateUseCase: DradarioStateUseCase = scope.get()
        // CycleSymptomsFlowUseCase is the type that branch 11 constructs, so this provider depends
        // on an object this same factory can build.
        val cycleSymptomsFlowUseCase: CycleSymptomsFlowUseCase = scope.get()
        val cycleDataSource: CycleDataSource = scope.get()
        val dailyTipUseCase: DailyTipUseCase = scope.get()
        val cycleStatusUseCase: CycleStatusUseCase = scope.get()
        // Context is passed positionally and the other ten arguments by name. Four of them
        // (context, notifications use case, daily tip and cycle status) are the same types
        // NotificationsServices receives in branch 12.
        LocalNotificationProvider(
          context,
          notificationsUseCase = observeNotificationsUseCase,
          userNameFlowProvider = userNameFlowProvider,
          periodFlowProvider = periodFlowProvider,
          analyticsManager = analyticsManager,
          highlightsStateProvider = highlightsStateProvider,
          dradarioStateUseCase = dradarioStateUseCase,
          cycleSymptomsFlowUseCase = cycleSymptomsFlowUseCase,
          cycleDataSource = cycleDataSource,
          dailyTipUseCase = dailyTipUseCase,
          cycleStatusUseCase = cycleStatusUseCase
        )
    }
    24 -> {
        val workManager: WorkManager = scope.get()
        PregnancyAction()
    }
    25 -> {
        val context: Context = scope.get()
        val prefsDataSource: PrefsDataSource = scope.get()
        val cycleDataSource: CycleDataSource = scope.get()
        // All three arguments are positional, so their order must match the HeadersInterceptor
        // constructor: context, prefs source, then cycle data source.
        HeadersInterceptor(context, prefsDataSource, cycleDataSource)
    }
    26 -> {
        // An ActivityHost must be among the parameters. When getOrNull yields null, the elvis
        // operator throws MissingValueException carrying ActivityHost's qualified name. Otherwise
        // a new ActivityConfig, the import alias for BaseDebugMenuInitializer, is returned.
        parameters.getOrNull<ActivityHost>()?.let { param ->
          ActivityConfig()
        } ?: throw MissingValueException("No value found for type '${ActivityHost::class.qualifiedName}'")
    }
    27 -> {
        // The notification payload is optional here
        val notificationData: NotificationData? = parameters.getOrNull()
        val observePrefsUseCase: ObservePrefsUseCase = scope.get()
        val contextHolder: ContextHolder = scope.get()
        val prefsReader: PrefsReader = scope.get()
        val forceUpdateStatusUseCase: ForceUpdateStatusUseCase = scope.get()
        val cycleDataSource: CycleDataSource = scope.get()
        val scheduleUserDataSyncUseCase: ScheduleUserDataSyncUseCase = scope.get()
        val getUserUseCase: GetUserUseCase = scope.get()
        val notificationCanceller: NotificationCanceller = scope.get()
        // notificationData is the only positional argument and may be null; the other eight come
        // from scope and are passed by name.
        MainViewModel(
          notificationData,
          observePrefsUseCase = observePrefsUseCase,
          contextHolder = contextHolder,
          prefsReader = prefsReader,
          forceUpdateStatusUseCase = forceUpdateStatusUseCase,
          cycleDataSource = cycleDataSource,
          scheduleUserDataSyncUseCase = scheduleUserDataSyncUseCase,
          getUserUseCase = getUserUseCase,
          notificationCanceller = notificationCanceller
        )
    }
    28 -> {
        // Unlike the payload in branch 27, the email is mandatory. A missing String makes the call
        // throw MissingValueException before any scope lookup, so nothing is resolved for a failed
        // call.
        val userEmail: String = parameters.getOrNull<String>() ?:
            throw MissingValueException("No value found for type '${String::class.qualifiedName}'")
        val updateUserUseCase: UpdateUserUseCase = scope.get()
        val userNameFlowProvider: UserNameFlowProvider = scope.get()
        val analyticsManager: AnalyticsManager = scope.get()
        ChangeEmailViewModel(userEmail, updateUserUseCase, userNameFlowProvider, analyticsManager)
    }
    else -> {
        // Any id not matched above ends up here. Among the companion instances that is only id 29,
        // but an id such as 30 or -1 would build ResetPasswordViewModel too.
        val userLookupUseCase: UserLookupUseCase = scope.get()
        val analyticsManager: AnalyticsManager = scope.get()
        ResetPasswordViewModel(userLookupUseCase, analyticsManager)
    }
  }

  /**
   * Only a field's id decides what it builds, so look up the matching branch of invoke rather than
   * trusting the field name. For example, authRepositoryDefinition has id 0 and so yields
   * ConvertWeeksUseCase.
   */
  public companion object {
    @JvmField
    public val authRepositoryDefinition: DefinitionFactory2 =
        DefinitionFactory2(0)

    /**
     * Id 1 resolves a Context and returns AppContext.
     */
    @JvmField
    public val contextDefinition: DefinitionFactory2 =
        DefinitionFactory2(1)

    @JvmField
    public val authUseCaseDefinition: DefinitionFactory2
        = DefinitionFactory2(2)

    @JvmField
    public val periodRepositoryDefinition: DefinitionFactory2
        = DefinitionFactory2(3)

    /**
     * Id 4 returns a CycleFallback built with no constructor arguments.
     */
    @JvmField
    public val periodUseCaseDefinition: DefinitionFactory2 =
            DefinitionFactory2(4)

    @JvmField
    public val periodViewModelDefinition: DefinitionFactory2 = DefinitionFactory2(5)

    @JvmField
    public val workManagerDefinition: DefinitionFactory2 =
            DefinitionFactory2(6)

    @JvmField
    public val reminderDefinition: DefinitionFactory2 =
            DefinitionFactory2(7)

    /**
     * Id 8 builds SymptomsSummaryUseCase from the symptom log repository.
     */
    @JvmField
    public val noteRepositoryDefinition: DefinitionFactory2
        = DefinitionFactory2(8)

    @JvmField
    public val findCategoryUseCaseDefinition: DefinitionFactory2
        = DefinitionFactory2(9)

    @JvmField
    public val noteDaoDefinition:
            DefinitionFactory2 = DefinitionFactory2(10)

    @JvmField
    public val noteMapperDefinition:
            DefinitionFactory2 = DefinitionFactory2(11)

    /**
     * Id 12 builds NotificationsServices from four scope lookups.
     */
    @JvmField
    public val syncDefinition: DefinitionFactory2 =
            DefinitionFactory2(12)

    @JvmField
    public val settingsDefinition: DefinitionFactory2 =
            DefinitionFactory2(13)

    @JvmField
    public val themeDefinition: DefinitionFactory2 =
            DefinitionFactory2(14)

    /**
     * Id 15 builds FertilityPredictor.
     */
    @JvmField
    public val notificationDefinition: DefinitionFactory2 =
            DefinitionFactory2(15)

    @JvmField
    public val exportDefinition: DefinitionFactory2 =
            DefinitionFactory2(16)

    @JvmField
    public val importDefinition: DefinitionFactory2 =
            DefinitionFactory2(17)

    @JvmField
    public val backupDefinition: DefinitionFactory2 =
            DefinitionFactory2(18)

    @JvmField
    public val statsDefinition: DefinitionFactory2 =
            DefinitionFactory2(19)

    @JvmField
    public val tagRepositoryDefinition: DefinitionFactory2
        = DefinitionFactory2(20)

    @JvmField
    public val tagUseCaseDefinition: DefinitionFactory2
        = DefinitionFactory2(21)

    /**
     * Id 22 builds GetPredictionsUseCase.
     */
    @JvmField
    public val tagViewModelDefinition: DefinitionFactory2 =
            DefinitionFactory2(22)

    /**
     * Id 23 builds LocalNotificationProvider, the branch with the most dependencies at eleven.
     */
    @JvmField
    public val activityDefinition: DefinitionFactory2 =
            DefinitionFactory2(23)

    /**
     * Id 24 returns a PregnancyAction built with no constructor arguments.
     */
    @JvmField
    public val searchDefinition: DefinitionFactory2 =
            DefinitionFactory2(24)

    @JvmField
    public val detailViewModelDefinition: DefinitionFactory2 =
            DefinitionFactory2(25)

    /**
     * Id 26 throws MissingValueException unless an ActivityHost is passed in the parameters.
     */
    @JvmField
    public val listViewModelDefinition: DefinitionFactory2 =
            DefinitionFactory2(26)

    /**
     * Id 27 builds MainViewModel and accepts calls with or without a NotificationData parameter.
     */
    @JvmField
    public val editViewModelDefinition: DefinitionFactory2 =
            DefinitionFactory2(27)

    /**
     * Id 28 builds ChangeEmailViewModel and requires a String parameter holding the email.
     */
    @JvmField
    public val homeViewModelDefinition:
            DefinitionFactory2 = DefinitionFactory2(28)

    /**
     * Id 29 has no branch of its own and reaches the else branch, building ResetPasswordViewModel.
     */
    @JvmField
    public val settingsViewModelDefinition: DefinitionFactory2 =
            DefinitionFactory2(29)
  }
}
