/*
 * Serializable request parameters in which only cyclePhase may be null; symptoms is a Set, so
 * duplicate ids collapse into one.
 */
package app.datastore.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SymptomHighlightsRequestParamsCache(
    @SerialName("user_goal") val userGoal: String,
    @SerialName("cycle_phase") val cyclePhase: String?,
    @SerialName("symptoms") val symptoms: Set<Int>,
    @SerialName("exclude_adult_content") val excludeAdultContent: Boolean
)
