/*
 * Stores one Float value for a tracker type on a date, with status, flag and creation and update
 * times.
 */
package app.data.model

import java.time.LocalDate
import java.time.LocalDateTime

public class TrackerRecordEntity(
    public val trackerType: String,
    public val date: LocalDate,
    public val value: Float,
    public val status: String,
    public val flag: Boolean,
    public val createdAt: LocalDateTime,
    public val updatedAt: LocalDateTime,
)
