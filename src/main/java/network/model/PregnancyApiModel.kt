/*
 * Holds one pregnancy record, with wire names set by @SerialName. remoteId defaults to null, so
 * its id key may be absent.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PregnancyApiModel(
    @SerialName("id") val remoteId: Int? = null,
    @SerialName("started_at") val startedAt: String,
    @SerialName("finished_at") val finishedAt: String?,
    val status: String,
    @SerialName("created_at") val createdAt: String?,
    @SerialName("updated_at") val updatedAt: String?,
) {
    /**
     * Builds a record with createdAt and updatedAt set to null.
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
