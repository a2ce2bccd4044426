/*
 * Reads the BBT tracker log for a date and returns it as a Temperature in the current user's unit.
 */
package app.user

import app.coroutine2.AppLocalDataSource
import app.cycle4.HealthRepository
import app.cycle4.SessionSyncManager
import app.model2.TemperatureUnit
import temperature.Temperature
import app.tracking.model.TemperatureType
import java.time.LocalDate
import javax.inject.Inject
import state.ValueProcessor

class GetBbtTemperatureUseCase @Inject constructor(
    private val userRepository: SessionSyncManager,
    private val healthLogsRepository: HealthRepository,
) : ValueProcessor<LocalDate, Temperature?>() {
    override suspend fun execute(dateToObserve: LocalDate): Temperature? {
        // With no current user, Metric is assumed.
        val unit = userRepository.getCurrentUser()?.units ?: TemperatureUnit.Metric

        // A missing log for the date yields null.
        val bbtLog = (healthLogsRepository.dbDataSource as AppLocalDataSource).getTrackerLog(TemperatureType.BBT, dateToObserve) ?: return null

        return if (unit == TemperatureUnit.Metric) {
            Temperature.Celsius(bbtLog.value)
        } else {
            // The stored value is taken as Celsius: 37.0 becomes 37.0 × 1.8 + 32 = 98.6.
            Temperature.Fahrenheit(bbtLog.value * 1.8f + 32)
        }
    }
}
