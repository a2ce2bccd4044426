/*
 * Stores daily-log preference keys through the owner's preferences source when its notification
 * type is DailyLog.
 */
package app.cycle4

import app.config.PreferenceKeys
import app.notify.NotificationType2

class DailyLogSync(val owner: ReminderRepository, val type: NotificationType2) {

    suspend fun sync() {
        // Any other type returns without writing anything.
        when(type) {
            NotificationType2.DailyLog -> {
                owner.prefsDataSource.saveDailyLogKeys(PreferenceKeys.notificationTimeKey(type), PreferenceKeys.notificationTimeKey(type))
            }
            else -> { }
        }
    }
}
