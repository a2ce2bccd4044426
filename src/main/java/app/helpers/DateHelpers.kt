@file:JvmName("AppHelpersKt")

package app.helpers

import java.time.DateTimeException
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toKotlinLocalDateTime

/**
 * Dates are taken in UTC, and duplicates are removed after conversion, keeping first-occurrence
 * order. Two timestamps an hour apart on the same UTC day give one date. Fractions are dropped by
 * `toLong`.
 */
fun List<Number>.toLocalDates(): List<LocalDate> {
    return map { epochMillisToLocalDate(it.toLong()) }.distinct()
}

fun epochMillisToLocalDate(epochMillis: Long): LocalDate {
    val instant = java.time.Instant.ofEpochMilli(epochMillis).toKotlinInstant()
    val dateTime = instant.toLocalDateTimeChecked(TimeZone.UTC)
    return dateTime.date
}

fun LocalDate.minusDays(days: Int): LocalDate {
    val unit = DateTimeUnit.DAY
    // The day count is widened before negation, so `Int.MIN_VALUE` days does not overflow.
    return plus(-days.toLong(), unit)
}

/**
 * Reads the instant from the system UTC clock rather than from this `Clock`, and takes the date in
 * the device's default zone. Near midnight it can differ from the UTC date the other helpers give
 * for the same moment.
 */
fun Clock.today(): LocalDate {
    val instant = java.time.Instant.now(java.time.Clock.systemUTC()).toKotlinInstant()
    val dateTime = instant.toLocalDateTimeChecked(TimeZone.currentSystemDefault())
    return dateTime.date
}

/**
 * Drops everything from the first '$', then the package, then a trailing "Kt":
 * "app.helpers.AppHelpersKt$run$1" becomes "AppHelpers". If that leaves an empty string, the full
 * JVM name is returned.
 */
fun Any.simpleClassName(): String {
    val name = javaClass.name
    val outerName = name.substringBefore('$')
    val simpleName = outerName.substringAfterLast('.', outerName)
    return if (simpleName.length != 0) simpleName.removeSuffix("Kt") else name
}

fun LocalDate.plusDays(days: Int): LocalDate {
    val unit = DateTimeUnit.DAY
    return plus(days.toLong(), unit)
}

/**
 * Uses UTC midnight, matching `epochMillisToLocalDate`, so a date converted here and back is
 * unchanged. The day after the epoch day gives 86_400_000.
 */
fun LocalDate.toEpochMillis(): Long {
    val timeZone = TimeZone.UTC
    return atStartOfDayIn(timeZone).toEpochMilliseconds()
}

fun Instant.toLocalDateTimeChecked(timeZone: TimeZone): LocalDateTime {
    try {
        val time = java.time.LocalDateTime.ofInstant(toJavaInstant(), timeZone.toJavaZoneId())
        return time.toKotlinLocalDateTime()
    } catch (e: DateTimeException) {
        // Results outside the `java.time.LocalDateTime` range surface as kotlinx
        // `DateTimeArithmeticException` instead of the `java.time` exception.
        throw DateTimeArithmeticException(e)
    }
}
