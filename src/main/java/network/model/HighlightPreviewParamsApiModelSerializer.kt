/*
 * Reads and writes HighlightPreviewParamsApiModel values as an eleven-element structure. It has
 * the preview fields of the twelve-element serializer without id, so most indices sit one lower,
 * but has_video_story comes before paid_from_position here. Indices 0 to 10 are shared by the
 * descriptor, childSerializers, deserialize and serialize, so they must change together. Decoding
 * builds a bit mask of the elements it reads and passes it to the constructor ahead of the values,
 * while encoding writes all eleven in index order.
 */
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object HighlightPreviewParamsApiModelSerializer : GeneratedSerializer<HighlightPreviewParamsApiModel> {
    /**
     * Eleven elements, none optional; the order of the addElement calls fixes indices 0 to 10.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.HighlightPreviewParamsApiModel", this, 11).also {
            it.addElement("title", isOptional = false)
            it.addElement("preview_title", isOptional = false)
            it.addElement("preview_text_color", isOptional = false)
            it.addElement("preview_image_url", isOptional = false)
            it.addElement("preview_card_color", isOptional = false)
            it.addElement("type", isOptional = false)
            it.addElement("is_adult_content", isOptional = false)
            it.addElement("has_video_story", isOptional = false)
            it.addElement("paid_from_position", isOptional = false)
            it.addElement("variant", isOptional = false)
            it.addElement("preview_text_position", isOptional = false)
        }

    /**
     * These are created once and shared by childSerializers and both conversion directions, with
     * nullable wrappers applied per element.
     */
    private val stringSerializer = String.serializer()
    private val intSerializer = Int.serializer()
    private val booleanSerializer = Boolean.serializer()

    /**
     * Entry i matches element i: indices 1, 2, 3, 7, 8 and 9 are nullable, 6 is a non-null
     * boolean, and 0, 4, 5 and 10 are non-null strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        stringSerializer,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer,
        stringSerializer,
        booleanSerializer,
        booleanSerializer.nullable,
        intSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer
    )

    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): HighlightPreviewParamsApiModel {
        val input = decoder.beginStructure(descriptor)

        // Every local starts as null, except isAdultContent, which starts as false, so an element
        // absent from the input reaches the constructor with that starting value and its bit in
        // seen clear.
        var title: kotlin.String? = null
        var previewTitle: kotlin.String? = null
        var previewTextColor: kotlin.String? = null
        var previewImageUrl: kotlin.String? = null
        var previewCardColor: kotlin.String? = null
        var type: kotlin.String? = null
        var isAdultContent = false
        var hasVideoStory: kotlin.Boolean? = null
        var paidFromPosition: kotlin.Int? = null
        var variant: kotlin.String? = null
        var previewTextPosition: kotlin.String? = null

        var shouldRead = true
        var index: kotlin.Int = 0
        // Bit mask of the elements that were read
        var seen: kotlin.Int = 0

        // In sequential mode the elements come in index order, and seen becomes 2047, which is
        // 0x7FF with the eleven low bits on.
        if (input.decodeSequentially()) {
            title = input.decodeStringElement(descriptor, 0)
            previewTitle = input.decodeNullableSerializableElement(descriptor, 1, stringSerializer)
            previewTextColor = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer)
            previewImageUrl = input.decodeNullableSerializableElement(descriptor, 3, stringSerializer)
            previewCardColor = input.decodeStringElement(descriptor, 4)
            type = input.decodeStringElement(descriptor, 5)
            isAdultContent = input.decodeBooleanElement(descriptor, 6)
            hasVideoStory = input.decodeNullableSerializableElement(descriptor, 7, booleanSerializer)
            paidFromPosition = input.decodeNullableSerializableElement(descriptor, 8, intSerializer)
            variant = input.decodeNullableSerializableElement(descriptor, 9, stringSerializer)
            previewTextPosition = input.decodeStringElement(descriptor, 10)
            seen = 2047
        } else {
            // In keyed mode elements arrive in any order until DECODE_DONE, and index i sets bit 1
            // shl i; input holding only title and is_adult_content gives 0x1 or 0x40 = 0x41.
            while (shouldRead) {
                index = input.decodeElementIndex(descriptor)
                // An index other than DECODE_DONE and 0 to 10 stops decoding with
                // UnknownFieldException.
                when (index) {
                    DECODE_DONE -> shouldRead = false
                    0 -> {
                        title = input.decodeStringElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        // Nullable elements are decoded with their previous value passed back in,
                        // so a repeated key sees what was read before; string and boolean elements
                        // are replaced outright.
                        previewTitle = input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, previewTitle)
                        seen = seen or 0x2
                    }
                    2 -> {
                        previewTextColor = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, previewTextColor)
                        seen = seen or 0x4
                    }
                    3 -> {
                        previewImageUrl = input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, previewImageUrl)
                        seen = seen or 0x8
                    }
                    4 -> {
                        previewCardColor = input.decodeStringElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        type = input.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        isAdultContent = input.decodeBooleanElement(descriptor, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        hasVideoStory = input.decodeNullableSerializableElement(descriptor, 7, booleanSerializer, hasVideoStory)
                        seen = seen or 0x80
                    }
                    8 -> {
                        paidFromPosition = input.decodeNullableSerializableElement(descriptor, 8, intSerializer, paidFromPosition)
                        seen = seen or 0x100
                    }
                    9 -> {
                        variant = input.decodeNullableSerializableElement(descriptor, 9, stringSerializer, variant)
                        seen = seen or 0x200
                    }
                    10 -> {
                        previewTextPosition = input.decodeStringElement(descriptor, 10)
                        seen = seen or 0x400
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed after the last element is read, before the object is built.
        input.endStructure(descriptor)
        // The mask comes first, then the values in descriptor order, so hasVideoStory precedes
        // paidFromPosition just as indices 7 and 8 do.
        return HighlightPreviewParamsApiModel(
            seen,
            title,
            previewTitle,
            previewTextColor,
            previewImageUrl,
            previewCardColor,
            type,
            isAdultContent,
            hasVideoStory,
            paidFromPosition,
            variant,
            previewTextPosition,
        )
    }

    /**
     * Writes all eleven elements in index order, routing possible nulls through the nullable calls
     * for indices 1, 2, 3, 7, 8 and 9, so either decoding branch can read the result.
     */
    override fun serialize(encoder: Encoder, value: HighlightPreviewParamsApiModel) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.title)
        output.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.previewTitle)
        output.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.previewTextColor)
        output.encodeNullableSerializableElement(descriptor, 3, stringSerializer, value.previewImageUrl)
        output.encodeStringElement(descriptor, 4, value.previewCardColor)
        output.encodeStringElement(descriptor, 5, value.type)
        output.encodeBooleanElement(descriptor, 6, value.isAdultContent)
        output.encodeNullableSerializableElement(descriptor, 7, booleanSerializer, value.hasVideoStory)
        output.encodeNullableSerializableElement(descriptor, 8, intSerializer, value.paidFromPosition)
        output.encodeNullableSerializableElement(descriptor, 9, stringSerializer, value.variant)
        output.encodeStringElement(descriptor, 10, value.previewTextPosition)
        output.endStructure(descriptor)
    }

    /**
     * HighlightPreviewParamsApiModel takes no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
