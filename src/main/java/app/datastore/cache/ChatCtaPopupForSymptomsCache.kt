/*
 * Serializable record pairing a Long date with a list of symptom ids.
 */
package app.datastore.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ChatCtaPopupForSymptomsCache(val date: Long, @SerialName("symptom_ids") val symptomIds: List<Int>)
