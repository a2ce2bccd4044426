package app.user

import state.ContextHolder
import app.config.PrefsDataSource
import app.model2.DradarioType
import app.cycle4.UserRepository
import kotlinx.coroutines.flow.first

/**
 * Use case to check if a pill reminder is needed.
 * A reminder is needed if:
 * 1. The user is on pill dradario AND
 * 2. The pill reminders preference is enabled
 */
class PillReminderNeededUseCase(
    private val prefsDataSource: PrefsDataSource,
    private val userRepository: UserRepository
) : ContextHolder() {
    override suspend fun runAsync(): Boolean {
        // Check if pill reminders preference is enabled
        val pillRemindersEnabled = prefsDataSource.getEnabledFlow().first()
        // The preference is checked first, so the user is only loaded when reminders are on.
        if (!pillRemindersEnabled) {
            return false
        }

        // Check if user is on pill dradario type
        val currentUser = userRepository.getCurrentUser()
        // A missing user gives null here, which never equals Pill, so no reminder.
        val isOnPillDradario = currentUser?.dradarioType == DradarioType.Pill
        return isOnPillDradario
    }
}
