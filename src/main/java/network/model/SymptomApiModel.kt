/*
 * Holds one symptom from the network layer: an integer id, a title, an optional description, an
 * image URL, the ids of symptoms it conflicts with and an optional color, each bound to a
 * snake_case key.
 */
package network.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class SymptomApiModel(
    @SerialName("id") val id: Int,
    @SerialName("title") val title: String,
    @SerialName("description") val description: String?,
    @SerialName("image_url") val imageUrl: String,
    @SerialName("conflicted_symptom_ids") val conflictedSymptomIds: List<Int>,
    @SerialName("color") val color: String?
) {
    /**
     * SymptomApiModelSerializer takes index 4 with !! and casts it to a serializer for a list of
     * Int, so that slot must stay a non-null ListSerializer of Int.
     */
    companion object {
        // Element serializers by index; only the id list needs its own
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, ListSerializer(Int.serializer()), null)
    }
}
