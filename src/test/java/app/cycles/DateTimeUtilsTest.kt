package app.cycles

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeUtilsTest {
    @Test
    fun serverDateTimesAreReadAsUtcAndShownInTheDeviceZone() {
        val saved = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            // the fraction is optional; up to six digits are accepted, milliseconds kept
            assertEquals(LocalDateTime.of(2024, 7, 1, 12, 30), DateTimeUtils.parseDateTime("2024-07-01T10:30:00"))
            assertEquals(LocalDateTime.of(2024, 1, 1, 1, 0, 0, 123_000_000), DateTimeUtils.parseDateTime("2024-01-01T00:00:00.123456"))
            // dates are UTC midnights, whatever the device zone
            assertEquals(java.time.LocalDate.of(2024, 3, 31), DateTimeUtils.epochMillisToDate(1711843200000L + 3_600_000L * 23))
        } finally {
            TimeZone.setDefault(saved)
        }
    }
}
