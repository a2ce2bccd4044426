/*
 * Reads and writes TransitionSegment values as a twelve-element structure whose keys run from id
 * to preview_text_position in the descriptor. The descriptor, childSerializers, deserialize and
 * serialize all address elements by the same indices 0 to 11, so the four must change together.
 * Decoding collects each element into a local, marks it in a bit mask, and hands the mask and all
 * twelve values to the TransitionSegment constructor. Encoding writes every element in index
 * order. The three cached primitive serializers are shared by childSerializers and by both
 * directions of conversion.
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
object HighlightPreviewApiModelSerializer : GeneratedSerializer<TransitionSegment> {
    /**
     * Twelve elements are declared and none is optional; the position of each addElement call is
     * its index.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.HighlightPreviewApiModel", this, 12).also {
            it.addElement("id", isOptional = false)
            it.addElement("title", isOptional = false)
            it.addElement("preview_title", isOptional = false)
            it.addElement("preview_text_color", isOptional = false)
            it.addElement("preview_image_url", isOptional = false)
            it.addElement("preview_card_color", isOptional = false)
            it.addElement("type", isOptional = false)
            it.addElement("is_adult_content", isOptional = false)
            it.addElement("paid_from_position", isOptional = false)
            it.addElement("has_video_story", isOptional = false)
            it.addElement("variant", isOptional = false)
            it.addElement("preview_text_position", isOptional = false)
        }

    /**
     * These are created once so childSerializers, deserialize and serialize reuse the same
     * instances, with nullable wrappers added where an element may be null.
     */
    private val stringSerializer = String.serializer()
    private val intSerializer = Int.serializer()
    private val booleanSerializer = Boolean.serializer()

    /**
     * Entry i describes element i: indices 2, 3, 4, 8, 9 and 10 accept null, index 7 is a non-null
     * boolean, and 0, 1, 5, 6 and 11 are non-null strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        stringSerializer,
        stringSerializer,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer,
        stringSerializer,
        booleanSerializer,
        intSerializer.nullable,
        booleanSerializer.nullable,
        stringSerializer.nullable,
        stringSerializer
    )

    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): TransitionSegment {
        val input = decoder.beginStructure(descriptor)
        // Required strings start as null and isAdultContent as false, so an element missing from
        // the input reaches the constructor with that starting value and its bit in seen unset.
        var id: String? = null
        var title: String? = null
        var previewTitle: String? = null
        var previewTextColor: String? = null
        var previewImageUrl: String? = null
        var previewCardColor: String? = null
        var type: String? = null
        var isAdultContent = false
        var paidFromPosition: Int? = null
        var hasVideoStory: Boolean? = null
        var variant: String? = null
        var previewTextPosition: String? = null
        var shouldRead = true
        var index = 0
        // Bit mask of the elements that were read
        var seen = 0
        // In sequential mode every element is read in index order, and seen is set to 4095, which
        // is 0xFFF with all twelve low bits on.
        if (input.decodeSequentially()) {
            id = input.decodeStringElement(descriptor, 0)
            title = input.decodeStringElement(descriptor, 1)
            previewTitle = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer)
            previewTextColor = input.decodeNullableSerializableElement(descriptor, 3, stringSerializer)
            previewImageUrl = input.decodeNullableSerializableElement(descriptor, 4, stringSerializer)
            previewCardColor = input.decodeStringElement(descriptor, 5)
            type = input.decodeStringElement(descriptor, 6)
            isAdultContent = input.decodeBooleanElement(descriptor, 7)
            paidFromPosition = input.decodeNullableSerializableElement(descriptor, 8, intSerializer)
            hasVideoStory = input.decodeNullableSerializableElement(descriptor, 9, booleanSerializer)
            variant = input.decodeNullableSerializableElement(descriptor, 10, stringSerializer)
            previewTextPosition = input.decodeStringElement(descriptor, 11)
            seen = 4095
        } else {
            // Keyed mode takes elements in whatever order decodeElementIndex returns them until
            // DECODE_DONE, and index i sets bit 1 shl i; input with only id, title and type yields
            // 0x1 or 0x2 or 0x40 = 0x43.
            while (shouldRead) {
                index = input.decodeElementIndex(descriptor)
                // Any index that is not DECODE_DONE and falls outside 0 to 11 ends decoding with
                // UnknownFieldException.
                when (index) {
                    DECODE_DONE -> shouldRead = false
                    0 -> {
                        id = input.decodeStringElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        title = input.decodeStringElement(descriptor, 1)
                        seen = seen or 0x2
                    }
                    2 -> {
                        // For nullable elements the value decoded so far is passed back in, so a
                        // repeated key is decoded with the earlier result at hand; plain string
                        // and boolean elements are simply overwritten.
                        previewTitle = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, previewTitle)
                        seen = seen or 0x4
                    }
                    3 -> {
                        previewTextColor = input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, previewTextColor)
                        seen = seen or 0x8
                    }
                    4 -> {
                        previewImageUrl = input.decodeNullableSerializableElement(descriptor, 4, stringSerializer, previewImageUrl)
                        seen = seen or 0x10
                    }
                    5 -> {
                        previewCardColor = input.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        type = input.decodeStringElement(descriptor, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        isAdultContent = input.decodeBooleanElement(descriptor, 7)
                        seen = seen or 0x80
                    }
                    8 -> {
                        paidFromPosition = input.decodeNullableSerializableElement(descriptor, 8, intSerializer, paidFromPosition)
                        seen = seen or 0x100
                    }
                    9 -> {
                        hasVideoStory = input.decodeNullableSerializableElement(descriptor, 9, booleanSerializer, hasVideoStory)
                        seen = seen or 0x200
                    }
                    10 -> {
                        variant = input.decodeNullableSerializableElement(descriptor, 10, stringSerializer, variant)
                        seen = seen or 0x400
                    }
                    11 -> {
                        previewTextPosition = input.decodeStringElement(descriptor, 11)
                        seen = seen or 0x800
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed only after the last element has been consumed, before the result
        // is built.
        input.endStructure(descriptor)
        // The mask comes first and the values follow in descriptor order; non-null elements such
        // as id are still passed as nullable locals.
        return TransitionSegment(
            seen,
            id,
            title,
            previewTitle,
            previewTextColor,
            previewImageUrl,
            previewCardColor,
            type,
            isAdultContent,
            paidFromPosition,
            hasVideoStory,
            variant,
            previewTextPosition
        )
    }

    /**
     * Writes all twelve elements in index order, sending possible nulls through the nullable calls
     * for indices 2, 3, 4, 8, 9 and 10, so either decoding branch can read the output back.
     */
    override fun serialize(encoder: Encoder, value: TransitionSegment) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.title)
        output.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.previewTitle)
        output.encodeNullableSerializableElement(descriptor, 3, stringSerializer, value.previewTextColor)
        output.encodeNullableSerializableElement(descriptor, 4, stringSerializer, value.previewImageUrl)
        output.encodeStringElement(descriptor, 5, value.previewCardColor)
        output.encodeStringElement(descriptor, 6, value.type)
        output.encodeBooleanElement(descriptor, 7, value.isAdultContent)
        output.encodeNullableSerializableElement(descriptor, 8, intSerializer, value.paidFromPosition)
        output.encodeNullableSerializableElement(descriptor, 9, booleanSerializer, value.hasVideoStory)
        output.encodeNullableSerializableElement(descriptor, 10, stringSerializer, value.variant)
        output.encodeStringElement(descriptor, 11, value.previewTextPosition)
        output.endStructure(descriptor)
    }

    /**
     * TransitionSegment has no type parameters here, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
