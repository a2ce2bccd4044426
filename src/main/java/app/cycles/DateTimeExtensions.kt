package app.cycles

import java.time.LocalDate
import java.time.LocalDateTime

// The extension forms that callers import from this package; each converts through DateTimeUtils.

fun Long.epochMillisToDate(): LocalDate = DateTimeUtils.epochMillisToDate(this)

fun Long.epochMillisToDateTime(): LocalDateTime = DateTimeUtils.epochMillisToDateTime(this)

fun Long.millis(): LocalDateTime = DateTimeUtils.epochMillisToDateTime(this)

fun LocalDate.toEpochMillis(): Long = DateTimeUtils.toEpochMillis(this)

fun LocalDateTime.toEpochMillis(): Long = DateTimeUtils.dateTimeToEpochMillis(this)
