package network.model

import kotlinx.serialization.Serializable

@Serializable
data class PregnancyApiModel(
    val remoteId: Int? = null,
    val startedAt: String,
    val finishedAt: String?,
    val status: String,
    val createdAt: String?,
    val updatedAt: String?,
) {
    /**
     * This constructor leaves createdAt and updatedAt null. Note that remoteId comes last here,
     * unlike in the primary constructor.
     */
    constructor(
        startedAt: String,
        finishedAt: String?,
        status: String,
        remoteId: Int?
    ) : this(
        remoteId = remoteId,
        startedAt = startedAt,
        finishedAt = finishedAt,
        status = status,
        createdAt = null,
        updatedAt = null
    )
}
