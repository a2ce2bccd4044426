/*
 * Converts a course record to and from any kotlinx.serialization format by hand, with one fixed
 * table of 20 named elements. The descriptor fixes each element's index and wire key.
 * childSerializers gives the value serializer for each index. deserialize and serialize walk the
 * same indices. Four list elements (9 to 12) borrow their serializers from the
 * CourseApiModel.childSerializers array, so that array's positions must stay aligned with this
 * table. Decoding gathers values into locals and records which indices were seen in a bitmask. It
 * then builds the model through a constructor that takes that mask as seen1.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * GeneratedSerializer and PluginGeneratedSerialDescriptor are marked as internal
 * kotlinx.serialization API, so this opt-in is required to implement and build them here.
 */
@OptIn(InternalSerializationApi::class)
internal object CourseApiModelSerializer : GeneratedSerializer<CourseApiModel> {
    /**
     * An element's position in this list is the index that every encode and decode call below
     * passes. Adding, removing or reordering a key means changing elementsCount, childSerializers
     * and both directions of conversion together.
     */
    override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "tech.torravel.mia.data.network.model.CourseApiModel",
        generatedSerializer = this,
        elementsCount = 20,
    ).apply {
        // The false argument marks the element as not optional, so the descriptor declares all 20
        // keys as required. The string is the key used on the wire, for example "image_url" for
        // the imageUrl property.
        addElement("id", false)
        addElement("title", false)
        addElement("internal_title", false)
        addElement("image_url", false)
        addElement("trailer_preview_image_url", false)
        addElement("trailer_id", false)
        addElement("medical_expert", false)
        addElement("about", false)
        addElement("purpose", false)
        addElement("outcomes", false)
        addElement("reviews", false)
        addElement("lessons", false)
        addElement("documents", false)
        addElement("is_paid", false)
        addElement("coming_soon", false)
        addElement("is_adult_content", false)
        addElement("type", false)
        addElement("preview_title", false)
        addElement("preview_image_url", false)
        addElement("preview_text_color", false)
    }

    /**
     * Position i in the returned array must be the serializer for element i. The descriptor reads
     * element descriptors from this array by position. A nullable entry here (for example index 2,
     * internal_title) must match a nullable read and write of the same index below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // CourseApiModel.childSerializers is an untyped array indexed the same way as this
        // descriptor. Only entries 9 through 12 are used from it.
        val rawHtmlSerializer = CourseApiModel.childSerializers
        val stringSerializer = String.serializer()
        val nullableString = stringSerializer.nullable
        // The cast gives the untyped entry a concrete element type so that .nullable can wrap it.
        // This makes outcomes (index 9) the only list element declared as accepting null.
        val outcomesSerializer = (rawHtmlSerializer[9] as KSerializer<List<Course.Outcome>>).nullable
        // Entries 10 to 12 are passed on unchanged, so reviews, lessons and documents are declared
        // non-null here, matching the non-nullable decode and encode calls for those indices.
        val reviewsSerializer = rawHtmlSerializer[10]
        val lessonsSerializer = rawHtmlSerializer[11]
        val documentsSerializer = rawHtmlSerializer[12]
        return arrayOf(
            stringSerializer,
            stringSerializer,
            nullableString,
            stringSerializer,
            nullableString,
            nullableString,
            MedicalExpertPreviewApiModelSerializer,
            nullableString,
            nullableString,
            outcomesSerializer,
            reviewsSerializer,
            lessonsSerializer,
            documentsSerializer,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
        )
    }

    /**
     * Opens the structure and fills one local per element, using one of two paths chosen by the
     * decoder. It then closes the structure and hands all locals, plus a mask of the indices
     * actually read, to the CourseApiModel constructor. A string element that never arrives stays
     * null and a boolean stays false; only the mask tells them apart from a decoded value.
     */
    override fun deserialize(decoder: Decoder): CourseApiModel {
        val composite = decoder.beginStructure(descriptor)
        val rawHtmlSerializer = CourseApiModel.childSerializers
        // Bitmask of elements read: element i sets bit 1 shl i. For example, if only id (bit 1)
        // and title (bit 2) arrive, index ends as 3.
        var index = 0
        var id: String? = null
        var title: String? = null
        var internalTitle: String? = null
        var imageUrl: String? = null
        var trailerPreviewImageUrl: String? = null
        var trailerId: String? = null
        var medicalExpert: MedicalExpertPreviewApiModel? = null
        var about: String? = null
        var purpose: String? = null
        var outcomes: List<Course.Outcome>? = null
        var reviews: List<Course.Review>? = null
        var lessons: List<Course.Lesson>? = null
        var documents: List<RawHtml>? = null
        // Booleans start as false instead of null. A missing is_paid therefore reaches the
        // constructor as false, with bit 13 (8192) left clear in the mask.
        var isPaid = false
        var comingSoon = false
        var isAdultContent = false
        var type: String? = null
        var previewTitle: String? = null
        var previewImageUrl: String? = null
        var previewTextColor: String? = null

        // When the decoder reports sequential mode, it promises every element in index order. Each
        // one is then read directly by its index, without asking the decoder which element comes
        // next.
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            title = composite.decodeStringElement(descriptor, 1)
            internalTitle = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            imageUrl = composite.decodeStringElement(descriptor, 3)
            trailerPreviewImageUrl =
                composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            trailerId = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            // medicalExpert is read with the non-nullable call, so a null on the wire is not
            // accepted here. null is passed as the previous value because nothing has been read
            // yet.
            medicalExpert = composite.decodeSerializableElement(
                descriptor,
                6,
                MedicalExpertPreviewApiModelSerializer,
                null
            )
            about = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
            purpose = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
            // The decoded value comes back untyped from the borrowed serializer, and the cast
            // restores the list type. Only outcomes uses the nullable call among the four list
            // elements.
            outcomes = composite.decodeNullableSerializableElement(
                descriptor,
                9,
                rawHtmlSerializer[9],
                null
            ) as List<Course.Outcome>?
            reviews =
                composite.decodeSerializableElement(descriptor, 10, rawHtmlSerializer[10], null) as List<Course.Review>
            lessons =
                composite.decodeSerializableElement(descriptor, 11, rawHtmlSerializer[11], null) as List<Course.Lesson>
            documents =
                composite.decodeSerializableElement(descriptor, 12, rawHtmlSerializer[12], null) as List<RawHtml>
            isPaid = composite.decodeBooleanElement(descriptor, 13)
            comingSoon = composite.decodeBooleanElement(descriptor, 14)
            isAdultContent = composite.decodeBooleanElement(descriptor, 15)
            type = composite.decodeStringElement(descriptor, 16)
            previewTitle = composite.decodeStringElement(descriptor, 17)
            previewImageUrl = composite.decodeStringElement(descriptor, 18)
            previewTextColor = composite.decodeStringElement(descriptor, 19)
            // 0xFFFFF has the low 20 bits set (1048575), one per element. This marks all of them
            // as present because the sequential path reads every index.
            index = 0xFFFFF
        } else {
            var input = true
            while (input) {
                // decodeElementIndex returns the next element's index in whatever order the input
                // has it. -1 means the structure is finished and ends the loop. Any other value
                // outside 0 to 19, such as an unrecognised key, reaches the else branch and throws
                // UnknownFieldException.
                when (val i = composite.decodeElementIndex(descriptor)) {
                    -1 -> input = false
                    // Each branch stores its value and ORs in its own bit. If a key appears twice,
                    // the later value replaces the earlier one and the bit simply stays set.
                    0 -> {
                        id = composite.decodeStringElement(descriptor, 0)
                        index = index or 1
                    }

                    1 -> {
                        title = composite.decodeStringElement(descriptor, 1)
                        index = index or 2
                    }

                    // The value already held is passed as the previous value, so a repeated key
                    // hands the earlier result to the serializer instead of starting from null.
                    2 -> {
                        internalTitle = composite.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            internalTitle
                        )
                        index = index or 4
                    }

                    3 -> {
                        imageUrl = composite.decodeStringElement(descriptor, 3)
                        index = index or 8
                    }

                    4 -> {
                        trailerPreviewImageUrl = composite.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            String.serializer(),
                            trailerPreviewImageUrl
                        )
                        index = index or 16
                    }

                    5 -> {
                        trailerId = composite.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            String.serializer(),
                            trailerId
                        )
                        index = index or 32
                    }

                    6 -> {
                        medicalExpert = composite.decodeSerializableElement(
                            descriptor,
                            6,
                            MedicalExpertPreviewApiModelSerializer,
                            medicalExpert
                        )
                        index = index or 64
                    }

                    7 -> {
                        about =
                            composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), about)
                        index = index or 128
                    }

                    8 -> {
                        purpose = composite.decodeNullableSerializableElement(
                            descriptor,
                            8,
                            String.serializer(),
                            purpose
                        )
                        index = index or 256
                    }

                    9 -> {
                        outcomes = composite.decodeNullableSerializableElement(
                            descriptor,
                            9,
                            rawHtmlSerializer[9],
                            outcomes
                        ) as List<Course.Outcome>?
                        index = index or 512
                    }

                    // As in the sequential path, the borrowed serializer returns an untyped value.
                    // The cast restores List<Course.Review> before assignment.
                    10 -> {
                        reviews = composite.decodeSerializableElement(
                            descriptor,
                            10,
                            rawHtmlSerializer[10],
                            reviews
                        ) as List<Course.Review>
                        index = index or 1024
                    }

                    11 -> {
                        lessons = composite.decodeSerializableElement(
                            descriptor,
                            11,
                            rawHtmlSerializer[11],
                            lessons
                        ) as List<Course.Lesson>
                        index = index or 2048
                    }

                    12 -> {
                        documents = composite.decodeSerializableElement(
                            descriptor,
                            12,
                            rawHtmlSerializer[12],
                            documents
                        ) as List<RawHtml>
                        index = index or 4096
                    }

                    13 -> {
                        isPaid = composite.decodeBooleanElement(descriptor, 13)
                        index = index or 8192
                    }

                    14 -> {
                        comingSoon = composite.decodeBooleanElement(descriptor, 14)
                        index = index or 16384
                    }

                    15 -> {
                        isAdultContent = composite.decodeBooleanElement(descriptor, 15)
                        index = index or 32768
                    }

                    16 -> {
                        type = composite.decodeStringElement(descriptor, 16)
                        index = index or 65536
                    }

                    17 -> {
                        previewTitle = composite.decodeStringElement(descriptor, 17)
                        index = index or 131072
                    }

                    18 -> {
                        previewImageUrl = composite.decodeStringElement(descriptor, 18)
                        index = index or 262144
                    }

                    19 -> {
                        previewTextColor = composite.decodeStringElement(descriptor, 19)
                        index = index or 524288
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // endStructure has to follow the last element read and come before the model is built, so
        // the decoder closes the structure it opened in beginStructure.
        composite.endStructure(descriptor)
        // Strings that never arrived are passed as null, together with the mask that shows which
        // indices were missing. How the constructor treats a missing required element is up to
        // CourseApiModel.
        return CourseApiModel(
            seen1 = index,
            id = id,
            title = title,
            internalTitle = internalTitle,
            imageUrl = imageUrl,
            trailerPreviewImageUrl = trailerPreviewImageUrl,
            trailerId = trailerId,
            medicalExpert = medicalExpert,
            about = about,
            purpose = purpose,
            outcomes = outcomes,
            reviews = reviews,
            lessons = lessons,
            documents = documents,
            isPaid = isPaid,
            comingSoon = comingSoon,
            isAdultContent = isAdultContent,
            type = type,
            previewTitle = previewTitle,
            previewImageUrl = previewImageUrl,
            previewTextColor = previewTextColor,
        )
    }

    /**
     * Writes all 20 elements in index order, with no check for defaults. Every property of value
     * is therefore always emitted, mirroring the descriptor's order and the nullability declared
     * in childSerializers.
     */
    override fun serialize(encoder: Encoder, value: CourseApiModel) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.title)
        // Nullable properties go through the nullable call with String.serializer(), which lets
        // the format write its null marker when internalTitle is null.
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.internalTitle)
        composite.encodeStringElement(descriptor, 3, value.imageUrl)
        composite.encodeNullableSerializableElement(
            descriptor,
            4,
            String.serializer(),
            value.trailerPreviewImageUrl
        )
        composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.trailerId)
        // medicalExpert is written with the non-nullable call, matching the non-null
        // MedicalExpertPreviewApiModelSerializer entry at index 6 of childSerializers.
        composite.encodeSerializableElement(
            descriptor,
            6,
            MedicalExpertPreviewApiModelSerializer,
            value.medicalExpert
        )
        composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.about)
        composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.purpose)
        // The same borrowed array as in decoding is cast entry by entry so the typed list
        // properties can be passed to it. Index 9 uses the nullable call because outcomes may be
        // null.
        val rawHtmlSerializer = CourseApiModel.childSerializers
        composite.encodeNullableSerializableElement(
            descriptor,
            9,
            rawHtmlSerializer[9] as KSerializer<List<Course.Outcome>>,
            value.outcomes
        )
        composite.encodeSerializableElement(
            descriptor,
            10,
            rawHtmlSerializer[10] as KSerializer<List<Course.Review>>,
            value.reviews
        )
        composite.encodeSerializableElement(
            descriptor,
            11,
            rawHtmlSerializer[11] as KSerializer<List<Course.Lesson>>,
            value.lessons
        )
        composite.encodeSerializableElement(
            descriptor,
            12,
            rawHtmlSerializer[12] as KSerializer<List<RawHtml>>,
            value.documents
        )
        composite.encodeBooleanElement(descriptor, 13, value.isPaid)
        composite.encodeBooleanElement(descriptor, 14, value.comingSoon)
        composite.encodeBooleanElement(descriptor, 15, value.isAdultContent)
        composite.encodeStringElement(descriptor, 16, value.type)
        composite.encodeStringElement(descriptor, 17, value.previewTitle)
        composite.encodeStringElement(descriptor, 18, value.previewImageUrl)
        composite.encodeStringElement(descriptor, 19, value.previewTextColor)
        composite.endStructure(descriptor)
    }

    /**
     * An empty array reports that CourseApiModel takes no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }
}
