/*
 * Serializable bundle of symptom, menstruation and tracker changes, where menstruation is read
 * from the JSON key "flow".
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HealthLogsApiModel(
    val symptoms: SymptomLogsSetApiModel,
    @SerialName("flow") val menstruation: MenstruationSyncApiModel,
    val trackers: ListChanges,
)
