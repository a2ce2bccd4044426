package symptoms

import java.time.LocalDate
import java.time.LocalDateTime

/** A row of the `symptoms_logs` table. */
class SymptomEntity(
    @JvmField val id: Int,
    @JvmField val date: LocalDate,
    @JvmField val status: String,
    @JvmField val isSynced: Boolean,
    @JvmField val createdAt: LocalDateTime,
    @JvmField val updatedAt: LocalDateTime,
)
