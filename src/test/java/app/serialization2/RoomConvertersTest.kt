/*
 * Round-trips dates, date-times and list columns through the converters' stored forms.
 */
package app.serialization2

import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RoomConvertersTest {
    @Test
    fun datesAndDateTimesSurviveTheStoredForm() {
        val day = LocalDate.of(2024, 2, 29)
        assertEquals(day, DateConverters.toLocalDate(DateConverters.fromLocalDate(day)))
        // Both the LocalDate converter and the toTimestamp path must give the same stored value
        // for a date.
        assertEquals(DateConverters.fromLocalDate(day), DateConverters.toTimestamp(day))
        // Before 1970 the stored milliseconds are negative; the time of day must not shift.
        val before = LocalDateTime.of(1969, 12, 31, 23, 59, 59, 250_000_000)
        assertEquals(before, DateConverters.fromTimestamp(DateConverters.toTimestamp(before)))
        // The assertion fixes the stored value at epoch milliseconds with no zone offset:
        // 23:59:59.250 on 31 December 1969 is 0.75 s before 1970-01-01T00:00, so -750.
        assertEquals(-750L, DateConverters.fromLocalDateTime(before))
        assertNull(DateConverters.toLocalDateTime(null))
    }

    @Test
    fun listColumnsAreJsonArrays() {
        // The embedded quote must be escaped by the JSON encoding to decode back unchanged.
        val ids = listOf("a", "b\"c")
        assertEquals(ids, LogListCodec().decodeList(LogListCodec().encodeList(ids)))
        assertEquals(listOf(3, 7), LogListDecoder().decodeList("[3,7]"))
    }
}
