/*
 * Custom KSerializer that turns CoursePreviewParamsApiModel into a structure of twelve named
 * elements and back. The descriptor fixes each element's index. The encoder calls, both decoding
 * branches and the presence bitmask all use those same indices, so reordering or inserting an
 * element means changing all of them together. Serialization writes every element in index order.
 * Deserialization reads either in fixed order or key by key, records which indices arrived, and
 * rejects input missing any of the twelve before it builds the model. The nullable updated_at and
 * medical_expert keys must still be present, though their values may be null.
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
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

object CoursePreviewParamsApiModelSerializer : KSerializer<CoursePreviewParamsApiModel> {
    /**
     * Indices 0 to 11 follow the order of these element calls. None is marked optional, so the
     * nullable descriptors on 10 and 11 allow null values but not missing keys.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "tech.torravel.mia.data.network.model.CoursePreviewParamsApiModel"
    ) {
        element("title", String.serializer().descriptor)
        element("internal_title", String.serializer().descriptor)
        element("preview_title", String.serializer().descriptor)
        element("preview_text_color", String.serializer().descriptor)
        element("preview_image_url", String.serializer().descriptor)
        element("image_url", String.serializer().descriptor)
        element("coming_soon", Boolean.serializer().descriptor)
        // Lessons use the serializer stored at index 7 of the model's typeSerializers, the same
        // one passed when encoding and decoding, so this descriptor matches what is written and
        // read.
        element("lessons", CoursePreviewParamsApiModel.typeSerializers[7].descriptor)
        element("is_paid", Boolean.serializer().descriptor)
        element("created_at", String.serializer().descriptor)
        element("updated_at", String.serializer().nullable.descriptor)
        element("medical_expert", MedicalExpertPreviewApiModelSerializer.nullable.descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: CoursePreviewParamsApiModel) {
        // A null updatedAt or medicalExpert is still handed to the encoder and never skipped here,
        // because neither element is optional.
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.title)
            encodeStringElement(descriptor, 1, value.internalTitle)
            encodeStringElement(descriptor, 2, value.previewTitle)
            encodeStringElement(descriptor, 3, value.previewTextColor)
            encodeStringElement(descriptor, 4, value.previewImageUrl)
            encodeStringElement(descriptor, 5, value.imageUrl)
            encodeBooleanElement(descriptor, 6, value.comingSoon)
            encodeSerializableElement(descriptor, 7, CoursePreviewParamsApiModel.typeSerializers[7], value.lessons)
            encodeBooleanElement(descriptor, 8, value.isPaid)
            encodeStringElement(descriptor, 9, value.createdAt)
            encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.updatedAt)
            encodeNullableSerializableElement(descriptor, 11, MedicalExpertPreviewApiModelSerializer, value.medicalExpert)
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): CoursePreviewParamsApiModel {
        return decoder.decodeStructure(descriptor) {
            var title: String? = null
            var internalTitle: String? = null
            var previewTitle: String? = null
            var previewTextColor: String? = null
            var previewImageUrl: String? = null
            var imageUrl: String? = null
            var comingSoon: Boolean? = null
            var lessons: List<CPCourseContentApiModel?>? = null
            var isPaid: Boolean? = null
            var createdAt: String? = null
            var updatedAt: String? = null
            var medicalExpert: MedicalExpertPreviewApiModel? = null
            // bit n is set once element n has been read
            var seen = 0

            // A format that reports sequential decoding delivers all elements in descriptor order,
            // so each is read by fixed index and every bit of seen is set at once (0xfff is bits 0
            // to 11).
            if (decodeSequentially()) {
                title = decodeStringElement(descriptor, 0)
                internalTitle = decodeStringElement(descriptor, 1)
                previewTitle = decodeStringElement(descriptor, 2)
                previewTextColor = decodeStringElement(descriptor, 3)
                previewImageUrl = decodeStringElement(descriptor, 4)
                imageUrl = decodeStringElement(descriptor, 5)
                comingSoon = decodeBooleanElement(descriptor, 6)
                lessons = decodeSerializableElement(descriptor, 7, CoursePreviewParamsApiModel.typeSerializers[7])
                isPaid = decodeBooleanElement(descriptor, 8)
                createdAt = decodeStringElement(descriptor, 9)
                updatedAt = decodeNullableSerializableElement(descriptor, 10, String.serializer())
                medicalExpert = decodeNullableSerializableElement(descriptor, 11, MedicalExpertPreviewApiModelSerializer)
                seen = 0xfff
            } else {
                // Otherwise keys arrive in any order: decodeElementIndex returns the next
                // element's index until DECODE_DONE. A repeated string or boolean key simply
                // overwrites the earlier value, and an index outside 0 to 11 reaches the else
                // branch and throws UnknownFieldException.
                while (true) {
                    val i = decodeElementIndex(descriptor)
                    when (i) {
                        DECODE_DONE -> break

                        0 -> title = decodeStringElement(descriptor, i)

                        1 -> internalTitle = decodeStringElement(descriptor, i)

                        2 -> previewTitle = decodeStringElement(descriptor, i)

                        3 -> previewTextColor = decodeStringElement(descriptor, i)

                        4 -> previewImageUrl = decodeStringElement(descriptor, i)

                        5 -> imageUrl = decodeStringElement(descriptor, i)

                        6 -> comingSoon = decodeBooleanElement(descriptor, i)

                        // The value read so far is passed as the previous value, leaving it to the
                        // decoder how a repeated lessons key combines with it.
                        7 -> lessons =
                            decodeSerializableElement(descriptor, i, CoursePreviewParamsApiModel.typeSerializers[7], lessons)

                        8 -> isPaid = decodeBooleanElement(descriptor, i)

                        9 -> createdAt = decodeStringElement(descriptor, i)

                        10 -> updatedAt = decodeNullableSerializableElement(descriptor, i, String.serializer(), updatedAt)

                        11 -> medicalExpert =
                            decodeNullableSerializableElement(descriptor, i, MedicalExpertPreviewApiModelSerializer, medicalExpert)

                        else -> throw UnknownFieldException(i)
                    }
                    // DECODE_DONE breaks out before this line, so only indices 0 to 11 are ever
                    // shifted; reading created_at (index 9), for example, sets bit 0x200.
                    seen = seen or (1 shl i)
                }
            }

            // all twelve elements are required
            if ((seen and 0xfff) != 0xfff) {
                // The exception names the elements whose bits are clear. For example, if only
                // created_at is missing, seen is 0xdff, and 0xdff and 0xfff is not 0xfff, so
                // created_at is reported.
                throwMissingFieldException(seen, 0xfff, descriptor)
            }

            // The presence check ensures every non-null field was assigned, so these !! cannot
            // meet an unassigned variable; updatedAt and medicalExpert pass through as possibly
            // null.
            CoursePreviewParamsApiModel(
                title = title!!,
                internalTitle = internalTitle!!,
                previewTitle = previewTitle!!,
                previewTextColor = previewTextColor!!,
                previewImageUrl = previewImageUrl!!,
                imageUrl = imageUrl!!,
                comingSoon = comingSoon!!,
                lessons = lessons!!,
                isPaid = isPaid!!,
                createdAt = createdAt!!,
                updatedAt = updatedAt,
                medicalExpert = medicalExpert,
            )
        }
    }
}
