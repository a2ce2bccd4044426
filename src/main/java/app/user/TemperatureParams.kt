/*
 * Pairs a temperature reading with its date, and its toString prints the name "Params" rather than
 * the class name.
 */
package app.user

import temperature.Temperature
import java.time.LocalDate

data class TemperatureParams(
    val temperature: Temperature,
    val date: LocalDate
) {
    override fun toString(): String = "Params(temperature=$temperature, date=$date)"
}
