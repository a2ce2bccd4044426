package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are "add" and "delete". Both lists must be present.
 */
@Serializable
data class SymptomLogsSetApiModel(
    @SerialName("add") val added: List<SymptomLogApiModel>,
    @SerialName("delete") val deleted: List<SymptomLogApiModel>,
)
