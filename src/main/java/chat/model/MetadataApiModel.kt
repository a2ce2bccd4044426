/*
 * Serializable metadata grouping a list of options with a nullable id and multiple flag.
 */
package chat.model

import kotlinx.serialization.Serializable

@Serializable
data class MetadataApiModel(
    val id: String?,
    val multiple: Boolean?,
    val options: List<OptionApiModel>,
)
