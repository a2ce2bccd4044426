package format

import android.content.Context
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * The month texts of the calendar grids: the month's full name as a title and its short name as a
 * label, in the locale of [context].
 */
class DateFormatter(private val context: Context) {
    private val locale: Locale get() = context.resources.configuration.locales[0]

    fun formatMonthName(date: LocalDate): String =
        date.month.getDisplayName(TextStyle.FULL_STANDALONE, locale).replaceFirstChar { it.titlecase(locale) }

    fun formatMonthLabel(date: LocalDate): String =
        date.month.getDisplayName(TextStyle.SHORT_STANDALONE, locale)
}
