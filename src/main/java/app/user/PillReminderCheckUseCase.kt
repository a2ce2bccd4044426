/*
 * Decides whether the pill reminder should show. It returns false once the user has more than one
 * session or already uses the Pill type. Otherwise it returns the stored promotion flag, which
 * defaults to true when unset.
 */
package app.user

import app.config.AppPreferences
import app.config.PreferenceKeys
import app.coroutine2.AppLocalDataSource
import kotlinx.coroutines.flow.map
import app.cycle4.SessionSyncManager
import app.model2.DradarioType
import kotlinx.coroutines.flow.first
import state.ContextHolder

class PillReminderCheckUseCase(private val userRepository: SessionSyncManager) : ContextHolder() {
    override suspend fun runAsync(): Boolean {
        // A null session count counts as 0, so the check goes on.
        if (((userRepository.dbDataSource as AppLocalDataSource).getUserSessionCount() ?: 0) > 1) return false

        val dradarioType =
            userRepository.getCurrentUser()?.dradarioType

        if (dradarioType == DradarioType.Pill) return false

        val prefs = userRepository.prefsDataSource as AppPreferences
        val showPillReminderFlow = with(prefs) { context.dataStore }.data.map { it[PreferenceKeys.shouldShowDradarioPromotionKey] ?: true }
        // first() reads the current stored value once rather than observing changes.
        return showPillReminderFlow.first()
    }
}
