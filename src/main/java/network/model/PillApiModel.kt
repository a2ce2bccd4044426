package network.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key, nullable ones included, must be present when decoding.
 */
@Serializable
class PillApiModel(
    val pillType: String,
    val isDefault: Boolean,
    val startedAt: Long,
    val title: String?,
    val description: String?,
    val isActive: Boolean,
    val isRequired: Boolean,
    val createdAt: Long,
    val imageUrl: String?,
    val count: Int,
)
