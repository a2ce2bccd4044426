/*
 * Immutable holder of a notice id, which may be null, two timestamps and a count.
 */
package app.schedule2

import java.time.LocalDateTime

class ScheduledNotice(
    val noticeId: Int?,
    val scheduledDate: LocalDateTime,
    val shownDate: LocalDateTime,
    val repeatCount: Int
)
