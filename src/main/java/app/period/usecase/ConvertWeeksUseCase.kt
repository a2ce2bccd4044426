/*
 * Turns a list of pregnancy week numbers into PregnancyWeekItem values. Each item uses the data
 * that PregnancyData provides for the current locale's language. Metric size and weight are copied
 * as they are, and imperial equivalents are computed for each item.
 */
package app.period.usecase

import app.calendar.filters.PregnancyData
import app.serialization.ContextHolder
import app.serialization.ContextSource
import app.util3.AppHelpers
import javax.inject.Inject
import model.PregnancyWeekItem
import state.ValueProcessor

class ConvertWeeksUseCase @Inject constructor(
    private val localeDataProvider: ContextSource,
) : ValueProcessor<PregnancyWeeks, List<PregnancyWeekItem>>() {

    override suspend fun execute(input: PregnancyWeeks): List<PregnancyWeekItem> {
        // The locale comes from the context held by the injected source. The cast throws
        // ClassCastException if that source is not a ContextHolder.
        val locale = AppHelpers.currentLocale((localeDataProvider as ContextHolder).context)
        val pregnancyData = PregnancyData(locale.language)
        return input.weeks.map {
            // toInt() truncates any fractional Number, so 12.7 looks up week 12.
            val weekData = pregnancyData.getWeekInfo(it.toInt())
            // pointUrl takes the week's videoUrl. For the derived fields, a 100 g fruit gives
            // about 0.22 lb and 3.53 oz, and a 10 cm fruit gives about 3.94 in.
            PregnancyWeekItem(
                id = weekData.id,
                week = weekData.week,
                objectUrl = weekData.objectUrl,
                pointUrl = weekData.videoUrl,
                fruitUrl = weekData.fruitUrl,
                fruitBackgroundUrl = weekData.fruitBackgroundUrl,
                fruitWeightGr = weekData.fruitWeight,
                fruitSizeCm = weekData.fruitSize,
                // Imperial values derived from grams and centimetres
                fruitWeightLb = weekData.fruitWeight * 0.00220462,
                fruitWeightOz = weekData.fruitWeight * 0.035274,
                fruitSizeInch = weekData.fruitSize * 0.393701,
                fetusScreenInfoCards = weekData.fetusScreenInfoCards,
                fruitScreenInfoCards = weekData.fruitScreenInfoCards,
            )
        }
    }
}
