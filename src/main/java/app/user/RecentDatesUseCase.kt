/*
 * Saves one user session per day for the given number of days back from now, each session starting
 * and ending at the same moment.
 */
package app.user

import state.ValueProcessor
import app.cycle.model.UserSession
import app.coroutine2.AppLocalDataSource
import app.cycle4.UserRepository
import java.time.LocalDateTime

class RecentDatesUseCase(
    private val userRepository: UserRepository
) : ValueProcessor<Int, Unit>() {
    override suspend fun execute(numberOfDays: Int) = loadRecentDates(numberOfDays)

    suspend fun loadRecentDates(numberOfDays: Int) {

        val now = LocalDateTime.now()
        // Three days gives now, now minus one day and now minus two days. Zero or a negative count
        // gives an empty range, and nothing is saved.
        val records = (0 until numberOfDays).map { daysAgo ->
            now.minusDays(daysAgo.toLong())
        }

        val body = records.map {
            UserSession(null, it, it)
        }

        // Sessions are saved one by one, so a failure partway leaves the earlier ones stored.
        body.forEach { (userRepository.dbDataSource as AppLocalDataSource).saveUserSession(it) }
    }

}
