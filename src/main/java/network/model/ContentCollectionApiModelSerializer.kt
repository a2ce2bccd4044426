/*
 * Converts ContentCollectionApiModel to and from any kotlinx.serialization format as seventeen
 * named elements in a fixed index order. The descriptor takes each element's type from
 * childSerializers by position. Deserialize and serialize refer to elements by the same hard-coded
 * indices, so the name list, the serializer list and both methods must be edited together.
 * Decoding either reads all elements in order or loops over whatever keys the input supplies. It
 * records each index it read as a bit in a mask, which it hands to the model's constructor along
 * with the values. Encoding calls an encode method for all seventeen elements in index order.
 */
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The opt-in is required because GeneratedSerializer is marked as internal library API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ContentCollectionApiModelSerializer : GeneratedSerializer<ContentCollectionApiModel> {
    /**
     * The descriptor is built once, when the object is initialised. Each name is paired with the
     * childSerializers entry at the same position; for example, name 8, medical_expert, gets the
     * descriptor of the nullable expert serializer.
     */
    public override val descriptor: SerialDescriptor = run {
        // Each pair is (serial name, isOptional). Every entry here is false, so the descriptor
        // marks all seventeen elements as required.
        val elementsAndAnnotations = mutableListOf<Pair<String, Boolean>>()
        elementsAndAnnotations.apply {
            add("collection_title" to false)
            add("content" to false)
            add("created_at" to false)
            add("description" to false)
            add("id" to false)
            add("image_url" to false)
            add("is_adult_content" to false)
            add("is_paid" to false)
            add("medical_expert" to false)
            add("medical_expert_role" to false)
            add("preview_image_url" to false)
            add("preview_text_color" to false)
            add("preview_title" to false)
            add("title" to false)
            add("type" to false)
            add("updated_at" to false)
            add("variant" to false)
        }

        // Formats and descriptor comparisons see this serial name for the class, not the Kotlin
        // type name.
        buildClassSerialDescriptor("tech.torravel.mia.data.network.model.ContentCollectionApiModel") {
            // This calls childSerializers again rather than reusing an array. It must return at
            // least as many entries as there are names, or the indexed lookup below throws.
            val elementsTypes = childSerializers()
            elementsAndAnnotations.forEachIndexed { index, (elementName, isOptional) ->
                element(elementName, elementsTypes[index].descriptor, isOptional = isOptional)
            }
        }
    }

    /**
     * Returns an empty array because this serializer takes no type-argument serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * The order must match the descriptor names and the indices used in deserialize and serialize.
     * Only index 1, the content list, comes from the model's shared childSerializers array; the
     * rest are built here, with indices 8 and 9 wrapped in nullable so that null is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val elementsTypes = ContentCollectionApiModel.childSerializers
        val elementsSerializers = mutableListOf<KSerializer<*>>()

        elementsSerializers.apply {
            add(String.serializer())
            // Reuses the shared list serializer, so the descriptor and both directions of
            // conversion use the same entry for content.
            add(elementsTypes[1])
            add(String.serializer())
            add(String.serializer())
            add(String.serializer())
            add(String.serializer())
            add(Boolean.serializer())
            add(Boolean.serializer())
            // Only elements 8 and 9 allow null in the descriptor; every other element's descriptor
            // is non-nullable.
            add(MedicalExpertPreviewApiModelSerializer.nullable)
            add(String.serializer().nullable)
            add(String.serializer())
            add(String.serializer())
            add(String.serializer())
            add(String.serializer())
            add(String.serializer())
            add(String.serializer())
            add(String.serializer())
        }
        return elementsSerializers.toTypedArray()
    }

    /**
     * Collects element values into locals, then builds the model in one constructor call. Fields
     * never seen stay null, or false for the two Booleans.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun deserialize(decoder: Decoder): ContentCollectionApiModel {
        var collectionTitle: String? = null
        var content: List<PreviewApiModel<*>>? = null
        var createdAt: String? = null
        var description: String? = null
        var id: String? = null
        var imageUrl: String? = null
        // Both Booleans start as false, so an absent key and an explicit false produce the same
        // value. Only bit 6 or bit 7 of the mask tells the two cases apart.
        var isAdultContent: Boolean = false
        var isPaid: Boolean = false
        var medicalExpert: MedicalExpertPreviewApiModel? = null
        var medicalExpertRole: String? = null
        var previewImageUrl: String? = null
        var previewTextColor: String? = null
        var previewTitle: String? = null
        var title: String? = null
        var type: String? = null
        var updatedAt: String? = null
        var variant: String? = null
        // beginStructure is matched by the endStructure call after decoding, and the same
        // descriptor is passed to every element call in between.
        val input = decoder.beginStructure(descriptor)
        // Supplies the list serializer for content at index 1.
        val elementsTypes = ContentCollectionApiModel.childSerializers
        // Bit i is set once element i has been read. With all seventeen read the mask is 0x1FFFF,
        // which is 131071; with only collection_title and medical_expert read it is 1 + 256 = 257.
        var elementsDecodedBitMask = 0
        // decodeSequentially returns true only for decoders that promise every element in index
        // order. This branch therefore reads indices 0 through 16 straight through without asking
        // for keys.
        if (input.decodeSequentially()) {
            collectionTitle = input.decodeStringElement(descriptor, 0)
            // A plain assignment is enough here, with no or, because the mask is still zero.
            elementsDecodedBitMask = 1 shl 0
            // The current content, which is null at this point, is passed as the previous value.
            // This unchecked cast is what the Suppress annotation on the method covers.
            content = input.decodeSerializableElement(descriptor, 1, elementsTypes[1], content) as List<PreviewApiModel<*>>
            elementsDecodedBitMask = (1 shl 1) or elementsDecodedBitMask
            createdAt = input.decodeStringElement(descriptor, 2)
            elementsDecodedBitMask = (1 shl 2) or elementsDecodedBitMask
            description = input.decodeStringElement(descriptor, 3)
            elementsDecodedBitMask = (1 shl 3) or elementsDecodedBitMask
            id = input.decodeStringElement(descriptor, 4)
            elementsDecodedBitMask = (1 shl 4) or elementsDecodedBitMask
            imageUrl = input.decodeStringElement(descriptor, 5)
            elementsDecodedBitMask = (1 shl 5) or elementsDecodedBitMask
            isAdultContent = input.decodeBooleanElement(descriptor, 6)
            elementsDecodedBitMask = (1 shl 6) or elementsDecodedBitMask
            isPaid = input.decodeBooleanElement(descriptor, 7)
            elementsDecodedBitMask = (1 shl 7) or elementsDecodedBitMask
            // Because the nullable variant is used, a null in the input yields null here rather
            // than an exception.
            medicalExpert = input.decodeNullableSerializableElement(descriptor, 8, MedicalExpertPreviewApiModelSerializer, medicalExpert) as MedicalExpertPreviewApiModel?
            elementsDecodedBitMask = (1 shl 8) or elementsDecodedBitMask
            medicalExpertRole = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), medicalExpertRole) as String?
            elementsDecodedBitMask = (1 shl 9) or elementsDecodedBitMask
            previewImageUrl = input.decodeStringElement(descriptor, 10)
            elementsDecodedBitMask = (1 shl 10) or elementsDecodedBitMask
            previewTextColor = input.decodeStringElement(descriptor, 11)
            elementsDecodedBitMask = (1 shl 11) or elementsDecodedBitMask
            previewTitle = input.decodeStringElement(descriptor, 12)
            elementsDecodedBitMask = (1 shl 12) or elementsDecodedBitMask
            title = input.decodeStringElement(descriptor, 13)
            elementsDecodedBitMask = (1 shl 13) or elementsDecodedBitMask
            type = input.decodeStringElement(descriptor, 14)
            elementsDecodedBitMask = (1 shl 14) or elementsDecodedBitMask
            updatedAt = input.decodeStringElement(descriptor, 15)
            elementsDecodedBitMask = (1 shl 15) or elementsDecodedBitMask
            variant = input.decodeStringElement(descriptor, 16)
            elementsDecodedBitMask = (1 shl 16) or elementsDecodedBitMask
        } else {
            // Keys may arrive in any order and in any subset. Each pass decodes the one element
            // whose index the decoder reports, until the decoder signals the end.
            loop@while (true) {
                val elementIndex = input.decodeElementIndex(descriptor = descriptor)
                when (elementIndex) {
                    0 -> {
                        collectionTitle = input.decodeStringElement(descriptor, 0)
                        elementsDecodedBitMask = (1 shl 0) or elementsDecodedBitMask
                    }
                    1 -> {
                        // If content appears more than once, the value already held is passed to
                        // the decoder as the previous value. A repeated string or Boolean key
                        // simply overwrites the earlier value.
                        content = input.decodeSerializableElement(descriptor, 1, elementsTypes[1], content) as List<PreviewApiModel<*>>
                        elementsDecodedBitMask = (1 shl 1) or elementsDecodedBitMask
                    }
                    2 -> {
                        createdAt = input.decodeStringElement(descriptor, 2)
                        elementsDecodedBitMask = (1 shl 2) or elementsDecodedBitMask
                    }
                    3 -> {
                        description = input.decodeStringElement(descriptor, 3)
                        elementsDecodedBitMask = (1 shl 3) or elementsDecodedBitMask
                    }
                    4 -> {
                        id = input.decodeStringElement(descriptor, 4)
                        elementsDecodedBitMask = (1 shl 4) or elementsDecodedBitMask
                    }
                    5 -> {
                        imageUrl = input.decodeStringElement(descriptor, 5)
                        elementsDecodedBitMask = (1 shl 5) or elementsDecodedBitMask
                    }
                    6 -> {
                        isAdultContent = input.decodeBooleanElement(descriptor, 6)
                        elementsDecodedBitMask = (1 shl 6) or elementsDecodedBitMask
                    }
                    7 -> {
                        isPaid = input.decodeBooleanElement(descriptor, 7)
                        elementsDecodedBitMask = (1 shl 7) or elementsDecodedBitMask
                    }
                    8 -> {
                        medicalExpert = input.decodeNullableSerializableElement(descriptor, 8, MedicalExpertPreviewApiModelSerializer, medicalExpert) as MedicalExpertPreviewApiModel?
                        elementsDecodedBitMask = (1 shl 8) or elementsDecodedBitMask
                    }
                    9 -> {
                        medicalExpertRole = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), medicalExpertRole) as String?
                        elementsDecodedBitMask = (1 shl 9) or elementsDecodedBitMask
                    }
                    10 -> {
                        previewImageUrl = input.decodeStringElement(descriptor, 10)
                        elementsDecodedBitMask = (1 shl 10) or elementsDecodedBitMask
                    }
                    11 -> {
                        previewTextColor = input.decodeStringElement(descriptor, 11)
                        elementsDecodedBitMask = (1 shl 11) or elementsDecodedBitMask
                    }
                    12 -> {
                        previewTitle = input.decodeStringElement(descriptor, 12)
                        elementsDecodedBitMask = (1 shl 12) or elementsDecodedBitMask
                    }
                    13 -> {
                        title = input.decodeStringElement(descriptor, 13)
                        elementsDecodedBitMask = (1 shl 13) or elementsDecodedBitMask
                    }
                    14 -> {
                        type = input.decodeStringElement(descriptor, 14)
                        elementsDecodedBitMask = (1 shl 14) or elementsDecodedBitMask
                    }
                    15 -> {
                        updatedAt = input.decodeStringElement(descriptor, 15)
                        elementsDecodedBitMask = (1 shl 15) or elementsDecodedBitMask
                    }
                    16 -> {
                        variant = input.decodeStringElement(descriptor, 16)
                        elementsDecodedBitMask = (1 shl 16) or elementsDecodedBitMask
                    }
                    // DECODE_DONE ends the loop. Any other index outside 0..16 raises
                    // UnknownFieldException rather than being skipped.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        // Called after either branch, so the decoder finishes the structure before the model is
        // built.
        input.endStructure(descriptor)

        // The mask comes first, ahead of the seventeen values in descriptor order. A missing
        // element arrives as null or false, with its bit cleared.
        return ContentCollectionApiModel(elementsDecodedBitMask, collectionTitle, content, createdAt, description, id, imageUrl, isAdultContent, isPaid, medicalExpert, medicalExpertRole, previewImageUrl, previewTextColor, previewTitle, title, type, updatedAt, variant)
    }

    /**
     * Writes every element from the model's properties in index order. No element is skipped
     * because of its value.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun serialize(encoder: Encoder, `value`: ContentCollectionApiModel): Unit {
        val output = encoder.beginStructure(descriptor)
        val elementsTypes = ContentCollectionApiModel.childSerializers

        output.encodeStringElement(descriptor, 0, value.collectionTitle)
        // This cast to a typed list serializer is unchecked. It relies on index 1 of the shared
        // array serializing List<PreviewApiModel<*>>.
        output.encodeSerializableElement(descriptor, 1, elementsTypes[1] as KSerializer<List<PreviewApiModel<*>>>, value.content)
        output.encodeStringElement(descriptor, 2, value.createdAt)
        output.encodeStringElement(descriptor, 3, value.description)
        output.encodeStringElement(descriptor, 4, value.id)
        output.encodeStringElement(descriptor, 5, value.imageUrl)
        output.encodeBooleanElement(descriptor, 6, value.isAdultContent)
        output.encodeBooleanElement(descriptor, 7, value.isPaid)
        // For elements 8 and 9, the nullable element call hands a null property to the encoder as
        // null instead of failing.
        output.encodeNullableSerializableElement(descriptor, 8, MedicalExpertPreviewApiModelSerializer, value.medicalExpert)
        output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.medicalExpertRole)
        output.encodeStringElement(descriptor, 10, value.previewImageUrl)
        output.encodeStringElement(descriptor, 11, value.previewTextColor)
        output.encodeStringElement(descriptor, 12, value.previewTitle)
        output.encodeStringElement(descriptor, 13, value.title)
        output.encodeStringElement(descriptor, 14, value.type)
        output.encodeStringElement(descriptor, 15, value.updatedAt)
        output.encodeStringElement(descriptor, 16, value.variant)
        output.endStructure(descriptor)
    }
}
