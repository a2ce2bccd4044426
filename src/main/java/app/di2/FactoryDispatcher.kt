/*
 * Builds view models and use cases on demand. One FactoryDispatcher class acts as thirty different
 * two-argument factory functions, and an integer kind fixed at construction picks which one. Each
 * ready-made instance sits in the companion. When invoked with a scope object and a params object,
 * invoke branches on kind. It asks params (through c) and scope (through a) for values keyed by
 * class, casts each result, and passes them by name to a constructor, so every call creates a
 * fresh object. A required params value that comes back null causes a throw naming the missing
 * type, while optional ones pass through as null.
 */
package app.di2

import alarm.AlarmViewModel
import alarm.ShareViewModel
import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import backup.BackupViewModel
import backupdata.BackupManager
import app.billing2.BillingSource
import cache.CacheViewModel
import app.feature.calendar.CalendarViewModel
import app.cycle4.ContentRepository
import app.cycle4.HealthRepository
import content.TagDataSource
import nordevex.CycleDataSource
import day.DateViewModel
import deeplink.DeepLinkHandler
import domain.AiRegistry
import domain.AiService
import domain.AlarmSettingsRepository
import domain.AnalyticsRepository
import domain.ContentUseCase
import domain.EntryRepository
import domain.EntryTagRepository
import domain.FileHandler
import domain.FileRepository
import domain.FilterUseCase
import domain.GoalRepository
import domain.HabitLogRepository
import domain.HabitRepository
import domain.HealthDataUseCase
import domain.InsightRepository
import domain.JournalDayRepository
import domain.JournalRepository
import domain.PhotoRepository
import domain.PreviewRepository
import domain.ReminderHandler
import domain.ReminderRepository
import domain.ScheduleRepository
import domain.SearchRepository
import domain.ShareRepository
import domain.TagListUseCase
import domain.TagRepository
import domain.TaskFilterUseCase
import domain.TaskItemRepository
import domain.TaskListRepository
import domain.TaskListWidgetUseCase
import domain.TaskRepository
import domain.UserPreferencesRepository
import domain.UserRepository
import export.ExportViewModel
import exporting.ExportRequest
import goal.GoalViewModel
import grid.GridViewModel
import importing.ImportRequest
import importing.ImportViewModel
import insight.AiInsights
import insight.AiSummarizer
import insight.NotesRepository
import journal.JournalViewModel
import journaldata.JournalEntrySource
import journaldata.PromptRepository
import labels.TagStore
import model.BackupOption
import model.CacheEntry
import note.NoteViewModel
import page.PageInfo
import payment.PaymentHost
import payment.PaymentPagerViewModel
import app.payment.PaymentViewModel
import app.payment.PurchaseTracker
import period.CalendarPeriod
import photo.PhotoViewModel
import profile.ProfileViewModel
import prompt.PromptViewModel
import prompts.CustomPrompt
import purchase.BillingService
import reminder.ReminderViewModel
import schedule.ScheduleViewModel
import settings.SettingsViewModel
import app.ui.overlay.SignInViewModel
import state.SavedStateViewModel
import stats.StatsViewModel
import sync.SyncViewModel
import tag.TagConfig
import tag.TagViewModel
import task.TaskViewModel
import tracking.AppAnalyticsManager
import usecase.AccountRepository
import usecase.AiEngineSwitch
import usecase.DayEntriesRepository
import usecase.EntryStore
import usecase.FileStore
import usecase.FilterProvider
import usecase.HabitManager
import usecase.HabitSource
import usecase.PromptPreviewProvider
import usecase.SyncRepository
import usecase.TaskManager
import kotlin.jvm.internal.Lambda
import java.time.LocalDate

/**
 * kind is fixed for the life of an instance and alone decides which branch invoke takes; Lambda is
 * given arity 2 to match the two parameters of Function2. Values 0 through 28 each map to one
 * constructor, and every other value, negative or above 28, falls to the else branch and yields a
 * ContentUseCase.
 */
class FactoryDispatcher(@JvmField val kind: Int) : Lambda<Any>(2), Function2<hd.a_2, ed.a_2, Any> {

  /**
   * Thirty ready-made instances, one per kind from 0 to 29, let callers pass a factory by
   * reference without constructing one. What each builds is decided only by the when in invoke;
   * for example pageModel, kind 2, builds a SignInViewModel.
   */
  companion object {
    @JvmField val savedStateHandleModel = FactoryDispatcher(0)
    @JvmField val cacheModel = FactoryDispatcher(1)
    @JvmField val pageModel = FactoryDispatcher(2)
    @JvmField val userModel = FactoryDispatcher(3)
    @JvmField val searchModel = FactoryDispatcher(4)
    @JvmField val pagerModel = FactoryDispatcher(5)
    @JvmField val syncModel = FactoryDispatcher(6)
    /**
     * Kind 7 produces a HealthDataUseCase rather than a view model.
     */
    @JvmField val factoryRepository = FactoryDispatcher(7)
    @JvmField val profileModel = FactoryDispatcher(8)
    @JvmField val calendarModel = FactoryDispatcher(9)
    @JvmField val settingsModel = FactoryDispatcher(10)
    @JvmField val dateModel = FactoryDispatcher(11)
    @JvmField val promptModel = FactoryDispatcher(12)
    @JvmField val reminderModel = FactoryDispatcher(13)
    @JvmField val journalModel = FactoryDispatcher(14)
    @JvmField val noteModel = FactoryDispatcher(15)
    @JvmField val taskModel = FactoryDispatcher(16)
    @JvmField val tagModel = FactoryDispatcher(17)
    /**
     * Kind 18 produces a TagListUseCase rather than a view model.
     */
    @JvmField val tagFactory = FactoryDispatcher(18)
    @JvmField val exportModel = FactoryDispatcher(19)
    @JvmField val importModel = FactoryDispatcher(20)
    @JvmField val backupModel = FactoryDispatcher(21)
    @JvmField val scheduleModel = FactoryDispatcher(22)
    @JvmField val goalModel = FactoryDispatcher(23)
    @JvmField val statsModel = FactoryDispatcher(24)
    @JvmField val alarmModel = FactoryDispatcher(25)
    @JvmField val shareModel = FactoryDispatcher(26)
    @JvmField val photoModel = FactoryDispatcher(27)
    @JvmField val gridModel = FactoryDispatcher(28)
    /**
     * Kind 29 has no dedicated branch in invoke, so it reaches else and returns a ContentUseCase.
     */
    @JvmField val defaultFactory = FactoryDispatcher(29)
  }

  /**
   * Every branch reads all its values first and calls a constructor last, so a throw from a
   * missing value or a failed cast means no constructor runs. Each scope.a result is cast with a
   * non-null as: a null result raises a NullPointerException and an object of another class raises
   * a ClassCastException. The params.c casts are nullable, so they fail only on a wrong class and
   * leave the null check to the elvis that follows.
   */
  override fun invoke(scope: hd.a_2, params: ed.a_2): Any = when (kind) {
    // Kind 0 takes its SavedStateHandle from scope, unlike kinds 8, 10, 12 and 16, which take it
    // from params and throw when it is absent.
    0 -> { val savedStateHandle = scope.a(null, SavedStateHandle::class, null) as SavedStateHandle
      SavedStateViewModel(savedStateHandle = savedStateHandle) }
    // Kind 1 never reads params; all three of its dependencies come from scope.
    1 -> { val entryRepository = scope.a(null, EntryRepository::class, null) as EntryRepository
      val taskRepository = scope.a(null, TaskRepository::class, null) as TaskRepository
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      CacheViewModel(
        entryRepository = entryRepository, taskRepository = taskRepository,
        analyticsManager = analyticsManager
      ) }
    // Kind 2 also ignores params and draws five dependencies from scope, with AnalyticsManager and
    // AppAnalyticsManager as separate lookups.
    2 -> { val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      val deepLinkHandler = scope.a(null, DeepLinkHandler::class, null) as DeepLinkHandler
      val tagRepository = scope.a(null, TagRepository::class, null) as TagRepository
      val appAnalyticsManager = scope.a(null, AppAnalyticsManager::class, null) as AppAnalyticsManager
      val cycleDataSource = scope.a(null, CycleDataSource::class, null) as CycleDataSource
      SignInViewModel(
        analyticsManager = analyticsManager, deepLinkHandler = deepLinkHandler,
        tagRepository = tagRepository, appAnalyticsManager = appAnalyticsManager,
        cycleDataSource = cycleDataSource
      ) }
    // Kind 3 checks three params values in the order PaymentHost, Set, Boolean, and the first null
    // ends the call before any scope lookup. For example, a missing Set is reported even when the
    // Boolean is also absent. The thrown value is built from E2.j_2, given the result of
    // SharedHelpers.appendClassName applied to the Java class, a StringBuilder seeded with "No
    // value found for type '" and a closing quote.
    3 -> { val activity = params.c(PaymentHost::class) as PaymentHost?
        ?: throw E2.j_2(SharedHelpers.appendClassName(PaymentHost::class.java, StringBuilder("No value found for type '"),'\''), 9)
      // The cast to Set<String>? is unchecked because generic element types are erased at runtime.
      // Any Set passes it, and non-String elements would only fail later, where they are used as
      // String.
      @Suppress("UNCHECKED_CAST")
      val lifecycleScope = params.c(Set::class) as Set<String>?
        ?: throw E2.j_2(SharedHelpers.appendClassName(Set::class.java, StringBuilder("No value found for type '"),'\''), 9)
      // Boolean::class.javaObjectType yields java.lang.Boolean rather than the primitive boolean
      // class, so the boxed class is the one named. A value of false counts as present; only null
      // triggers the throw.
      val isProduction = params.c(Boolean::class) as Boolean?
        ?: throw E2.j_2(SharedHelpers.appendClassName(Boolean::class.javaObjectType, StringBuilder("No value found for type '"),'\''), 9)
      // The BillingSource goes to PurchaseTracker as paymentHandler and the AnalyticsManager as
      // analyticsService, so constructor parameter names differ from the local names.
      val billingSource = scope.a(null, BillingSource::class, null) as BillingSource
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      val taskRepository = scope.a(null, TaskRepository::class, null) as TaskRepository
      PurchaseTracker(
        activity = activity, lifecycleScope = lifecycleScope,
        isProduction = isProduction, paymentHandler = billingSource,
        analyticsService = analyticsManager, taskRepository = taskRepository
      ) }
    // Kind 4 builds a PaymentViewModel entirely from four scope lookups and does not read params.
    4 -> { val searchRepository = scope.a(null, SearchRepository::class, null) as SearchRepository
      val userPreferencesRepository = scope.a(null, UserPreferencesRepository::class, null) as UserPreferencesRepository
      val fileRepository = scope.a(null, FileRepository::class, null) as FileRepository
      val taskRepository = scope.a(null, TaskRepository::class, null) as TaskRepository
      PaymentViewModel(
        searchRepository = searchRepository,
        userPreferencesRepository = userPreferencesRepository,
        fileRepository = fileRepository, taskRepository = taskRepository
      ) }
    // Kind 5 needs only a PaymentHost from params, so any params object that satisfies kind 3 also
    // satisfies this branch.
    5 -> { val activity = params.c(PaymentHost::class) as PaymentHost?
        ?: throw E2.j_2(SharedHelpers.appendClassName(PaymentHost::class.java, StringBuilder("No value found for type '"),'\''), 9)
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      val taskRepository = scope.a(null, TaskRepository::class, null) as TaskRepository
      PaymentPagerViewModel(
        activity = activity, analyticsManager = analyticsManager,
        taskRepository = taskRepository
      ) }
    // Kind 6 reads a required Int from params. As with Boolean, javaObjectType means
    // java.lang.Integer is the class named, and an Int of 0 counts as present.
    6 -> { val companyId = params.c(Int::class) as Int?
        ?: throw E2.j_2(SharedHelpers.appendClassName(Int::class.javaObjectType, StringBuilder("No value found for type '"),'\''), 9)
      val syncRepository = scope.a(null, SyncRepository::class, null) as SyncRepository
      val userRepository = scope.a(null, UserRepository::class, null) as UserRepository
      // The value looked up under TaskManager is passed as taskRepository, so SyncViewModel's
      // taskRepository receives a TaskManager rather than a TaskRepository.
      val taskRepository = scope.a(null, TaskManager::class, null) as TaskManager
      val analyticsRepository = scope.a(null, AnalyticsRepository::class, null) as AnalyticsRepository
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      SyncViewModel(
        companyId = companyId, syncRepository = syncRepository,
        userRepository = userRepository, taskRepository = taskRepository,
        analyticsRepository = analyticsRepository,
        analyticsManager = analyticsManager
      ) }
    // Kind 7 passes its single HealthRepository positionally to HealthDataUseCase.
    7 -> { val healthRepository = scope.a(null, HealthRepository::class, null) as HealthRepository
      HealthDataUseCase(healthRepository) }
    // Kind 8 mixes required and optional params: cacheId and savedStateHandle throw when null,
    // while CacheEntry and PageInfo have no elvis and reach ProfileViewModel as null. Tracing a
    // params object that holds only a String and a SavedStateHandle, the call succeeds with cache
    // = null and page = null.
    8 -> { val cacheId = params.c(String::class) as String?
        ?: throw E2.j_2(SharedHelpers.appendClassName(String::class.java, StringBuilder("No value found for type '"),'\''), 9)
      val cache = params.c(CacheEntry::class) as CacheEntry?
      val page = params.c(PageInfo::class) as PageInfo?
      val savedStateHandle = params.c(SavedStateHandle::class) as SavedStateHandle?
        ?: throw E2.j_2(SharedHelpers.appendClassName(SavedStateHandle::class.java, StringBuilder("No value found for type '"),'\''), 9)
      // Eight scope lookups follow, and several local names differ from their looked-up types:
      // userRepository holds a TaskRepository, fileRepository a FileStore, entryRepository an
      // EntryStore and habitRepository a HabitSource.
      val taskRepository = scope.a(null, TaskManager::class, null) as TaskManager
      val habitRepository = scope.a(null, HabitSource::class, null) as HabitSource
      val entryRepository = scope.a(null, EntryStore::class, null) as EntryStore
      val userRepository = scope.a(null, TaskRepository::class, null) as TaskRepository
      val previewRepository = scope.a(null, PreviewRepository::class, null) as PreviewRepository
      val fileRepository = scope.a(null, FileStore::class, null) as FileStore
      val fileHandler = scope.a(null, FileHandler::class, null) as FileHandler
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      ProfileViewModel(
        cacheId = cacheId, cache = cache, page = page,
        savedStateHandle = savedStateHandle, taskRepository = taskRepository,
        habitRepository = habitRepository, entryRepository = entryRepository,
        userRepository = userRepository, previewRepository = previewRepository,
        fileRepository = fileRepository, fileHandler = fileHandler,
        analyticsManager = analyticsManager
      ) }
    // Kind 9 requires a CalendarPeriod, passed as date. The LocalDate is optional and passed as
    // scrollDate, so a missing LocalDate leaves scrollDate null instead of throwing.
    9 -> { val date = params.c(CalendarPeriod::class) as CalendarPeriod?
        ?: throw E2.j_2(SharedHelpers.appendClassName(CalendarPeriod::class.java, StringBuilder("No value found for type '"),'\''), 9)
      val day = params.c(LocalDate::class) as LocalDate?
      val entryRepository = scope.a(null, JournalEntrySource::class, null) as JournalEntrySource
      val userRepository = scope.a(null, UserRepository::class, null) as UserRepository
      CalendarViewModel(
        date = date, scrollDate = day, entryRepository = entryRepository,
        userRepository = userRepository
      ) }
    // Kind 10 takes SavedStateHandle from params. The AccountRepository lookup goes into
    // userRepository and the AnalyticsManager into the analyticsRepository parameter.
    10 -> { val savedStateHandle = params.c(SavedStateHandle::class) as SavedStateHandle?
        ?: throw E2.j_2(SharedHelpers.appendClassName(SavedStateHandle::class.java, StringBuilder("No value found for type '"),'\''), 9)
      val filterUseCase = scope.a(null, FilterProvider::class, null) as FilterProvider
      val taskRepository = scope.a(null, TaskRepository::class, null) as TaskRepository
      val previewRepository = scope.a(null, PreviewRepository::class, null) as PreviewRepository
      val userRepository = scope.a(null, AccountRepository::class, null) as AccountRepository
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      SettingsViewModel(
        savedStateHandle = savedStateHandle, filterUseCase = filterUseCase,
        taskRepository = taskRepository,
        previewRepository = previewRepository, userRepository = userRepository,
        analyticsRepository = analyticsManager
      ) }
    // Kind 11's required LocalDate is held in a local called entryRepository and passed under that
    // name, and the DayEntriesRepository lookup goes to userRepository.
    11 -> { val entryRepository = params.c(LocalDate::class) as LocalDate?
        ?: throw E2.j_2(SharedHelpers.appendClassName(LocalDate::class.java, StringBuilder("No value found for type '"),'\''), 9)
      val userRepository = scope.a(null, DayEntriesRepository::class, null) as DayEntriesRepository
      DateViewModel(entryRepository = entryRepository, userRepository = userRepository)
      }
    // Kind 12 checks CustomPrompt before SavedStateHandle, so when both are missing the throw
    // names CustomPrompt.
    12 -> { val customPromptRepository = params.c(CustomPrompt::class) as CustomPrompt?
        ?: throw E2.j_2(SharedHelpers.appendClassName(CustomPrompt::class.java, StringBuilder("No value found for type '"),'\''), 9)
      val savedStateHandle = params.c(SavedStateHandle::class) as SavedStateHandle?
        ?: throw E2.j_2(SharedHelpers.appendClassName(SavedStateHandle::class.java, StringBuilder("No value found for type '"),'\''), 9)
      val userRepository = scope.a(null, UserRepository::class, null) as UserRepository
      val promptRepository = scope.a(null, PromptRepository::class, null) as PromptRepository
      val previewRepository = scope.a(null, PromptPreviewProvider::class, null) as PromptPreviewProvider
      PromptViewModel(
        customPromptRepository = customPromptRepository,
        savedStateHandle = savedStateHandle, userRepository = userRepository,
        promptRepository = promptRepository,
        previewRepository = previewRepository
      ) }
    // Kind 13 reads a required Boolean passed as isDark. Five scope lookups, among them both
    // AnalyticsRepository and AnalyticsManager, then feed ReminderViewModel.
    13 -> { val isDark = params.c(Boolean::class) as Boolean?
        ?: throw E2.j_2(SharedHelpers.appendClassName(Boolean::class.javaObjectType, StringBuilder("No value found for type '"),'\''), 9)
      val reminderRepository = scope.a(null, ReminderRepository::class, null) as ReminderRepository
      val analyticsRepository = scope.a(null, AnalyticsRepository::class, null) as AnalyticsRepository
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      val userRepository = scope.a(null, UserRepository::class, null) as UserRepository
      val reminderHandler = scope.a(null, ReminderHandler::class, null) as ReminderHandler
      ReminderViewModel(
        isDark = isDark, reminderRepository = reminderRepository,
        analyticsRepository = analyticsRepository, analyticsManager = analyticsManager,
        userRepository = userRepository, reminderHandler = reminderHandler
      ) }
    // Kind 14 requires a LocalDate from params and then makes nine scope lookups, more than any
    // other branch, all of them on every call.
    14 -> { val date = params.c(LocalDate::class) as LocalDate?
        ?: throw E2.j_2(SharedHelpers.appendClassName(LocalDate::class.java, StringBuilder("No value found for type '"),'\''), 9)
      val repo = scope.a(null, JournalDayRepository::class, null) as JournalDayRepository
      val userRepository = scope.a(null, UserRepository::class, null) as UserRepository
      val billingService = scope.a(null, BillingService::class, null) as BillingService
      val aiRegistry = scope.a(null, AiRegistry::class, null) as AiRegistry
      val notesRepository = scope.a(null, NotesRepository::class, null) as NotesRepository
      val analyticsRepository = scope.a(null, AnalyticsRepository::class, null) as AnalyticsRepository
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      val aiSummarizer = scope.a(null, AiSummarizer::class, null) as AiSummarizer
      val aiInsights = scope.a(null, AiInsights::class, null) as AiInsights
      JournalViewModel(
        date = date, repo = repo, userRepository = userRepository,
        billingService = billingService, aiRegistry = aiRegistry,
        notesRepository = notesRepository, analyticsRepository = analyticsRepository,
        analyticsManager = analyticsManager, aiSummarizer = aiSummarizer,
        aiInsights = aiInsights
      ) }
    // Kind 15 reads nothing from params; the JournalRepository lookup is stored as entryRepository
    // and passed as journalRepository.
    15 -> { val userRepository = scope.a(null, UserRepository::class, null) as UserRepository
      val previewRepository = scope.a(null, PreviewRepository::class, null) as PreviewRepository
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      val filterUseCase = scope.a(null, FilterUseCase::class, null) as FilterUseCase
      val entryRepository = scope.a(null, JournalRepository::class, null) as JournalRepository
      val aiEngineSwitch = scope.a(null, AiEngineSwitch::class, null) as AiEngineSwitch
      NoteViewModel(
        userRepository = userRepository, previewRepository = previewRepository,
        analyticsManager = analyticsManager, filterUseCase = filterUseCase,
        journalRepository = entryRepository, aiEngineSwitch = aiEngineSwitch
      ) }
    // Kind 16 requires SavedStateHandle. Its AiService lookup is named aiRegistry, separate from
    // the AiRegistry type looked up in kinds 14 and 17.
    16 -> { val savedStateHandle = params.c(SavedStateHandle::class) as SavedStateHandle?
        ?: throw E2.j_2(SharedHelpers.appendClassName(SavedStateHandle::class.java, StringBuilder("No value found for type '"),'\''), 9)
      val taskRepository = scope.a(null, TaskItemRepository::class, null) as TaskItemRepository
      val tagRepository = scope.a(null, TagStore::class, null) as TagStore
      val userRepository = scope.a(null, UserRepository::class, null) as UserRepository
      val aiRegistry = scope.a(null, AiService::class, null) as AiService
      val previewRepository = scope.a(null, PreviewRepository::class, null) as PreviewRepository
      val filterUseCase = scope.a(null, TaskFilterUseCase::class, null) as TaskFilterUseCase
      val taskListWidgetUseCase = scope.a(null, TaskListWidgetUseCase::class, null) as TaskListWidgetUseCase
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      TaskViewModel(
        savedStateHandle = savedStateHandle, taskRepository = taskRepository,
        tagRepository = tagRepository, userRepository = userRepository,
        aiRegistry = aiRegistry, previewRepository = previewRepository,
        filterUseCase = filterUseCase,
        taskListWidgetUseCase = taskListWidgetUseCase,
        analyticsManager = analyticsManager
      ) }
    // Kind 17 requires a TagConfig, and its taskRepository argument holds the AiRegistry lookup.
    17 -> { val config = params.c(TagConfig::class) as TagConfig?
        ?: throw E2.j_2(SharedHelpers.appendClassName(TagConfig::class.java, StringBuilder("No value found for type '"),'\''), 9)
      val taskRepository = scope.a(null, AiRegistry::class, null) as AiRegistry
      val entryRepository = scope.a(null, EntryTagRepository::class, null) as EntryTagRepository
      TagViewModel(
        config = config, taskRepository = taskRepository,
        entryRepository = entryRepository
      ) }
    // Kind 18 passes the TagDataSource positionally to TagListUseCase.
    18 -> { val tagRepository = scope.a(null, TagDataSource::class, null) as TagDataSource
      TagListUseCase(tagRepository) }
    // Kinds 19 and 20 each read one required value from params and never touch scope.
    19 -> { val exportManager = params.c(ExportRequest::class) as ExportRequest?
        ?: throw E2.j_2(SharedHelpers.appendClassName(ExportRequest::class.java, StringBuilder("No value found for type '"),'\''), 9)
      ExportViewModel(exportManager = exportManager) }
    20 -> { val importManager = params.c(ImportRequest::class) as ImportRequest?
        ?: throw E2.j_2(SharedHelpers.appendClassName(ImportRequest::class.java, StringBuilder("No value found for type '"),'\''), 9)
      ImportViewModel(importManager = importManager) }
    // Kind 21 is the only branch whose sole input is optional: a null BackupOption goes straight
    // into BackupViewModel, and scope is not used.
    21 -> { BackupViewModel(params.c(BackupOption::class) as BackupOption?) }
    // Kind 22 takes a BackupManager from params rather than scope, then makes three scope lookups
    // for ScheduleViewModel.
    22 -> { val backupManager = params.c(BackupManager::class) as BackupManager?
        ?: throw E2.j_2(SharedHelpers.appendClassName(BackupManager::class.java, StringBuilder("No value found for type '"),'\''), 9)
      val habitRepository = scope.a(null, HabitRepository::class, null) as HabitRepository
      val scheduleRepository = scope.a(null, ScheduleRepository::class, null) as ScheduleRepository
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      ScheduleViewModel(
        backupManager = backupManager, habitRepository = habitRepository,
        scheduleRepository = scheduleRepository,
        analyticsManager = analyticsManager
      ) }
    // Kind 23 reads no params; HabitSource is passed as taskRepository and FileStore as
    // userRepository.
    23 -> { val habitRepository = scope.a(null, HabitManager::class, null) as HabitManager
      val taskRepository = scope.a(null, HabitSource::class, null) as HabitSource
      val userRepository = scope.a(null, FileStore::class, null) as FileStore
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      GoalViewModel(
        habitRepository = habitRepository, taskRepository = taskRepository,
        userRepository = userRepository, analyticsManager = analyticsManager
      ) }
    // Kind 24 reads no params, and the InsightRepository lookup is passed as aiRegistry.
    24 -> { val userRepository = scope.a(null, UserRepository::class, null) as UserRepository
      val entryRepository = scope.a(null, EntryRepository::class, null) as EntryRepository
      val habitRepository = scope.a(null, HabitLogRepository::class, null) as HabitLogRepository
      val filterUseCase = scope.a(null, FilterUseCase::class, null) as FilterUseCase
      val goalRepository = scope.a(null, GoalRepository::class, null) as GoalRepository
      val aiRegistry = scope.a(null, InsightRepository::class, null) as InsightRepository
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      StatsViewModel(
        userRepository = userRepository, entryRepository = entryRepository,
        habitRepository = habitRepository, filterUseCase = filterUseCase,
        goalRepository = goalRepository, aiRegistry = aiRegistry,
        analyticsManager = analyticsManager
      ) }
    // Kind 25 passes AnalyticsManager as analyticsRepository, UserRepository as alarmRepository
    // and PreviewRepository as cycleRepository.
    25 -> { val analyticsRepository = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      val alarmRepository = scope.a(null, UserRepository::class, null) as UserRepository
      val cycleRepository = scope.a(null, PreviewRepository::class, null) as PreviewRepository
      val repo = scope.a(null, AlarmSettingsRepository::class, null) as AlarmSettingsRepository
      AlarmViewModel(
        analyticsRepository = analyticsRepository,
        alarmRepository = alarmRepository, cycleRepository = cycleRepository,
        repo = repo
      ) }
    // Kind 26 hands a ShareRepository to userRepository together with an AnalyticsManager.
    26 -> { val userRepository = scope.a(null, ShareRepository::class, null) as ShareRepository
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      ShareViewModel(userRepository = userRepository, analyticsManager = analyticsManager) }
    // Kinds 27 and 28 both pass a TaskRepository as userRepository plus one further store each,
    // and neither reads params.
    27 -> { val userRepository = scope.a(null, TaskRepository::class, null) as TaskRepository
      val photoRepository = scope.a(null, PhotoRepository::class, null) as PhotoRepository
      val analyticsManager = scope.a(null, AnalyticsManager::class, null) as AnalyticsManager
      PhotoViewModel(
        userRepository = userRepository, photoRepository = photoRepository,
        analyticsManager = analyticsManager
      ) }
    28 -> { val userRepository = scope.a(null, TaskRepository::class, null) as TaskRepository
      val taskListRepository = scope.a(null, TaskListRepository::class, null) as TaskListRepository
      GridViewModel(
        userRepository = userRepository,
        taskListRepository = taskListRepository
      ) }
    else -> {
      // The content repository is only resolved and checked to be non-null; the use case takes no arguments.
      scope.a(null, ContentRepository::class, null) as ContentRepository
      ContentUseCase() }
  }
}
