/*
 * Converts between dates, date-times, epoch millis and text. Stored values are treated as UTC, and
 * date-times for the user as times in the device's default zone. Dates map to and from UTC
 * midnight, so toEpochMillis and epochMillisToDate reverse each other.
 */
package app.cycles

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField

object DateTimeUtils {
    private val utcZone = ZoneId.of("UTC")
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val dateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
        .toFormatter()

    /**
     * Accepts seconds with no fraction, or with up to six fractional digits after a decimal point.
     */
    private val dateTimeMillisFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
        .appendFraction(ChronoField.MILLI_OF_SECOND, 0, 6, true)
        .toFormatter()

    private val instantFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
        .appendOffset("+HH:mm", "+00:00")
        .toFormatter()

    val plainDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    fun parseDate(dateString: String): LocalDate {
        return LocalDate.parse(dateString, dateFormatter)
    }

    fun epochMillisToDate(millis: Long): LocalDate {
        return Instant.ofEpochMilli(millis)
            .atZone(utcZone)
            .toLocalDate()
    }

    /**
     * Reads the text as a UTC time and returns the same instant as local time in the device's
     * zone.
     */
    fun parseDateTime(dateTimeString: String): LocalDateTime {
        return LocalDateTime.parse(dateTimeString, dateTimeMillisFormatter)
            .atZone(utcZone)
            .withZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime()
    }

    /**
     * Works like parseDateTime, but the UTC instant comes from epoch millis.
     */
    fun epochMillisToDateTime(millis: Long): LocalDateTime {
        return Instant.ofEpochMilli(millis)
            .atZone(utcZone)
            .withZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime()
    }

    fun formatDate(date: LocalDate): String {
        return date.format(dateFormatter)
    }

    /**
     * Reverses parseDateTime, but prints whole seconds only and drops any fraction.
     */
    fun formatDateTime(dateTime: LocalDateTime): String {
        return dateTime.atZone(ZoneId.systemDefault())
            .withZoneSameInstant(utcZone)
            .format(dateTimeFormatter)
    }

    /**
     * Uses the start of the date in UTC, so the result is always a multiple of 86,400,000 ms.
     */
    fun toEpochMillis(date: LocalDate): Long {
        return date.atStartOfDay(utcZone)
            .toInstant()
            .toEpochMilli()
    }

    /**
     * Reads dateTime as device-local time and returns its instant as epoch millis.
     */
    fun dateTimeToEpochMillis(dateTime: LocalDateTime): Long {
        return dateTime
            .atZone(ZoneId.systemDefault())
            .withZoneSameInstant(utcZone)
            .toInstant()
            .toEpochMilli()
    }
}
