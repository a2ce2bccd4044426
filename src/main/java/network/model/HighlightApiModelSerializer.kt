/*
 * Converts a highlight record of twenty named elements to and from any kotlinx.serialization
 * format, working by element index. The descriptor fixes the index of each key. childSerializers
 * lists one serializer per index, mixing built-in String, Int and Boolean serializers, nullable
 * wrappers, the list serializers kept on HighlightApiModel and the serializers for the nested
 * content-reference and medical-expert models. deserialize fills one local per element, tracks
 * which ones arrived in a bit mask and passes mask plus values to the HighlightApiModel
 * constructor. serialize writes every element back in the same index order.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object HighlightApiModelSerializer : GeneratedSerializer<HighlightApiModel> {
    /**
     * Indices run from 0 to 19 in this order, and all are marked non-optional. The bit an element
     * sets in the mask is 1 shl its index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.HighlightApiModel", this, 20).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("preview_title", false)
        addElement("preview_text_color", false)
        addElement("preview_image_url", false)
        addElement("preview_card_color", false)
        addElement("stories", false)
        addElement("type", false)
        addElement("is_adult_content", false)
        addElement("medical_expert_id", false)
        addElement("paid_from_position", false)
        addElement("reference_position", false)
        addElement("content_reference", false)
        addElement("variant", false)
        addElement("medical_expert", false)
        addElement("preview_text_position", false)
        addElement("has_video_story", false)
        addElement("stories_count", false)
        addElement("video_stories_count", false)
        addElement("total_video_duration", false)
    }

    /**
     * The cast gives the list serializer at index 11 a non-null type argument, which the nullable
     * extension requires before it can wrap it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val types = HighlightApiModel.childSerializers
        // Order must match the descriptor. Nine entries are nullable: indices 2, 3, 4, 9, 10, 11,
        // 12, 13 and 14. Index 6 reuses a list serializer as is, and 11 reuses one wrapped as
        // nullable.
        return arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer().nullable,
            String.serializer().nullable, String.serializer().nullable, String.serializer(), types[6], String.serializer(),
            Boolean.serializer(), String.serializer().nullable, Int.serializer().nullable, (types[11] as KSerializer<Any>).nullable,
            ContentReferenceApiModelSerializer.nullable, String.serializer().nullable, MedicalExpertPreviewApiModelSerializer.nullable,
            String.serializer(), Boolean.serializer(), Int.serializer(), Int.serializer(), Int.serializer())
    }

    override fun deserialize(decoder: Decoder): HighlightApiModel {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        val types = HighlightApiModel.childSerializers
        // bit mask of the elements that were read
        var seen = 0
        // Each local starts as null, or as false or 0 for the Boolean and Int elements. It keeps
        // that start value if its key never arrives, and only the mask tells a real false or 0
        // apart from one that was never read.
        var id: String? = null
        var title: String? = null
        var previewTitle: String? = null
        var previewTextColor: String? = null
        var previewImageUrl: String? = null
        var previewCardColor: String? = null
        var stories: List<*>? = null
        var type: String? = null
        var isAdultContent = false
        var medicalExpertId: String? = null
        var paidFromPosition: Int? = null
        var referencePosition: List<*>? = null
        var contentReference: ContentReferenceApiModel? = null
        var variant: String? = null
        var medicalExpert: MedicalExpertPreviewApiModel? = null
        var previewTextPosition: String? = null
        var hasVideoStory = false
        var storiesCount = 0
        var videoStoriesCount = 0
        var totalVideoDuration = 0
        // In-order decoding reads all twenty elements straight through by index. The nullable ones
        // start from a null previous value.
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(desc, 0)
            title = composite.decodeStringElement(desc, 1)
            previewTitle = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
            previewTextColor = composite.decodeNullableSerializableElement(desc, 3, String.serializer(), null)
            previewImageUrl = composite.decodeNullableSerializableElement(desc, 4, String.serializer(), null)
            previewCardColor = composite.decodeStringElement(desc, 5)
            stories = composite.decodeSerializableElement(desc, 6, types[6], null) as List<*>?
            type = composite.decodeStringElement(desc, 7)
            isAdultContent = composite.decodeBooleanElement(desc, 8)
            medicalExpertId = composite.decodeNullableSerializableElement(desc, 9, String.serializer(), null)
            paidFromPosition = composite.decodeNullableSerializableElement(desc, 10, Int.serializer(), null)
            referencePosition = composite.decodeNullableSerializableElement(desc, 11, types[11], null) as List<*>?
            contentReference = composite.decodeNullableSerializableElement(desc, 12, ContentReferenceApiModelSerializer, null)
            variant = composite.decodeNullableSerializableElement(desc, 13, String.serializer(), null)
            medicalExpert = composite.decodeNullableSerializableElement(desc, 14, MedicalExpertPreviewApiModelSerializer, null)
            previewTextPosition = composite.decodeStringElement(desc, 15)
            hasVideoStory = composite.decodeBooleanElement(desc, 16)
            storiesCount = composite.decodeIntElement(desc, 17)
            videoStoriesCount = composite.decodeIntElement(desc, 18)
            totalVideoDuration = composite.decodeIntElement(desc, 19)
            // 1048575 is 2^20 − 1, so all twenty bits are set.
            seen = 1048575
        } else {
            var reading = true
            while (reading) {
                // In key-by-key decoding, -1 ends the object and any index above 19 throws
                // UnknownFieldException. A key seen twice overwrites the earlier value, or for the
                // serializable elements is decoded with the earlier value passed in.
                val index: Int = composite.decodeElementIndex(desc)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        id = composite.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        title = composite.decodeStringElement(desc, 1)
                        seen = seen or 2
                    }

                    2 -> {
                        // An explicit null still sets bit 4, so an element that is present but
                        // null is told apart from an absent one in the mask.
                        previewTitle = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), previewTitle)
                        seen = seen or 4
                    }

                    3 -> {
                        previewTextColor = composite.decodeNullableSerializableElement(desc, 3, String.serializer(), previewTextColor)
                        seen = seen or 8
                    }

                    4 -> {
                        previewImageUrl = composite.decodeNullableSerializableElement(desc, 4, String.serializer(), previewImageUrl)
                        seen = seen or 16
                    }

                    5 -> {
                        previewCardColor = composite.decodeStringElement(desc, 5)
                        seen = seen or 32
                    }

                    6 -> {
                        // stories uses the non-nullable call, unlike referencePosition at index
                        // 11, so its value goes through the list serializer with no null wrapper.
                        stories = composite.decodeSerializableElement(desc, 6, types[6], stories) as List<*>?
                        seen = seen or 64
                    }

                    7 -> {
                        type = composite.decodeStringElement(desc, 7)
                        seen = seen or 128
                    }

                    8 -> {
                        isAdultContent = composite.decodeBooleanElement(desc, 8)
                        seen = seen or 256
                    }

                    9 -> {
                        medicalExpertId = composite.decodeNullableSerializableElement(desc, 9, String.serializer(), medicalExpertId)
                        seen = seen or 512
                    }

                    // As a worked case, index 10 sets 1024 and index 19 sets 524288. A body
                    // holding only id, title and type gives 1 + 2 + 128 = 131.
                    10 -> {
                        paidFromPosition = composite.decodeNullableSerializableElement(desc, 10, Int.serializer(), paidFromPosition)
                        seen = seen or 1024
                    }

                    11 -> {
                        referencePosition = composite.decodeNullableSerializableElement(desc, 11, types[11], referencePosition) as List<*>?
                        seen = seen or 2048
                    }

                    12 -> {
                        contentReference = composite.decodeNullableSerializableElement(desc, 12, ContentReferenceApiModelSerializer, contentReference)
                        seen = seen or 4096
                    }

                    13 -> {
                        variant = composite.decodeNullableSerializableElement(desc, 13, String.serializer(), variant)
                        seen = seen or 8192
                    }

                    14 -> {
                        medicalExpert = composite.decodeNullableSerializableElement(desc, 14, MedicalExpertPreviewApiModelSerializer, medicalExpert)
                        seen = seen or 16384
                    }

                    15 -> {
                        previewTextPosition = composite.decodeStringElement(desc, 15)
                        seen = seen or 32768
                    }

                    16 -> {
                        hasVideoStory = composite.decodeBooleanElement(desc, 16)
                        seen = seen or 65536
                    }

                    17 -> {
                        storiesCount = composite.decodeIntElement(desc, 17)
                        seen = seen or 131072
                    }

                    18 -> {
                        videoStoriesCount = composite.decodeIntElement(desc, 18)
                        seen = seen or 262144
                    }

                    19 -> {
                        totalVideoDuration = composite.decodeIntElement(desc, 19)
                        seen = seen or 524288
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure comes after the last element read, and only then is the model built.
        composite.endStructure(desc)
        // After the mask, the arguments follow descriptor order. Missing elements arrive as null,
        // false or 0 with their bit clear.
        return HighlightApiModel(seen, id, title, previewTitle, previewTextColor, previewImageUrl, previewCardColor, stories, type, isAdultContent, medicalExpertId, paidFromPosition, referencePosition, contentReference, variant, medicalExpert, previewTextPosition, hasVideoStory, storiesCount, videoStoriesCount, totalVideoDuration)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: HighlightApiModel) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.id)
        output.encodeStringElement(desc, 1, value.title)
        output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.previewTitle)
        output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.previewTextColor)
        output.encodeNullableSerializableElement(desc, 4, String.serializer(), value.previewImageUrl)
        output.encodeStringElement(desc, 5, value.previewCardColor)
        // The list serializers at indices 6 and 11 are fetched here and cast so they accept the
        // property values.
        val types = HighlightApiModel.childSerializers
        output.encodeSerializableElement(desc, 6, types[6] as KSerializer<Any?>, value.stories)
        output.encodeStringElement(desc, 7, value.type)
        output.encodeBooleanElement(desc, 8, value.isAdultContent)
        output.encodeNullableSerializableElement(desc, 9, String.serializer(), value.medicalExpertId)
        output.encodeNullableSerializableElement(desc, 10, Int.serializer(), value.paidFromPosition)
        // Index 11 goes through the nullable call, so a null referencePosition is given to the
        // encoder instead of the list serializer.
        output.encodeNullableSerializableElement(desc, 11, types[11] as KSerializer<Any>, value.referencePosition)
        output.encodeNullableSerializableElement(desc, 12, ContentReferenceApiModelSerializer, value.contentReference)
        output.encodeNullableSerializableElement(desc, 13, String.serializer(), value.variant)
        output.encodeNullableSerializableElement(desc, 14, MedicalExpertPreviewApiModelSerializer, value.medicalExpert)
        output.encodeStringElement(desc, 15, value.previewTextPosition)
        output.encodeBooleanElement(desc, 16, value.hasVideoStory)
        output.encodeIntElement(desc, 17, value.storiesCount)
        output.encodeIntElement(desc, 18, value.videoStoriesCount)
        output.encodeIntElement(desc, 19, value.totalVideoDuration)
        output.endStructure(desc)
    }

    /**
     * HighlightApiModel has no type parameters, so the array is always empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
