package network.model

import kotlinx.serialization.Serializable

/**
 * The nullable timestamps have no defaults, so decoded input must still carry both keys.
 */
@Serializable
data class SymptomLogApiModel(
    val symptomId: Int,
    val day: String,
    val createdAt: String?,
    val updatedAt: String?,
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
