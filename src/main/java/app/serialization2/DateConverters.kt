package app.serialization2

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Room type converters of AppDatabase: a date is stored as its epoch day, a date-time as epoch
 * milliseconds in UTC; null stays null both ways.
 */
class DateConverters {
    companion object {
        @JvmStatic
        fun toLocalDate(value: Long?): LocalDate? = value?.let { LocalDate.ofEpochDay(it) }

        @JvmStatic
        fun fromLocalDate(date: LocalDate?): Long? = date?.toEpochDay()

        @JvmStatic
        fun toTimestamp(date: LocalDate?): Long? = fromLocalDate(date)

        @JvmStatic
        fun fromDate(date: LocalDate?): Long? = fromLocalDate(date)

        @JvmStatic
        fun dateToTimestamp(date: LocalDate?): Long? = fromLocalDate(date)

        @JvmStatic
        fun toLocalDateTime(value: Long?): LocalDateTime? =
            value?.let { LocalDateTime.ofEpochSecond(Math.floorDiv(it, 1000L), (Math.floorMod(it, 1000L) * 1_000_000).toInt(), ZoneOffset.UTC) }

        @JvmStatic
        fun fromTimestamp(value: Long?): LocalDateTime? = toLocalDateTime(value)

        @JvmStatic
        fun fromLocalDateTime(dateTime: LocalDateTime?): Long? = dateTime?.toInstant(ZoneOffset.UTC)?.toEpochMilli()

        @JvmStatic
        fun toTimestamp(dateTime: LocalDateTime?): Long? = fromLocalDateTime(dateTime)

        @JvmStatic
        fun fromDateTime(dateTime: LocalDateTime?): Long? = fromLocalDateTime(dateTime)
    }
}
