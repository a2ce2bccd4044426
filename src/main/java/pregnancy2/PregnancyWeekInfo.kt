/*
 * Holds the content for one pregnancy week and turns the fruit's weight and size into display text
 * plus a unit label, choosing metric or imperial output from the given unit setting.
 */
package pregnancy2

import android.content.Context
import app.model2.TemperatureUnit
import cyvinia.menstruationtracker.fertilityapp.R
import java.util.Locale

data class PregnancyWeekInfo (
    val id: Int,
    val week: Int,
    val objectUrl: String,
    val videoUrl: String,
    val fruitUrl: String,
    val fruitBackgroundUrl: String,
    val fruitWeight: Int,
    val fruitSize: Double,
    val fruitWeightInPounds: Double,
    val fruitWeightInOunces: Double,
    val fruitSizeInInches: Double,
    val fetusScreenInfoCards: List<*>,
    val fruitScreenInfoCards: List<*>,
) {

    /**
     * Metric shows whole grams, with a weight of 0 shown as <1; imperial switches to the pounds
     * field above 16 ounces, so 20 ounces shows pounds, and a gram weight of 0 shows <1.0 ounces.
     */
    fun formatWeight(context: Context, locale: Locale, units: TemperatureUnit): Pair<String, String> {
        if (units == TemperatureUnit.Metric) {
            val value = if (fruitWeight > 0) {
                fruitWeight.toString()
            } else {
                "<1"
            }

            return Pair(value, context.getString(R.string.grams))
        } else {
            if (fruitWeightInOunces > 16) {
                return Pair(String.format(locale, "%.1f", fruitWeightInPounds), context.getString(R.string.pounds))
            } else {
                return if (fruitWeight == 0) {
                    Pair("<1.0", context.getString(R.string.ounces))
                } else {
                    Pair(String.format(locale, "%.1f", fruitWeightInOunces), context.getString(R.string.ounces))
                }
            }
        }
    }

    /**
     * Metric sizes above 1 show in centimeters; at or below 1 the value is multiplied by 10 for
     * millimeters, so 0.8 becomes 8.0.
     */
    fun formatSize(context: Context, locale: Locale, units: TemperatureUnit): Pair<String, String> {
        if (units == TemperatureUnit.Metric) {
            return if (fruitSize > 1) {
                Pair(String.format(locale, "%.1f", fruitSize), context.getString(R.string.centimeters))
            } else {
                Pair(String.format(locale, "%.1f", (fruitSize * 10)), context.getString(R.string.milimiters))
            }

        } else {
            return Pair(String.format(locale, "%.1f", fruitSizeInInches), context.getString(R.string.inches))
        }
    }
}
