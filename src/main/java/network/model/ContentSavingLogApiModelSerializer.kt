/*
 * Converts ContentLikeRequest to and from a structure of three strings keyed content_id,
 * content_type and liked_at. The descriptor fixes the element order, and deserialize, serialize
 * and childSerializers all depend on indexes 0, 1 and 2 matching it. Decoding records each field
 * it reads as a bit in a mask and fails unless all three bits are set.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ContentSavingLogApiModelSerializer : GeneratedSerializer<ContentLikeRequest> {

    /**
     * Declares all three elements as required, and their positions are the indexes used when
     * encoding and decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "tech.torravel.mia.data.network.model.ContentSavingLogApiModel", this, 3
    ).apply {
        addElement(isOptional = false, name = "content_id")
        addElement(isOptional = false, name = "content_type")
        addElement(isOptional = false, name = "liked_at")
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer())
    }

    /**
     * Fields may arrive in any order, so each one is held in a nullable local until the mask
     * confirms that all were read.
     */
    override fun deserialize(decoder: Decoder): ContentLikeRequest {
        var index: Int

        val input = decoder.beginStructure(descriptor)
        var bitMask = 0
        var contentId: String? = null
        var contentType: String? = null
        var likedAt: String? = null

        // In sequential mode the decoder supplies elements in their declared order, so they are
        // read directly by index and the mask is set to full.
        if (input.decodeSequentially()) {
            contentId = input.decodeStringElement(descriptor, 0)
            contentType = input.decodeStringElement(descriptor, 1)
            likedAt = input.decodeStringElement(descriptor, index = 2)
            bitMask = 0b111
        } else {
            loop@ while (true) {
                index = input.decodeElementIndex(descriptor)
                when (index) {
                    // DECODE_DONE ends the loop, and any index other than 0 to 2 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break@loop

                    0 -> {
                        contentId = input.decodeStringElement(descriptor, index)
                        bitMask = bitMask or 0x1
                    }
                    1 -> {
                        contentType = input.decodeStringElement(descriptor, index)
                        bitMask = bitMask or 0x2
                    }
                    2 -> {
                        likedAt = input.decodeStringElement(descriptor, index = index)
                        bitMask = bitMask or 0x4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // All three fields are required
        if ((bitMask and 0b111) != 0b111) {
            // For example, a mask of 0b101 means content_type (bit 0x2) was never decoded, so the
            // exception reports that field.
            throwMissingFieldException(bitMask, 0b111, descriptor)
        }
        return ContentLikeRequest(
            id = contentId!!, contentType = contentType!!, likedAt = likedAt!!
        )
    }

    /**
     * Writes id under content_id, then content_type and liked_at, in descriptor order.
     */
    override fun serialize(encoder: Encoder, value: ContentLikeRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, index = 0, value = value.id)
        output.encodeStringElement(descriptor, index = 1, value = value.contentType)
        output.encodeStringElement(descriptor, index = 2, value = value.likedAt)
        output.endStructure(descriptor)
    }
}
