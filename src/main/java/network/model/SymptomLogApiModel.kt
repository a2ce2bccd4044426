/*
 * Records that a symptom was logged on a given day, with optional creation and update timestamps.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The secondary constructor takes only day and symptomId and sets both timestamps to null.
 */
@Serializable
data class SymptomLogApiModel(
    @SerialName("symptom_id") val symptomId: Int,
    val day: String,
    @SerialName("created_at") val createdAt: String?,
    @SerialName("updated_at") val updatedAt: String?,
) {
    /**
     * Custom constructor for convenience
     */
    constructor(
        day: String,
        symptomId: Int,
    ) : this(
        day = day,
        symptomId = symptomId,
        createdAt = null,
        updatedAt = null
    )
}
