/*
 * A progress record; both the score and the update time may be null.
 */
package content

import java.time.LocalDateTime

class ProgressRecord(
    val id: String,
    val score: Int?,
    val updatedAt: LocalDateTime?
)
