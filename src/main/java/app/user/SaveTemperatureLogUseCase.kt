/*
 * Converts a temperature to Celsius and saves it as a single added BBT tracker log for the given
 * date, stamped with the current time.
 */
package app.user

import state.ValueProcessor
import app.cycle.model.ChangeType
import app.cycle4.HealthRepository
import app.coroutine2.AppLocalDataSource
import temperature.Temperature
import app.tracking.model.TemperatureType
import app.tracking.model.TrackerLog
import java.time.LocalDateTime

/**
 * Use case to save a temperature log
 */
class SaveTemperatureLogUseCase(
    private val healthLogsRepository: HealthRepository
) : ValueProcessor<TemperatureParams, Unit>() {
    override suspend fun execute(params: TemperatureParams) = saveTemperatureLog(params)

    /**
     * A Fahrenheit reading of 98.6 becomes (98.6 - 32) / 1.8 = 37.0 Celsius. The result is a
     * Float, so the stored value may carry small rounding error.
     */
    suspend fun saveTemperatureLog(params: TemperatureParams) {
        // Temperatures are stored in Celsius
        val celsiusValue = when (val temperature = params.temperature) {
            is Temperature.Celsius -> temperature.value
            // Convert Fahrenheit to Celsius
            is Temperature.Fahrenheit -> (temperature.value - 32f) / 1.8f
        }

        // Create the log entry
        val log = TrackerLog(
            TemperatureType.BBT,
            params.date,
            celsiusValue,
            ChangeType.ADDED,
            false,
            LocalDateTime.now(),
            LocalDateTime.now()
        )
        (healthLogsRepository.dbDataSource as AppLocalDataSource).saveTrackerLogs(listOf(log))
    }
}
