/*
 * Converts a ContentVideoResponse to and from a structure with one required string element,
 * "html". Decoding reads the element either in declared order or by index until the decoder
 * signals the end. It records whether "html" was read in a bit mask, and passes both the mask and
 * the value to the constructor. Encoding always writes the element.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ContentVideoResponseSerializer : GeneratedSerializer<ContentVideoResponse> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.ContentVideoResponse", this, 1).apply {
        // The false argument marks "html" as not optional.
        addElement("html", false)
    }

    /**
     * Element 0 in this array must match element 0 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer())

    override fun deserialize(decoder: Decoder): ContentVideoResponse {
        val input = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var local0: String? = null
        // When the format promises elements in declared order, the index lookup is skipped and
        // element 0 is read directly.
        if (input.decodeSequentially()) {
            local0 = input.decodeStringElement(descriptor, 0)
            bitMask0 = 1
        } else {
            var done0 = false
            while (!done0) {
                // Keeps asking for the next element index until DECODE_DONE; any index other than
                // 0 throws.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> done0 = true
                    0 -> {
                        local0 = input.decodeStringElement(descriptor, 0)
                        // OR keeps any bits already set; a repeated "html" key overwrites local0.
                        bitMask0 = bitMask0 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // If no "html" element was read, the mask is 0 and local0 is null, and both go to the
        // constructor as they are.
        return ContentVideoResponse(bitMask0, local0)
    }

    override fun serialize(encoder: Encoder, value: ContentVideoResponse) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.html)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
