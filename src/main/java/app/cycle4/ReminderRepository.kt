/*
 * Decides whether each reminder type should fire and at what local time. observeReminders combines
 * the stored enabled flag for a type with isReminderDue. For fertility and ovulation types,
 * isReminderDue reads the user's dradario type once through getPermissionState. reminderTimeFor is
 * a pure lookup on the companion and uses no instance state.
 */
package app.cycle4

import app.config.PrefsDataSource
import app.coroutine2.DbDataSource
import app.model2.DradarioType
import app.notify.NotificationType2 as NotificationType
import nordevex.CycleDataSource
import java.time.LocalTime
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest

class ReminderRepository(
    val prefsDataSource: PrefsDataSource,
    val dbDataSource: DbDataSource,
    nordeVex: CycleDataSource
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeReminders(type: NotificationType): Flow<Boolean> {
        // mapLatest cancels a running isReminderDue check when a newer flag arrives, so only the
        // result for the latest flag is emitted. Because of the &&, the database is read only when
        // the flag is true.
        return prefsDataSource.getRemindersPrefsFlow(type)
            .mapLatest { isEnabled -> isEnabled && isReminderDue(type) }
    }

    /**
     * Reads only the first user emission. No user, or no dradario type, counts as None.
     */
    suspend fun getPermissionState(): DradarioType = dbDataSource.observeUser()
        .firstOrNull()
        ?.dradarioType
        ?: DradarioType.None

    suspend fun isReminderDue(type: NotificationType): Boolean {
        return when (type) {
            // Fertility and ovulation reminders are due only with no dradario, including when
            // no user is stored.
            NotificationType.FertilityStart,
            NotificationType.FertilityEnd,
            NotificationType.OvulationToday -> {
                val permissionState = getPermissionState()
                permissionState == DradarioType.None
            }

            // PeriodEnd is never due, so observeReminders emits false for it even when the user
            // has it enabled.
            NotificationType.PeriodEnd -> {
                false
            }

            else -> true
        }
    }

    companion object {
        /**
         * The when has no else branch, so an enum value without a case here will not compile. For
         * example, DailyTip maps to 14:00 and OvulationToday to 20:00.
         */
        fun reminderTimeFor(type: NotificationType): LocalTime {
            return when (type) {
                NotificationType.DailyHighlight -> LocalTime.of(19, 0)

                NotificationType.DailyTip -> LocalTime.of(14, 0)

                NotificationType.DailyLog,
                NotificationType.DailyLogPregnancy -> LocalTime.of(19, 0)

                NotificationType.FertilityStart,
                NotificationType.FertilityEnd,
                NotificationType.PeriodStart,
                NotificationType.PeriodInCoupleOfDays -> LocalTime.of(10, 0)

                NotificationType.OvulationToday,
                NotificationType.PeriodEnd,
                NotificationType.PeriodDelay,
                NotificationType.FirstPeriodLog,
                NotificationType.WeDecodeReady,
                NotificationType.EveningTracking -> LocalTime.of(20, 0)
            }
        }
    }
}
