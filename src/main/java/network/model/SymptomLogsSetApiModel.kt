package network.model

import kotlinx.serialization.Serializable

/**
 * The JSON keys are the property names "added" and "deleted". Both lists must be present.
 */
@Serializable
data class SymptomLogsSetApiModel(
    val added: List<SymptomLogApiModel>,
    val deleted: List<SymptomLogApiModel>,
)
