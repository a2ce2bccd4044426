/*
 * Resolves a date to a user task. It takes the current user, asks the cycle repository for that
 * day's info under the user's main goal, and converts the result with AppHelpers.toPeriodRecord.
 */
package app.calendar7

import app.cycle4.CycleRepository
import app.cycle4.SessionSyncManager
import state.ValueProcessor
import app.cycle.model.UserTask
import app.util3.AppHelpers
import java.time.LocalDate

/**
 * UseCase для получения статуса цикла для определенной даты
 */
class CycleStatusUseCase(
    private val periodRepository: CycleRepository,
    private val userRepository: SessionSyncManager
) : ValueProcessor<LocalDate, UserTask?>() {
    override suspend fun execute(input: LocalDate): UserTask? = loadStatus(input)

    suspend fun loadStatus(date: LocalDate): UserTask? {
        // Having no current user, or no cycle day info for the date, yields null rather than an
        // error.
        val user = userRepository.getCurrentUser() ?: return null
        val cycleDayInfo = periodRepository.getCycleDayInfo(user.mainUserGoal, date)
        return cycleDayInfo?.let { AppHelpers.toPeriodRecord(it, user.mainUserGoal) }
    }
}
