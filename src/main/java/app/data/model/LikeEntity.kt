/*
 * Records one like of an item by id and type, with its time and status.
 */
package app.data.model

import java.time.LocalDateTime

public class LikeEntity(
    public val id: String,
    public val type: String,
    public val likedAt: LocalDateTime,
    public val parameters: String,
    public val status: String,
    public val flag: Boolean,
)
