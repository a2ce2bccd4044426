package pregnancy

import java.time.LocalDateTime

/** A row of the `pregnancies` table. */
class PregnancyEntity(
    @JvmField val id: Int?,
    @JvmField val remoteId: Int?,
    @JvmField val startDate: LocalDateTime,
    @JvmField val endDate: LocalDateTime?,
    @JvmField val createdAt: LocalDateTime,
    @JvmField val updatedAt: LocalDateTime,
    @JvmField val pregnancyStatus: String,
    @JvmField val status: String,
    @JvmField val isSynced: Boolean,
)
