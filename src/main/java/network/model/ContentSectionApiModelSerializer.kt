/*
 * Converts ContentSectionApiModel to and from any kotlinx.serialization format under a descriptor
 * of four required elements. deserialize either reads the elements in fixed order, when the
 * decoder allows sequential decoding, or loops over the indices the format reports and records
 * each one as a bit in a mask. It then checks all four bits before building the model. serialize
 * writes the four elements in index order. The content list goes through the list serializer kept
 * in ContentSectionApiModel's companion array, while the three strings use the string element
 * calls.
 */
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ContentSectionApiModelSerializer: GeneratedSerializer<ContentSectionApiModel> {

    /**
     * Passing this lets the descriptor take its element descriptors from childSerializers, so that
     * array's order must match these addElement calls. False marks each element as not optional,
     * and the count 4 must equal the number of elements added.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.ContentSectionApiModel", this, 4).also {
            it.addElement("section_id", false)
            it.addElement("content", false)
            it.addElement("section", false)
            it.addElement("section_title", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(String.serializer(), ContentSectionApiModel.serializers[1]!!, String.serializer(), String.serializer())
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ContentSectionApiModel {
        val descriptor: SerialDescriptor = descriptor
        var sectionId: Any? = null
        var content: Any? = null
        var type: Any? = null
        var sectionTitle: Any? = null
        var seen = 0
        val deserializers = ContentSectionApiModel.serializers
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // A sequential decoder yields every element in declaration order, so no index loop is
        // needed and the mask is set to 15 (bits 0 to 3) at once.
        if (input.decodeSequentially()) {
            sectionId = input.decodeStringElement(descriptor, 0)
            content = input.decodeSerializableElement(descriptor, 1, deserializers[1]!!, content)
            type = input.decodeStringElement(descriptor, 2)
            sectionTitle = input.decodeStringElement(descriptor, 3)
            seen = 15
        } else {
            var reading = true
            var mask = 0
            while (reading) {
                // decodeElementIndex returns -1 when the structure ends, and any index outside 0
                // to 3 throws UnknownFieldException. Element i sets bit 1 shl i, so a repeated key
                // only overwrites its variable.
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> reading = false
                    0 -> {
                        sectionId = input.decodeStringElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        // If content arrives twice, the list read first is passed back as the
                        // previous value, and the new result replaces it.
                        content = input.decodeSerializableElement(descriptor, 1, deserializers[1]!!, content)
                        mask = mask or 2
                    }
                    2 -> {
                        type = input.decodeStringElement(descriptor, 2)
                        mask = mask or 4
                    }
                    3 -> {
                        sectionTitle = input.decodeStringElement(descriptor, 3)
                        mask = mask or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            seen = mask
        }
        // The structure is closed before the required-field check, so the decoder finishes the
        // whole object before a missing field is reported.
        input.endStructure(descriptor)
        // All four elements are required
        if ((seen and 15) != 15) {
            // Example: if section_title never arrives, seen is 7, 7 and 15 is 7, not 15, and the
            // exception names the element whose bit is clear.
            throwMissingFieldException(seen, 15, descriptor)
        }
        // These casts cannot meet null, since each variable is assigned before its bit is set and
        // the check above demands all four bits.
        return ContentSectionApiModel(sectionId as String, content as List<ContentPreviewApiModel>, type as String, sectionTitle as String)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ContentSectionApiModel) {
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.sectionId)
        // The companion entry holds ListSerializer of ContentPreviewApiModel; this unchecked cast
        // is why serialize suppresses UNCHECKED_CAST.
        output.encodeSerializableElement(descriptor, 1, ContentSectionApiModel.serializers[1] as KSerializer<List<ContentPreviewApiModel>>, value.content)
        output.encodeStringElement(descriptor, 2, value.type)
        output.encodeStringElement(descriptor, 3, value.sectionTitle)
        output.endStructure(descriptor)
    }

}
