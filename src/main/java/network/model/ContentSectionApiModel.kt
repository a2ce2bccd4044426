/*
 * Holds one content section from the network layer: an id, a list of content previews, a type read
 * from the "section" key and a title, each bound to a snake_case key.
 */
package network.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class ContentSectionApiModel(
    @SerialName("section_id") val sectionId: String,
    @SerialName("content") val content: List<ContentPreviewApiModel>,
    @SerialName("section") val type: String,
    @SerialName("section_title") val sectionTitle: String
) {
    /**
     * ContentSectionApiModelSerializer reads index 1 with !! in childSerializers and deserialize,
     * and casts it in serialize, so that slot must stay a non-null list serializer.
     */
    companion object {
        // Element serializers by index; only the content list needs its own
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(ContentPreviewApiModel.serializer()), null, null)
    }
}
