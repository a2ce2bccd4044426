/*
 * Converts a request made of two lists, under the keys add and delete, to and from any
 * kotlinx.serialization format. The descriptor fixes each key's index. childSerializers,
 * deserialize and serialize all reuse the per-element serializers kept on
 * ContentSavingLogsRequest. While decoding, a bit mask records which keys arrived, and that mask
 * goes to the constructor along with both lists.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

@OptIn(InternalSerializationApi::class)
public object ContentSavingLogsRequestSerializer : GeneratedSerializer<ContentSavingLogsRequest> {
    /**
     * Index 0 is add and index 1 is delete, and both are marked non-optional. Every encode and
     * decode call below uses these same indices.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.ContentSavingLogsRequest", this, 2).apply {
        addElement("add", false)
        addElement("delete", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ContentSavingLogsRequest.childSerializers[0], ContentSavingLogsRequest.childSerializers[1])

    override fun deserialize(decoder: Decoder): ContentSavingLogsRequest {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        val types = ContentSavingLogsRequest.childSerializers
        var add: List<*>? = null
        // bit mask of the elements that were read
        var seen = 0
        var delete: List<*>? = null
        // A decoder that promises declaration order reads both elements directly. The mask is then
        // 3, with bits 0 and 1 both set.
        if (composite.decodeSequentially()) {
            add = composite.decodeSerializableElement(desc, 0, types[0], null) as List<*>?
            delete = composite.decodeSerializableElement(desc, 1, types[1], null) as List<*>?
            seen = 3
        } else {
            var reading = true
            while (reading) {
                // Otherwise keys may come in any order. A result of -1 ends the object, and any
                // index other than 0 or 1 throws UnknownFieldException.
                val index: Int = composite.decodeElementIndex(desc)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        // Passing the list read so far gives a repeated key the earlier value as
                        // its previous value.
                        add = composite.decodeSerializableElement(desc, 0, types[0], add) as List<*>?
                        seen = seen or 1
                    }

                    1 -> {
                        delete = composite.decodeSerializableElement(desc, 1, types[1], delete) as List<*>?
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(desc)
        // An absent key leaves its list null and its bit clear, so a body holding only add reaches
        // the constructor with mask 1.
        return ContentSavingLogsRequest(seen, add, delete)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ContentSavingLogsRequest) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val types = ContentSavingLogsRequest.childSerializers
        // Both elements are always written, add first, with the same serializers that decoding
        // uses.
        output.encodeSerializableElement(desc, 0, types[0] as KSerializer<Any?>, value.add)
        output.encodeSerializableElement(desc, 1, types[1] as KSerializer<Any?>, value.delete)
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
