/*
 * Date helpers tied to the system time zone: epoch seconds become local date-times in that zone,
 * and LocalDate gets inclusive before and after checks.
 */
package throttle

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Read once when the file's class loads, so later changes to the JVM default zone are not seen.
 */
private val systemZone: ZoneId = ZoneId.systemDefault()

/** The system zone and epoch-second reads, as the notification scheduling calls them. */
object DateTimeUtils {
    // Qualified with the package name because an unqualified systemZone here would refer to this
    // property itself and recurse.
    val systemZone: ZoneId get() = throttle.systemZone

    fun fromEpochSecond(epochSecond: Long): LocalDateTime = epochSecondsToLocalDateTime(epochSecond)
}

internal fun LocalDate.isOnOrBefore(anotherDate: LocalDate): Boolean =
    isBefore(anotherDate) || isEqual(anotherDate)

internal fun LocalDate.isOnOrAfter(anotherDate: LocalDate): Boolean =
    isAfter(anotherDate) || isEqual(anotherDate)

internal fun epochSecondsToLocalDateTime(epochSecond: Long): LocalDateTime =
    Instant.ofEpochSecond(epochSecond)
        .atZone(systemZone)
        .toLocalDateTime()
