/*
 * Builds the list of local reminder alarms for the current user and posts an alarm when it comes
 * due, recording an analytics event. getAlarms reads the user, cycle, preference and plan state
 * once from their flows and picks the notification types by the user's goal. It maps each type to
 * a reminder object that carries its enabled flag, time and text, and whether today matches the
 * cycle event it announces. When a plan is active, five plan reminders are placed before the
 * regular ones. handleDueAlarm checks the permission and channel state before executing a
 * reminder, and hasPendingCards supplies the highlight reminder's logged flag.
 */
package app.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import analytics.AnalyticsManager
import app.calendar7.CycleStatusUseCase
import notification.scheduling.AlarmScheduler
import app.constants.WeekGroups
import app.cycle.CycleSymptomsFlowUseCase
import app.cycle.model.CycleDayType
import nordevex.CycleDataSource as FeatureFlagClient
import app.model2.PregnancyGoal
import app.notify.NotificationType2 as NotificationType
import app.pills.PillPlan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import app.user.DradarioStateUseCase
import app.user.DailyTipUseCase
import app.user.HighlightsState
import app.user.HighlightsStateProvider
import app.user.ObserveNotificationsUseCase
import app.user.PeriodFlowProvider
import app.user.UserNameFlowProvider
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import notification.scheduling.NotificationScheduler

/**
 * Overrides the two scheduler hooks and reads every collaborator on each call, so each getAlarms
 * result reflects the state at that moment; the nordeVex parameter is not kept as a property.
 */
internal class LocalNotificationProvider(
    private val appContext: Context,
    private val notificationPreferencesFlow: ObserveNotificationsUseCase,
    private val userFlow: UserNameFlowProvider,
    private val cycles: PeriodFlowProvider,
    private val analyticsManager: AnalyticsManager,
    private val highlightsFlow: HighlightsStateProvider,
    private val activeDradario: DradarioStateUseCase,
    private val loggedSymptomsByDate: CycleSymptomsFlowUseCase,
    nordeVex: FeatureFlagClient,
    private val dailyTipForToday: DailyTipUseCase,
    private val userTask: CycleStatusUseCase,
) : NotificationScheduler(appContext) {

    /**
     * The same compat manager is used for the channel lookups and for posting in handleDueAlarm.
     */
    private val notificationManager = NotificationManagerCompat.from(appContext)

    /**
     * Returns the regular reminders in the order of the chosen types, and prepends the plan
     * reminders only when a plan is active.
     */
    override suspend fun getAlarms(): List<AlarmScheduler> {
        // Fixed once, so all the cycle-date comparisons below use the same day.
        val today = LocalDate.now()
        // first() takes the value the flow holds now; these flows never complete.
        val user = userFlow().first()
        // A null user counts as unpaid and has no signup date.
        val isPaid = user?.isPaid == true
        val signupDate = user?.createdAt
        val cycleDates = cycles().first()
        // The cycle whose range contains today; when none does, this is null and every cycle-event
        // reminder below gets isRelevant false.
        val currentPeriod = cycleDates.firstOrNull { it.containsDate(today) }
        val activeDradario = activeDradario.runAsync()
        val hasActiveDradario = activeDradario != null
        // TrackPregnancy schedules only the pregnancy subset; any other goal, including a null
        // user, gets every entry in declaration order.
        val types = when (user?.mainUserGoal) {
            PregnancyGoal.TrackPregnancy -> NotificationType.PREGNANCY_NOTIFICATIONS
            else -> NotificationType.entries
        }

        val alarms = buildList<AlarmScheduler> {
            types.forEach { type ->
                val preferences = notificationPreferencesFlow.buildNotificationsFlow(type).first()
                val enabled = preferences.isEnabled
                val text = preferences.text
                val time = preferences.time
                val timeIsDefault = preferences.isDefaultTime

                val action: AlarmScheduler? = when (type) {
                    NotificationType.FirstPeriodLog -> {
                        FirstPeriodLogNotification(
                            appContext = appContext,
                            showTime = time,
                            text = text,
                            lastPeriodDate = signupDate,
                            logged = cycleDates.isNotEmpty(),
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.PeriodInCoupleOfDays -> {
                        // The next period is taken as the day after the current cycle's last day,
                        // and the reminder is relevant exactly two days before it: if the last day
                        // is the 10th, the next period is the 11th and the reminder is relevant
                        // only on the 9th.
                        val nextPeriodOn = currentPeriod?.cycleDays?.lastOrNull()?.date?.plusDays(1)
                        val periodSoon =
                            nextPeriodOn?.let { ChronoUnit.DAYS.between(today, nextPeriodOn) == 2L }
                                ?: false

                        PeriodInCoupleOfDaysNotification(
                            appContext = appContext,
                            isEnabled = enabled,
                            showTime = time,
                            text = text,
                            isRelevant = periodSoon,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.PeriodStart -> {
                        // The first day of the FakeDelay phase; the reminder is relevant only when
                        // that day is today.
                        val fakePeriodStart =
                            currentPeriod?.cycleDays?.firstOrNull { it.phase == CycleDayType.FakeDelay && it.dayInPhase == 1 }
                        val isFakePeriod = fakePeriodStart?.date == today
                        PeriodStartNotification(
                            appContext = appContext,
                            isEnabled = enabled,
                            showTime = time,
                            text = text,
                            isRelevant = isFakePeriod,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.PeriodEnd -> {
                        // Relevant only on the current cycle's last menstruation day.
                        val today7 = currentPeriod?.lastMenstruationDay?.date
                        // Cycle-phase reminders are forced off while dradario is active,
                        // whatever the stored preference.
                        PeriodEndNotification(
                            appContext = appContext,
                            isEnabled = enabled && !hasActiveDradario,
                            showTime = time,
                            text = text,
                            isRelevant = today7 == today,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.PeriodDelay -> {
                        val delayStartDate = currentPeriod?.delayDay?.date
                        // True only when today is exactly five days after the delay start: a delay
                        // starting on the 1st makes it true on the 6th and on no other day.
                        val delayMoreThanDayFive =
                            delayStartDate?.let { ChronoUnit.DAYS.between(it, today) == 5L }
                                ?: false
                        PeriodDelayNotification(
                            appContext = appContext,
                            isEnabled = enabled && !hasActiveDradario,
                            showTime = time,
                            text = text,
                            isRelevant = delayMoreThanDayFive,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.FertilityStart -> {
                        // Relevant only on the first fertile day of the current cycle.
                        val today5 = currentPeriod?.firstFertileDay?.date
                        FertilityStartNotification(
                            appContext = appContext,
                            isEnabled = enabled && !hasActiveDradario,
                            showTime = time,
                            text = text,
                            isRelevant = today5 == today,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.OvulationToday -> {
                        // Relevant the day before ovulation: ovulation on the 15th makes it true
                        // on the 14th only.
                        val ovulationInFuture =
                            currentPeriod?.ovulationDay?.date?.let { ChronoUnit.DAYS.between(today, it) == 1L }
                                ?: false
                        OvulationTodayNotification(
                            appContext = appContext,
                            isEnabled = enabled && !hasActiveDradario,
                            showTime = time,
                            text = text,
                            isRelevant = ovulationInFuture,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.FertilityEnd -> {
                        // Relevant only on the last fertile day.
                        val today3 = currentPeriod?.lastFertileDay?.date
                        FertilityEndNotification(appContext,
                            isEnabled = enabled && !hasActiveDradario,
                            showTime = time,
                            text = text,
                            isRelevant = today3 == today,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.DailyLog -> {
                        // logged is true whenever any cycle is recorded at all, and the
                        // default-time flag is passed as highlighted.
                        DailyLogNotification(
                            appContext = appContext,
                            enabled = enabled,
                            showTime = time,
                            logged = cycleDates.isNotEmpty(),
                            highlighted = timeIsDefault,
                        )
                    }
                    NotificationType.DailyHighlight -> {
                        // enabled is passed as a constant false whatever the stored preference;
                        // hasPendingCards is evaluated only for this type.
                        DailyHighlightNotification(
                            appContext = appContext,
                            enabled = false,
                            showTime = time,
                            highlighted = timeIsDefault,
                            logged = hasPendingCards(),
                        )
                    }
                    NotificationType.DailyTip -> {
                        // Only the first tip is used; with no tip this branch yields null and no
                        // tip reminder is scheduled. The tip text is parsed as HTML into an
                        // AnnotatedString.
                        val today1 = dailyTipForToday.runAsync().firstOrNull()
                        today1?.let {
                            DailyTipReminder(
                                appContext = appContext,
                                enabled = enabled,
                                showTime = time,
                                isDefaultTime = timeIsDefault,
                                advice = AnnotatedString.fromHtml(it.text)
                            )
                        }
                    }
                    NotificationType.DailyLogPregnancy -> {
                        // Reads today's status again from the clock; a null status leaves
                        // customText null, otherwise the status's detail string resource is
                        // loaded.
                        val status1 = userTask.loadStatus(LocalDate.now())
                        val context = status1?.let { appContext.getText(it.getDetailResId()) }

                        DailyLogReminder(
                            appContext = appContext,
                            enabled = enabled,
                            showTime = time,
                            isDefaultTime = timeIsDefault,
                            customText = context,
                        )
                    }
                    // No reminder class is written for these two types.
                    NotificationType.WeDecodeReady, NotificationType.EveningTracking -> null
                }
                // Only DailyTip without a tip and the two types above yield null.
                if (action != null) add(action)
            }
        }

        // Without active dradario, only the regular notification alarms are returned.
        if (activeDradario == null) return alarms
        // Any non-null dradario must be a PillPlan here, or this cast throws
        // ClassCastException.
        val planType = activeDradario as PillPlan
        // The symptoms logged for today, read once.
        val todaySymptoms = loggedSymptomsByDate.observeSymptoms(today).first()
        // True when any of today's symptom ids belongs to WeekGroups.groupTwo; it is passed only
        // to RepeatIntakeNotification.
        val isLastTwoDays =
            todaySymptoms.any { it.id in WeekGroups.groupTwo }
        // Dradario reminders come first, followed by the regular notifications
        return listOf<AlarmScheduler>(
            TakePillNotification(appContext, planType),
            TakePlaceboNotification(appContext, planType),
            PillFreeNotification(appContext, planType),
            PillsRefillNotification(appContext, planType, isPaid),
            RepeatIntakeNotification(appContext, planType, isPaid, isLastTwoDays),
        ) + alarms
    }

    /**
     * Posts the alarm only when the app may show notifications and its channel is usable, and
     * otherwise drops it silently without tracking.
     */
    override suspend fun handleDueAlarm(alarm: AlarmScheduler) {
        val channelId = alarm.channelId
        // Needs both the POST_NOTIFICATIONS grant and the app-wide notification switch to be on.
        val hasPermission = ContextCompat.checkSelfPermission(appContext, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED &&
                notificationManager.areNotificationsEnabled()
        // A channel that does not exist blocks the alarm, as does one the user has set to
        // IMPORTANCE_NONE.
        val allowedToAppear = hasPermission &&
                when (val channel = notificationManager.getNotificationChannel(channelId)) {
                    null -> false
                    else -> channel.importance != NotificationManager.IMPORTANCE_NONE
                }
        if (allowedToAppear) {
            // Any alarm reaching this point must be a BaseReminderNotification, or this cast
            // throws ClassCastException.
            val reminder = alarm as BaseReminderNotification
            reminder.execute(notificationManager, appContext)
            // The event is tracked after posting, and text and time are reduced to "default" or
            // "custom" so that the user's own wording and time are not sent.
            val type = alarm.eventKey
            val text = if (reminder.isDefaultText) "default" else "custom"
            val time = if (reminder.isDefaultTime) "default" else "custom"
            analyticsManager.trackEvent(
                "local_notification__recieve",
                mapOf("notification_type" to type,
                    "notification_text" to text,
                    "notification_time" to time)
            )
        }
    }

    /**
     * True when any highlight item is unwatched. An error in the flow is replaced by an empty
     * state, so it yields false instead of throwing, as does an empty list.
     */
    suspend fun hasPendingCards(): Boolean {
        val hasPendingCards = highlightsFlow().catch { emit(HighlightsState(emptyList())) }.first().items.any { !it.watched }
        return hasPendingCards
    }
}
