/*
 * Backs one settings section, which is fixed at construction. viewState picks a content flow for
 * that section: notification preferences, the user, or a getActiveDradario snapshot. It then
 * combines that content with the saved alert tag and both picker states. onItemClick fills the
 * number picker from the user held in userStateFlow, and the suspend helpers in this package read
 * the same fields to save picks and close the sheet. trackSettingChange and
 * dismissNotificationsAlert send analytics events.
 */
package app.notifications2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import base.LoadingViewModel
import app.constants.OptionRange
import app.cycles.SavedStateMutableFlow
import app.dialog.defaultDialogState
import app.model2.WeekStart
import app.model3.DialogViewState
import app.model3.NumberPickerData
import app.model3.Res
import app.notify.NotificationType2
import app.state.savedStateFlow
import app.serialization.ContextSource
import app.settings.state.SettingsItem
import app.user.DradarioStateUseCase
import app.user.GetNotificationTimeUseCase
import app.user.NotificationPermissionUseCase
import app.user.NotificationScheduler
import app.user.NotificationStatusUseCase
import app.user.NotificationsEnabledUseCase
import app.user.ObserveNotificationsUseCase
import app.user.ObserveNotificationsUseCase2
import app.user.SyncNotificationsUseCase
import app.user.UserNameFlowProvider
import app.user.UserSyncAction
import cyvinia.menstruationtracker.fertilityapp.R
import nordevex.CycleDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class SettingsViewModel(
    savedStateHandle: SavedStateHandle,
    val currentSettingSection: SettingsItem,
    val settingKey: String?,
    private val getUserFlow: UserNameFlowProvider,
    internal val updateUser: UserSyncAction,
    internal val areNotificationsEnabled: NotificationsEnabledUseCase,
    getNotificationPreferencesFlow: ObserveNotificationsUseCase,
    internal val toggleNotificationEnabledAndGet: NotificationStatusUseCase,
    private val localeDataProvider: ContextSource,
    private val isNotificationTypeEnabledFlow: ObserveNotificationsUseCase2,
    internal val getNotificationTime: GetNotificationTimeUseCase,
    internal val updateNotificationTime: SyncNotificationsUseCase,
    internal val rescheduleNotifications: NotificationScheduler,
    val analyticsManager: AnalyticsManager,
    private val getActiveDradario: DradarioStateUseCase,
    internal val isNotificationPermissionGranted: NotificationPermissionUseCase,
    nordeVex: CycleDataSource,
) : LoadingViewModel() {

    /**
     * Tag of the notifications-disabled alert, kept in the SavedStateHandle under
     * "notif_dis_alert" so it outlives process recreation; null means no alert.
     */
    internal val disabledAlertTag: SavedStateMutableFlow<String?> =
        savedStateHandle.savedStateFlow("notif_dis_alert", null)

    /**
     * Latest user, null until the provider first emits. WhileSubscribed(5000) keeps the upstream
     * running for 5 s after the last collector leaves, so .value reads in onItemClick and
     * UpdateNumberSettingSuspend see fresh data only while something collects this flow.
     */
    internal val userStateFlow = getUserFlow().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null,
    )

    /**
     * It has no replay, so an emit reaches only collectors that are already subscribed.
     * extraBufferCapacity of 1 lets one emit pass without suspending on a slow collector.
     */
    private val refreshChannel = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Passes a refresh only after 1000 ms with no newer one, so a burst of emits collapses to the
     * last.
     */
    private val debouncedRefresh =
        refreshChannel.debounce(1000)

    /**
     * Both pickers start from defaultDialogState; onItemClick replaces the number picker, and
     * ObserveSettingsSuspend resets both when the sheet hides.
     */
    internal val numberPickerState = MutableStateFlow(defaultDialogState())
    internal val timePickerState = MutableStateFlow(defaultDialogState())

    /**
     * The ten notification sections share one title, Units has its own string, and every other
     * section uses its item's titleResId; e.g. PeriodDelay gets notifications_settings.
     */
    val title: Res = when (currentSettingSection) {
        SettingsItem.Units -> Res(R.string.settings_units_item_title)
        SettingsItem.PeriodInCoupleDays,
        SettingsItem.PeriodStart,
        SettingsItem.PeriodEnd,
        SettingsItem.PeriodDelay,
        SettingsItem.FertilityStart,
        SettingsItem.OvulationToday,
        SettingsItem.FertilityEnd,
        SettingsItem.DailyLog,
        SettingsItem.DailyHighlight,
        SettingsItem.DailyTip,
        -> Res(R.string.notifications_settings)
        else -> Res(currentSettingSection.titleResId)
    }

    val viewState: Flow<SettingsViewState> = run {
        // Chooses the content source from the section; each branch wraps its data in a
        // SettingsEmptyHolder.
        val flow: Flow<ContentList> = when (currentSettingSection) {
            SettingsItem.PeriodInCoupleDays,
            SettingsItem.PeriodStart,
            SettingsItem.PeriodEnd,
            SettingsItem.PeriodDelay,
            SettingsItem.FertilityStart,
            SettingsItem.FertilityEnd,
            SettingsItem.OvulationToday,
            SettingsItem.DailyLog,
            SettingsItem.DailyHighlight,
            SettingsItem.DailyTip,
            -> {
                // This branch lists the same ten items that toNotificationType handles, so this
                // call cannot reach its throwing else.
                val notificationType = toNotificationType(currentSettingSection)
                getNotificationPreferencesFlow(notificationType).map {
                    // Permission is read again on every preference emission, so a permission
                    // change appears only with the next preference emission.
                    ContentList.SettingsEmptyHolder(
                        it, notificationType, isNotificationPermissionGranted()
                    )
                }
            }
            // User-backed sections re-render whenever userStateFlow emits, including its initial
            // null.
            SettingsItem.PregnancyWeekStart,
            SettingsItem.PregnancyDueDate,
            SettingsItem.PregnancyGoal,
            SettingsItem.Units,
            SettingsItem.Calendar,
            SettingsItem.UnitsSettings,
            SettingsItem.HealthAndCycle,
            -> userStateFlow.map { user ->
                ContentList.SettingsEmptyHolder(user, currentSettingSection)
            }
            SettingsItem.NotificationsLog -> {
                // Runs at construction through LoadingViewModel's launcher and asks for a refresh
                // through refreshChannel.
                launchWithLoading {
                    refreshChannel.emit(Unit)
                }
                // A cold flow: getActiveDradario runs once per collection and emits a single
                // snapshot, so later changes show only after a new collection.
                flow {
                    emit(ContentList.SettingsEmptyHolder(getActiveDradario(), currentSettingSection))
                }
            }
            else -> emptyFlow()
        }

        // combine emits only after every source has a value. The picker flows start with one, so
        // the first view state waits on the content flow, and the emptyFlow branch never yields a
        // view state. flowOn moves the content work, including the permission and
        // getActiveDradario calls, to Dispatchers.Default.
        combine(
            flow.flowOn(Dispatchers.Default),
            disabledAlertTag,
            numberPickerState,
            timePickerState
        ) { settings, alert, numberPicker, timePicker ->
            SettingsViewState(
                title = title,
                settings = settings,
                numberPickerState = numberPicker,
                timePickerState = timePicker,
                showNotificationsDisabledAlertWithTag = alert,
            )
        }
    }

    /**
     * Maps an item to an event name and its single parameter; e.g. CycleLength with 28 sends
     * settings_health__cycle_lenght__change with cycle_length = 28. Items without a mapping send
     * nothing.
     */
    internal fun trackSettingChange(settingKey: SettingsItem, value: Any) {
        val (event, argName) = when (settingKey) {
            SettingsItem.WeekStart -> "calendar_settings__week__change" to "week_starts_on"
            SettingsItem.LutealPhase -> "settings_health__lutheal_lenght__change" to "luteal_phase_length"
            SettingsItem.FertilityWindowPrediction -> "calendar_settings__fertility__change" to "is_fertility_prediction_enabled"
            SettingsItem.DaysOnCalendar -> "calendar_settings__days__change" to "show_cycle_days"
            SettingsItem.Birth -> "settings_health__birth__change" to "age"
            SettingsItem.CycleLength -> "settings_health__cycle_lenght__change" to "cycle_length"
            SettingsItem.PeriodLength -> "settings_health__period_length__change" to "period_length"
            SettingsItem.CycleRegularity -> "settings_health__regularity__change" to "cycle_regularity"
            else -> null to null
        }
        if (event != null && argName != null) {
            analyticsManager.trackEvent(event, mapOf(argName to value))
        }
    }

    /**
     * A picker row's click opens its number picker, preset to the user's value (SettingsEventMapping 13, 18
     * and 19: the week start, cycle length and period length); any other item is ignored.
     */
    internal fun onItemClick(item: SettingsItem) {
        // Without a loaded user no picker opens, since each picker is preset from the user's
        // current value.
        val user = userStateFlow.value ?: return
        val picker = when (item) {
            // Week-start options are enum ordinals labelled by each entry's resId;
            // UpdateNumberSettingSuspend turns the picked ordinal back with
            // WeekStart.entries[value].
            SettingsItem.WeekStarts -> NumberPickerData(
                item.titleResId, WeekStart.entries.map { it.ordinal }, user.weekStartsOn.ordinal, item,
                WeekStart.entries.associate { it.ordinal to Res(it.resId) },
            )
            // Cycle length offers every OptionRange value, whereas period length offers only
            // MIN_DAY through MAX_DAY.
            SettingsItem.CycleLength -> NumberPickerData(item.titleResId, ALL_ITEMS, user.defaultCycleLength, item, null)
            SettingsItem.PeriodLength -> NumberPickerData(item.titleResId, DAY_RANGE, user.defaultPeriodLength, item, null)
            else -> return
        }
        // Publishing the picker here makes viewState carry it in its next emission.
        numberPickerState.value = DialogViewState(picker, true)
    }

    fun dismissNotificationsAlert(analyticsParam: String) {
        // Clearing the saved tag removes the alert from the next view state; the chosen option is
        // then logged.
        disabledAlertTag.value = null
        analyticsManager.trackEvent(
            "notification_settings__popup__click",
            mapOf("notifications_settings_enable" to analyticsParam)
        )
    }

    companion object {
        /**
         * Option lists are built once when the companion loads and are shared by every instance.
         */
        val ALL_ITEMS = OptionRange.ALL_VALUES.toList()

        /**
         * Int.MAX_VALUE acts as the key of a not-set choice, labelled with the select prompt.
         */
        val NOT_SET_OPTION = Int.MAX_VALUE to Res(R.string.settings_value_select)
        /**
         * Inclusive at both ends, so it holds MAX_DAY - MIN_DAY + 1 values.
         */
        val DAY_RANGE =
            (OptionRange.MIN_DAY..OptionRange.MAX_DAY).toList()

        /**
         * true maps to the On label, false to Off.
         */
        fun toggleTitle(boolean: Boolean) = Res(
            if (boolean) R.string.common_on else R.string.common_off
        )

        /**
         * Maps a notification section to its type; any other item throws IllegalStateException, so
         * callers must pass one of these ten.
         */
        internal fun toNotificationType(section: SettingsItem): NotificationType2 {
            return when (section) {
                SettingsItem.PeriodInCoupleDays -> NotificationType2.PeriodInCoupleOfDays
                SettingsItem.PeriodStart -> NotificationType2.PeriodStart
                SettingsItem.PeriodEnd -> NotificationType2.PeriodEnd
                SettingsItem.PeriodDelay -> NotificationType2.PeriodDelay
                SettingsItem.FertilityStart -> NotificationType2.FertilityStart
                SettingsItem.OvulationToday -> NotificationType2.OvulationToday
                SettingsItem.FertilityEnd -> NotificationType2.FertilityEnd
                SettingsItem.DailyLog -> NotificationType2.DailyLog
                SettingsItem.DailyHighlight -> NotificationType2.DailyHighlight
                SettingsItem.DailyTip -> NotificationType2.DailyTip
                else -> throw IllegalStateException()
            }
        }
    }
}
