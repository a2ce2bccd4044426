package app.user

import app.coroutine2.AppLocalDataSource
import app.cycle4.SessionSyncManager
import app.model2.DradarioType
import kotlinx.coroutines.flow.first
import state.ContextHolder

class PillReminderCheckUseCase(private val userRepository: SessionSyncManager) : ContextHolder() {
    override suspend fun runAsync(): Boolean {
        // The reminder is offered only while the user has at most one session.
        if ((userRepository.dbDataSource as AppLocalDataSource).getUserSessionCount() > 1) return false

        val dradarioType =
            userRepository.getCurrentUser()?.dradarioType

        // Users already on the pill never get this reminder.
        if (dradarioType == DradarioType.Pill) return false

        val showPillReminderFlow = userRepository.prefsDataSource.showPillReminderFlow()
        // Reads one value from the preference flow, then stops collecting.
        return showPillReminderFlow.first()
    }
}
