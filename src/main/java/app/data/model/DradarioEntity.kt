/*
 * Describes a dradario record with dates, type, timestamps, config and status strings, and an
 * active flag.
 */
package app.data.model

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Only endDate may be null.
 */
class DradarioEntity(
    val startDate: LocalDate,
    val dradarioType: String,
    val endDate: LocalDate?,
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime,
    val config: String,
    val status: String,
    val isActive: Boolean,
)
