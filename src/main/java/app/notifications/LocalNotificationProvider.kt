package app.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.text.Html
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import analytics.AnalyticsManager
import app.calendar7.CycleStatusUseCase
import app.constants.WeekGroups
import app.cycle.CycleSymptomsFlowUseCase
import app.cycle.model.CycleDayType
import app.experiments.FeatureFlagClient
import app.model2.PregnancyGoal
import app.notify.NotificationType
import app.pills.PillPlan
import app.text.toAnnotatedString
import app.user.DradarioStateUseCase
import app.user.DailyTipUseCase
import app.user.HighlightsStateProvider
import app.user.ObserveNotificationsUseCase
import app.user.PeriodFlowProvider
import app.user.UserNameFlowProvider
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.last
import notification.scheduling.AlarmScheduler
import notification.scheduling.NotificationScheduler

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

    private val notificationManager = NotificationManagerCompat.from(appContext)

    override suspend fun getAlarms(): List<AlarmScheduler> {
        // Today is read once, so every date comparison below uses the same day.
        val today = LocalDate.now()
        // last() suspends until the flow completes and throws NoSuchElementException if the flow
        // emits nothing. The same applies to each of the other last() calls.
        val user = userFlow().last()
        val isPaid = user?.isPaid == true
        val signupDate = user?.createdAt
        val cycleDates = cycles.getPeriodData().last()
        // A null current period makes every date-based flag below false.
        val currentPeriod = cycleDates.firstOrNull { it.containsDate(today) }
        val activeDradario = activeDradario()
        val hasActiveDradario = activeDradario != null
        // Users tracking a pregnancy get only the pregnancy subset of notification types.
        val types = when (user?.mainUserGoal) {
            PregnancyGoal.TrackPregnancy -> NotificationType.PREGNANCY_NOTIFICATIONS
            else -> NotificationType.entries
        }

        val alarms = buildList {
            types.forEach { type ->
                val preferences = notificationPreferencesFlow.buildNotificationsFlow(type).last()
                val enabled = preferences.isEnabled
                val text = preferences.text
                val time = preferences.time
                val timeIsDefault = preferences.isDefaultTime

                val action = when (type) {
                    NotificationType.OrangeBundle -> {
                        BundleHolder(
                            appContext = appContext,
                            scheduledTime = time,
                            customText = text,
                            signupDate = signupDate,
                            hasActiveCycle = cycleDates.isNotEmpty(),
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.MensOverNotification -> {
                        // The next period is taken as the day after the current cycle's last day.
                        // With the last day on the 10th, the next period is the 11th, so
                        // periodSoon is true only on the 9th, exactly two days before.
                        val nextPeriodOn = currentPeriod?.cycleDays?.lastOrNull()?.date?.plusDays(1)
                        val periodSoon =
                            nextPeriodOn?.let { ChronoUnit.DAYS.between(today, nextPeriodOn) == 2L }
                                ?: false

                        CalendarViewModel2(
                            appContext = appContext,
                            isEnabled = enabled,
                            time = time,
                            customText = text,
                            cycleEndedSoon = periodSoon,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.FakeDelayAdded -> {
                        val fakePeriodStart =
                            currentPeriod?.cycleDays?.firstOrNull { it.phase == CycleDayType.FakeDelay && it.dayInPhase == 1 }
                        // This matches only when today is the first day of the FakeDelay phase.
                        // With no current period or no such day, the null date never equals today.
                        val isFakePeriod = fakePeriodStart?.date == today
                        ChatOpenedEvent(
                            appContext = appContext,
                            isEnabled = enabled,
                            time = time,
                            customText = text,
                            fakePeriodToday = isFakePeriod,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.PeriodReminder -> {
                        val today7 = currentPeriod?.lastMenstruationDay?.date
                        // Cycle-phase reminders are forced off while dradario is active,
                        // whatever the stored preference.
                        LessonProgress(
                            appContext = appContext,
                            isEnabled = enabled && !hasActiveDradario,
                            scheduledTime = time,
                            customText = text,
                            periodToday = today7 == today,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.DelayReminder -> {
                        val delayStartDate = currentPeriod?.delayDay?.date
                        // This is true only on the day exactly five days after the delay starts. A
                        // delay starting on the 1st gives true on the 6th and false on every other
                        // day.
                        val delayMoreThanDayFive =
                            delayStartDate?.let { ChronoUnit.DAYS.between(it, today) == 5L }
                                ?: false
                        DayItem(
                            appContext = appContext,
                            isEnabled = enabled && !hasActiveDradario,
                            scheduledTime = time,
                            customText = text,
                            delayMoreThanDayFive = delayMoreThanDayFive,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.FertileStart -> {
                        val today5 = currentPeriod?.firstFertileDay?.date
                        SymptomMatcher(
                            appContext = appContext,
                            isEnabled = enabled && !hasActiveDradario,
                            scheduledTime = time,
                            customText = text,
                            ovulationDay = today5 == today,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.OvulationCalendar -> {
                        // This is true only when the ovulation day is tomorrow, exactly one day
                        // after today.
                        val ovulationInFuture =
                            currentPeriod?.ovulationDay?.date?.let { ChronoUnit.DAYS.between(today, it) == 1L }
                                ?: false
                        ChatState(
                            appContext = appContext,
                            isEnabled = enabled && !hasActiveDradario,
                            scheduledTime = time,
                            customText = text,
                            ovulationToday = ovulationInFuture,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.FertilityReminder -> {
                        val today3 = currentPeriod?.lastFertileDay?.date
                        ComposerUpdaterHelper(appContext,
                            isEnabled = enabled && !hasActiveDradario,
                            scheduledTime = time,
                            customText = text,
                            fertileToday = today3 == today,
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    NotificationType.LogPeriod -> {
                        LogPeriodReminder(
                            appContext = appContext,
                            isEnabled = enabled,
                            time = time,
                            hasActiveCycle = cycleDates.isNotEmpty(),
                            isDefaultTime = timeIsDefault,
                        )
                    }
                    // This is always scheduled disabled, whatever the user's preference says.
                    NotificationType.CardDelivery -> {
                        TipStateCollector(
                            appContext = appContext,
                            isEnabled = false,
                            time = time,
                            isDefaultTime = timeIsDefault,
                            hasPendingCards = hasPendingCards(),
                        )
                    }
                    NotificationType.DailyTip -> {
                        // When there is no tip for today, no alarm is created, and the null is
                        // skipped when actions are added below.
                        val today1 = dailyTipForToday().firstOrNull()
                        today1?.let {
                            DailyTipReminder(
                                appContext = appContext,
                                isEnabled = enabled,
                                scheduledTime = time,
                                isDefaultTime = timeIsDefault,
                                customText = Html.fromHtml(it.text, Html.FROM_HTML_MODE_COMPACT).toAnnotatedString()
                            )
                        }
                    }
                    NotificationType.DailyLogReminder -> {
                        val status1 = userTask.loadStatus(LocalDate.now())
                        val context = status1?.let { appContext.getText(it.taskResId) }

                        DailyLogReminder(
                            appContext = appContext,
                            isEnabled = enabled,
                            scheduledTime = time,
                            isDefaultTime = timeIsDefault,
                            customText = context,
                        )
                    }
                }
                // Only the DailyTip branch can yield null, so no other type is ever dropped here.
                if (action != null) add(action)
            }
        }

        // Without active dradario, only the regular notification alarms are returned.
        if (activeDradario == null) return alarms
        // Any non-null dradario must be a PillPlan here, or this cast throws
        // ClassCastException.
        val planType = activeDradario as PillPlan
        val todaySymptoms = loggedSymptomsByDate.observeSymptoms(today).last()
        // This is true when any symptom logged today belongs to WeekGroups.groupTwo.
        val isLastTwoDays =
            todaySymptoms.any { it.id in WeekGroups.groupTwo }
        // Dradario reminders come first, followed by the regular notifications
        return listOf(
            Density(appContext, planType),
            DradarioViewModel(appContext, planType),
            PillFreeNotification(appContext, planType),
            ContextRepository(appContext, planType, isPaid = isPaid),
            PillIntakeNotification(appContext, planType, isPaid = isPaid, isLastTwoDays = isLastTwoDays,),
        ) + alarms
    }

    override suspend fun handleDueAlarm(alarm: AlarmScheduler) {
        val channelId = alarm.channelId
        // Both the runtime POST_NOTIFICATIONS grant and the app-wide notification switch must be
        // on.
        val hasPermission = ContextCompat.checkSelfPermission(appContext, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED &&
                notificationManager.areNotificationsEnabled()
        val allowedToAppear = hasPermission &&
                when (val channel = notificationManager.getNotificationChannel(channelId)) {
                    null -> false
                    else -> channel.importance != NotificationManager.IMPORTANCE_NONE
                }
        if (allowedToAppear) {
            (alarm as ScreenRecomposeCallback).showNotification(notificationManager, appContext)
            val type = alarm.eventKey
            // Only whether the text and time are default or custom is recorded, never the text
            // itself.
            val text = if (alarm.isTextDefault()) "default" else "custom"
            val time = if (alarm.isTimeDefault()) "default" else "custom"
            analyticsManager.trackEvent(
                "local_notification__recieve",
                mapOf("notification_type" to type,
                    "notification_text" to text,
                    "notification_time" to time)
            )
        }
    }

    suspend fun hasPendingCards(): Boolean {
        // A failing highlights flow counts as having no cards. Any unwatched highlight counts as a
        // pending card.
        val hasPendingCards = highlightsFlow().catch { emit(emptyList()) }.last().any { !it.watched }
        return hasPendingCards
    }
}
