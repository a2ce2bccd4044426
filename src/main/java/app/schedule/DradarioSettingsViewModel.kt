/*
 * Edits a pill reminder plan kept in SavedStateHandle under "dradario" and turns UI actions into
 * plan edits, dialog states, one-off navigation events and analytics. onAction handles each
 * action. Plan edits go through updateDradario or direct writes to the handle. dradarioState then
 * reflects the new value, and the combine in init folds it with the pending plan, the user and the
 * selected type into screenState. Time and number pickers are shown through two dialog StateFlows,
 * while other screens are opened by emitting into events. Save launches SettingsSyncCoroutine
 * outside the view model scope and emits Close straight away.
 */
package app.schedule

import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import kotlin.coroutines.EmptyCoroutineContext as DefaultLaunchContext
import app.datepicker.DateSelectionScreenArgs
import app.dialog.defaultDialogState as hiddenDialogState
import app.compose.util.createPeriodicFlow as throttledFlow
import app.model2.DradarioType
import app.model3.DialogViewState
import app.model3.NumberPickerData
import app.model3.PluralText
import app.model3.Res
import app.model3.TimePickerData
import app.pills.Dradario
import app.pills.PillPlan
import app.serialization.ContextSource
import app.settings.state.SettingsItem
import app.user.DradarioStateUseCase
import app.user.UserNameFlowProvider as GetUserFlowUseCase
import app.user.NotificationScheduler
import app.user.ReminderDefaultsFactory
import app.user.SyncDradarioUseCase
import app.user.UserSyncAction
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import notification.reminder.ReminderTextScreenArgs

class DradarioSettingsViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val createDefaultDradarioModel: ReminderDefaultsFactory,
    private val localeDataProvider: ContextSource,
    getUserFlow: GetUserFlowUseCase,
    internal val getActiveDradarioUseCase: DradarioStateUseCase,
    internal val updateUser: UserSyncAction,
    internal val saveDradario: SyncDradarioUseCase,
    internal val rescheduleNotifications: NotificationScheduler,
    private val analyticsManager: AnalyticsManager,
) : LoadingViewModel() {
    /**
     * One extra buffer slot lets tryEmit return without suspending. If a collector is present and
     * that slot is still full, tryEmit returns false and the command is dropped, because every
     * call here ignores the result.
     */
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    /**
     * The public stream of commands, passed through throttledFlow with 1000L; the UI collects this
     * instead of events.
     */
    val eventsFlow = events.throttledFlow(1000L)
    /**
     * Starts eagerly with null, so userState.value stays null until the user flow first emits.
     * Identical consecutive users are filtered out.
     */
    internal val userState = getUserFlow()
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Starts null. It is set by DradarioTypeSelected, gates the DradarioToggle branch, and
     * supplies the "dradario" key on every analytics event.
     */
    internal val selectedType = MutableStateFlow<DradarioType?>(null)
    /**
     * Starts null. It serves as the "active" plan in the screen state, as a fallback when enabling
     * or selecting the pill type, and as the reference for start-date limits and pill-type
     * changes.
     */
    internal val pendingDradario = MutableStateFlow<Dradario?>(null)
    /**
     * All writes go through savedStateHandle["dradario"], and this flow mirrors that key. The
     * key string must match everywhere, and the value survives process recreation.
     */
    internal val dradarioState =
        savedStateHandle.getStateFlow<Dradario?>("dradario", null)
    /**
     * Holds only the days-ahead number picker. Its hidden default comes from hiddenDialogState.
     */
    private val refillDialogState = MutableStateFlow<DialogViewState>(hiddenDialogState())
    val refillDialogFlow = refillDialogState.asStateFlow()
    /**
     * Both time pickers share this one state, so opening one replaces the other. The
     * TimePickerData key tells OnTimePickerValueSelected which field to update.
     */
    private val reminderTimeDialogState = MutableStateFlow<DialogViewState>(hiddenDialogState())
    val reminderTimeDialogFlow = reminderTimeDialogState.asStateFlow()
    /**
     * Starts as Loading and is replaced by Content only inside the collection launched in init.
     */
    private val screenState =
        MutableStateFlow<DradarioSettingsScreenState>(DradarioSettingsScreenState.Loading)
    val screenStateFlow = screenState.asStateFlow()

    init {
        // All four inputs are StateFlows with a current value, so combine emits a Content as soon
        // as it is collected and again whenever any one of them changes.
        val settingsFlow =
            combine(
                dradarioState,
                pendingDradario,
                userState,
                selectedType
            ) { dradario, activeDradario, user, type ->
                DradarioSettingsScreenState.Content(
                    user = user,
                    type = type,
                    dradario = dradario,
                    activeDradario = activeDradario
                )
            }

        // Each new user emission restarts collection of settingsFlow. The screen stays Loading
        // until the user flow emits for the first time; the stored plan and type are loaded first.
        launchWithLoading(DefaultLaunchContext) {
            ProfileLoadCoroutine(this@DradarioSettingsViewModel, getUserFlow)
            getUserFlow()
                .flatMapLatest { settingsFlow }
                .collectLatest {
                    screenState.value = it
                }
        }
    }

    /**
     * Dispatches on the action's runtime type. Action types not listed fall into the final else
     * and are ignored.
     */
    fun onAction(action: SettingsAction) {
        when (action) {
            is SettingItemClicked -> {
                val type = action.type
                val user = userState.value
                // A user that has not loaded yet counts as unpaid, so paid items show the upsell
                // until userState has a value.
                val isPaidUser = user?.isPaid == true
                if (type.isPaid && !isPaidUser) {
                    events.tryEmit(SettingsCommand.Upsell)
                } else {
                    // A snapshot of the stored plan taken once here; the branches below cast it to
                    // PillPlan as needed.
                    val pill = dradarioState.value
                    when (type) {
                        SettingsItem.RefillReminderTime -> {
                            // These branches assume the current dradario is a PillPlan. The
                            // cast throws if it is null or another type.
                            val pillPlan = pill as PillPlan
                            val refillReminderTimeDialog = TimePickerData(
                                titleResId = type.titleResId,
                                initialTime = pillPlan.refillReminderTime,
                                key = type,
                            )
                            reminderTimeDialogState.value = DialogViewState(refillReminderTimeDialog, true)
                        }

                        SettingsItem.ReminderTime -> {
                            val pillPlan = pill as PillPlan
                            val reminderTimeDialog = TimePickerData(
                                titleResId = type.titleResId,
                                initialTime = pillPlan.reminderTime,
                                key = type,
                            )
                            reminderTimeDialogState.value = DialogViewState(reminderTimeDialog, true)
                        }

                        SettingsItem.RefillReminderText -> {
                            showReminderDialog(
                                type,
                                (pill as PillPlan).refillReminderText,
                                R.string.refill_reminder_default_text
                            )
                        }

                        SettingsItem.RefillRemindDaysAhead -> {
                            val pillPlan = pill as PillPlan
                            // Eight choices, 0 through 7. For example, 0 shows the same-day text,
                            // 7 the week-ahead text, and 3 is shown as PluralText(3).
                            val defaultDays = (0..7).toList()
                            val texts = defaultDays.associate {
                                it to when (it) {
                                    0 -> Res(R.string.reminder_same_day)
                                    7 -> Res(R.string.reminder_week_ahead)
                                    else -> PluralText(it)
                                }
                            }
                            // The key sends the chosen value back through
                            // OnNumberPickerValueSelected, which only accepts
                            // RefillRemindDaysAhead.
                            val dialogState = NumberPickerData(
                                titleResId = SettingsItem.RefillRemindDaysAhead.titleResId,
                                values = defaultDays,
                                initialValue = pillPlan.refillReminderDays,
                                key = SettingsItem.RefillRemindDaysAhead,
                                valuesDisplayNames = texts
                            )
                            refillDialogState.value = DialogViewState(dialogState, true)
                        }

                        SettingsItem.PillReminderText -> {
                            showReminderDialog(
                                type,
                                (pill as PillPlan).takePillText,
                                R.string.pill_reminder_default_text
                            )
                        }

                        SettingsItem.PlaceboReminderText -> {
                            showReminderDialog(
                                type,
                                (pill as PillPlan).takePlaceboText,
                                R.string.placebo_reminder_default_text
                            )
                        }

                        // Does anything only when the pill type is selected. Stored null and
                        // pending null gives a fresh default plan; stored null and pending P
                        // restores P; a stored plan becomes null, turning the feature off.
                        SettingsItem.DradarioToggle -> {
                            val pillType = DradarioType.Pill
                            if (selectedType.value == pillType) {
                                var toggled = pendingDradario.value
                                if (dradarioState.value == null) {
                                    if (toggled == null) {
                                        toggled = createDefaultDradarioModel(pillType)
                                    }
                                } else {
                                    toggled = null
                                }
                                savedStateHandle["dradario"] = toggled
                                // Read after the write, so selected is the current type when the
                                // plan was just enabled and null when it was disabled.
                                val isEnabled = dradarioState.value != null
                                val selected = if (isEnabled) selectedType.value else null
                                analyticsManager.trackEvent(
                                    "settings_dradario__toggle__change",
                                    mapOf("dradario" to selected?.key)
                                )
                            }
                        }

                        SettingsItem.RefillReminderCheckbox -> {
                            // The status stays null when there is no PillPlan, because
                            // updateDradario then skips the lambda. The event is still
                            // logged, with a null status.
                            var status: Boolean? = null
                            updateDradario {
                                val newStatus = !it.refillReminderEnabled
                                status = newStatus
                                it.copy(refillReminderEnabled = newStatus)
                            }

                            logDradarioEvent(
                                "settings_dradario__refill__change",
                                mapOf("status" to status)
                            )
                        }

                        // Same flip-then-log pattern as the refill checkbox, applied to
                        // repeatUntilIntakeEnabled.
                        SettingsItem.PlaceboRepeat -> {
                            var status: Boolean? = null
                            updateDradario {
                                val newRepeat = !it.repeatUntilIntakeEnabled
                                status = newRepeat
                                it.copy(repeatUntilIntakeEnabled = newRepeat)
                            }

                            logDradarioEvent(
                                "settings_dradario__repeat__change",
                                mapOf("status" to status)
                            )
                        }

                        SettingsItem.Reminder -> {
                            var status: Boolean? = null
                            updateDradario {
                                val newStatus = !it.reminderEnabled
                                status = newStatus
                                it.copy(reminderEnabled = newStatus)
                            }

                            logDradarioEvent(
                                "settings_dradario__reminder__change",
                                mapOf("status" to status)
                            )
                        }

                        SettingsItem.Pills -> {
                            // Opens the pill type screen preselected with the current plan's pill
                            // type; UpdatePillType changes it.
                            events.tryEmit(OpenPillTypeScreen((pill as PillPlan).pillType))
                        }

                        SettingsItem.IntakeStartDate -> {
                            val activePill = pendingDradario.value as? PillPlan
                            val pillPlan = pill as PillPlan
                            val today = LocalDate.now()
                            // With a cycleLength of 28, the earliest choice is today minus 27
                            // days, so the picker spans 28 days including today.
                            var minDate = today.minusDays(pillPlan.pillType.cycleLength.toLong() - 1)
                            // If there is no pending PillPlan, activePill?.pillType is null; the
                            // null check on the next line keeps that case out.
                            val relatedFlag = activePill?.pillType == pillPlan.pillType
                            if (activePill != null && relatedFlag) {
                                // Moves minDate only when this limit is earlier. With a pending
                                // start 30 days ago, the limit is 35 days ago and replaces today
                                // minus 27. With a pending start 10 days ago, the limit of 15 days
                                // ago is later and minDate stays.
                                val limit2 = activePill.startDate.minusDays(5)
                                // The earliest allowed start date stays at least 5 days before the active plan's start
                                if (minDate >= limit2) minDate = limit2
                            }
                            // maxDate is today, so a future start date cannot be picked.
                            val datePicker = DateSelectionScreenArgs(
                                titleRes = R.string.intake_start_date,
                                initialDate = pillPlan.startDate,
                                maxDate = today,
                                minDate = minDate
                            )
                            events.tryEmit(OpenDateSelectionScreen(datePicker))
                        }

                        SettingsItem.DradarioType -> {
                            // The current selection may be null when no type has been chosen yet.
                            events.tryEmit(
                                OpenDradarioTypeScreen(
                                    selectedType.value
                                )
                            )
                        }

                        else -> {}
                    }
                }
            }

            is PassThroughEvent -> {
                // Forwarded unchanged to the event stream for the UI to handle.
                events.tryEmit(action)
            }

            is OnNumberPickerValueSelected -> {
                // A key that is not a SettingsItem fails the cast. Any item other than the
                // days-ahead picker throws IllegalStateException.
                when (action.key as SettingsItem) {
                    SettingsItem.RefillRemindDaysAhead -> {
                        val value = action.value
                        updateDradario {
                            it.copy(refillReminderDays = value)
                        }
                    }

                    else -> throw IllegalStateException()
                }
            }

            is OnTimePickerValueSelected -> {
                // Same cast rule as the number picker. Only the two time items opened above are
                // accepted, and others throw.
                val key = action.key as SettingsItem
                val value = action.time
                when (key) {
                    SettingsItem.RefillReminderTime -> {
                        // Unlike the reminder time below, this change is not logged.
                        updateDradario { it.copy(refillReminderTime = value) }
                    }

                    SettingsItem.ReminderTime -> {
                        val reminderTime = value
                        updateDradario {
                            it.copy(reminderTime = reminderTime)
                        }
                        logDradarioEvent(
                            "settings_dradario__remindertime__change",
                            mapOf("action" to value.toString())
                        )
                    }

                    else -> throw IllegalStateException()
                }
            }

            is SettingsScreenAction -> {
                when (action) {
                    // Hides both dialogs, whichever one was open.
                    SettingsScreenAction.DismissDialogs -> {
                        refillDialogState.value = hiddenDialogState()
                        reminderTimeDialogState.value = hiddenDialogState()
                    }

                    SettingsScreenAction.Save -> {
                        // Saving outlives the screen, so it runs outside the view model scope
                        GlobalScope.launch(Dispatchers.IO) {
                            SettingsSyncCoroutine(this@DradarioSettingsViewModel)
                        }
                        // Emitted right after the launch, without waiting for the save to finish.
                        events.tryEmit(SettingsCommand.Close)
                    }
                }
            }

            is UpdateIntakeDate -> {
                updateDradario {
                    it.copy(startDate = action.date)
                }

                // Logged in yyyy-MM-dd form.
                val date = DateTimeFormatter.ISO_LOCAL_DATE.format(action.date)
                logDradarioEvent(
                    "settings_dradario__date__change",
                    mapOf("action" to date)
                )
            }

            is DradarioTypeSelected -> {
                // Set before logging, so the event below carries the newly selected type's key.
                selectedType.value = action.type
                // Choosing Pill keeps the stored plan or falls back to the pending one. Any other
                // type clears the stored plan.
                val plan = if (action.type == DradarioType.Pill) {
                    dradarioState.value ?: pendingDradario.value
                } else null
                savedStateHandle["dradario"] = plan
                logDradarioEvent("settings_dradario__type__change", emptyMap())
            }

            is UpdateReminderText -> {
                // Any item other than the three text items leaves the plan as it is, but
                // updateDradario still writes it back.
                val key = action.key as SettingsItem
                val value = action.text
                updateDradario {
                    when (key) {
                        SettingsItem.PillReminderText -> {
                            it.copy(takePillText = value)
                        }

                        SettingsItem.PlaceboReminderText -> {
                            it.copy(takePlaceboText = value)
                        }

                        SettingsItem.RefillReminderText -> {
                            it.copy(refillReminderText = value)
                        }

                        else -> it
                    }
                }

                // Only the pill and placebo texts are logged. A refill text change is saved but
                // not logged.
                when (key) {
                    SettingsItem.PillReminderText -> {
                        logDradarioEvent(
                            "settings_dradario__text1__change",
                            mapOf("action" to value)
                        )
                    }

                    SettingsItem.PlaceboReminderText -> {
                        logDradarioEvent(
                            "settings_dradario__text2__change",
                            mapOf("action" to value)
                        )
                    }

                    else -> {}
                }
            }

            is UpdatePillType -> {
                // For example, if the pending plan uses type A, picking A keeps that plan's start
                // date, while picking B resets the start to today.
                val pillType = action.type
                val activeDradario = pendingDradario.value
                val today = LocalDate.now()
                // The plan keeps the active plan's start for the same pill type, else it starts today.
                updateDradario {
                    it.copy(
                        pillType = pillType,
                        startDate = (activeDradario as? PillPlan)?.takeIf { active -> active.pillType == pillType }?.startDate ?: today,
                    )
                }
                logDradarioEvent(
                    "settings_dradario__pills__change",
                    mapOf("type" to action.type.title)
                )
            }

            else -> {}
        }
    }

    /**
     * Opens the text editor as a navigation event rather than a dialog state. A null text is
     * passed through as is, along with the default text resource. UpdateReminderText matches on
     * the same SettingsItem keys.
     */
    fun showReminderDialog(
        item: SettingsItem,
        text: String?,
        defaultTextRes: Int
    ) {
        val screenArgs = ReminderTextScreenArgs(
            titleRes = item.titleResId,
            text = text,
            defaultTextRes = defaultTextRes,
            key = item
        )
        events.tryEmit(OpenReminderTextScreen(screenArgs))
    }

    /**
     * Adds the selected dradario key to every event. This overwrites any "dradario"
     * entry the caller passed.
     */
    fun logDradarioEvent(name: String, params: Map<String, Any?>) {
        val selected = selectedType.value
        val eventParams = params.toMutableMap()
        // The value is null when no type is selected.
        eventParams.put("dradario", selected?.key)
        analyticsManager.trackEvent(name, eventParams)
    }

    /**
     * This is the single write path for plan edits. It does nothing, without calling action, when
     * the stored dradario is null or not a PillPlan.
     */
    fun updateDradario(action: (PillPlan) -> PillPlan) {
        val state = dradarioState.value
        val pillModel = state as? PillPlan ?: return
        val newPillModel = action(pillModel)
        // Writing the key updates dradarioState, which flows through the combine in init into
        // screenState.
        savedStateHandle["dradario"] = newPillModel
    }
}
