/*
 * Holds creation and update times for a record whose Int id may be null.
 */
package app.data.model

import java.time.LocalDateTime

public class TimestampedIdEntity(
    public val id: Int?,
    public val createdAt: LocalDateTime,
    public val updatedAt: LocalDateTime,
)
