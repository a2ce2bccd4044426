/*
 * Reads and writes LessonApiModel through kotlinx.serialization with a descriptor of ten elements,
 * all required. Four of them, internal_title, description, video_id and document_id, must be
 * present but may hold null, and they go through String.serializer() in nullable element calls.
 * duration is a Float and is_paid a Boolean, each with its own primitive call. deserialize
 * collects elements either in fixed order or by reported index, sets bit 1 shl i in seen for each
 * index i, and builds the model only once all ten bits (1023) are set. serialize writes the ten
 * elements in index order.
 */
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
object LessonApiModelSerializer: GeneratedSerializer<LessonApiModel> {

    /**
     * No element is optional, so a lesson object that lacks any key, even a nullable one, fails to
     * decode. The count 10 must match the ten addElement calls, and childSerializers must list its
     * serializers in this same order.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.LessonApiModel", this, 10).also {
            it.addElement("id", false)
            it.addElement("title", false)
            it.addElement("internal_title", false)
            it.addElement("description", false)
            it.addElement("image_url", false)
            it.addElement("type", false)
            it.addElement("video_id", false)
            it.addElement("duration", false)
            it.addElement("document_id", false)
            it.addElement("is_paid", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Nullable wrappers sit at indices 2, 3, 6 and 8, matching the nullable element calls in
        // deserialize and serialize, while index 4, image_url, is non-null.
        return arrayOf(String.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer(), String.serializer(), String.serializer().nullable, Float.serializer(), String.serializer().nullable, Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): LessonApiModel {
        val descriptor: SerialDescriptor = descriptor
        var id: Any? = null
        var title: Any? = null
        var internalTitle: Any? = null
        var description: Any? = null
        var imageUrl: Any? = null
        var type: Any? = null
        var videoId: Any? = null
        // duration and isPaid are primitives, so they start at 0.0f and false instead of null.
        // These starting values never reach the model: if element 7 or 9 is absent, its bit stays
        // clear and the mask check throws.
        var duration = 0.0f
        var documentId: Any? = null
        var isPaid = false
        var seen = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // With sequential decoding all ten elements arrive in declaration order, so seen jumps
        // straight to 1023, which is 2 to the 10th minus 1.
        if (input.decodeSequentially()) {
            id = input.decodeStringElement(descriptor, 0)
            title = input.decodeStringElement(descriptor, 1)
            internalTitle = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), internalTitle as String?)
            description = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), description as String?)
            imageUrl = input.decodeStringElement(descriptor, 4)
            type = input.decodeStringElement(descriptor, 5)
            videoId = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), videoId as String?)
            duration = input.decodeFloatElement(descriptor, 7)
            documentId = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), documentId as String?)
            isPaid = input.decodeBooleanElement(descriptor, 9)
            seen = 1023
        } else {
            var reading = true
            while (reading) {
                // This loop ORs bits straight into seen rather than into a separate mask. -1 ends
                // the loop, and any index above 9 throws UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> reading = false
                    0 -> {
                        id = input.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        title = input.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // A key given twice is decoded again with the earlier string as its
                        // previous value; the newer result replaces it, and its bit is already
                        // set.
                        internalTitle = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), internalTitle as String?)
                        seen = seen or 4
                    }
                    3 -> {
                        description = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), description as String?)
                        seen = seen or 8
                    }
                    4 -> {
                        imageUrl = input.decodeStringElement(descriptor, 4)
                        seen = seen or 16
                    }
                    5 -> {
                        type = input.decodeStringElement(descriptor, 5)
                        seen = seen or 32
                    }
                    6 -> {
                        videoId = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), videoId as String?)
                        seen = seen or 64
                    }
                    7 -> {
                        duration = input.decodeFloatElement(descriptor, 7)
                        seen = seen or 128
                    }
                    8 -> {
                        documentId = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), documentId as String?)
                        seen = seen or 256
                    }
                    9 -> {
                        isPaid = input.decodeBooleanElement(descriptor, 9)
                        seen = seen or 512
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closing the structure before the check means the decoder consumes the whole object even
        // when a field turns out to be missing.
        input.endStructure(descriptor)
        // All ten elements are required
        if ((seen and 1023) != 1023) {
            // Example: a lesson whose input lacks video_id leaves bit 6 (64) clear, so seen is
            // 1023 minus 64, which is 959, and the exception names video_id. An explicit null for
            // video_id still sets the bit and passes.
            throwMissingFieldException(seen, 1023, descriptor)
        }
        // The non-null casts on id, title, imageUrl and type hold because each variable is set
        // before its bit and all bits are checked. The nullable casts accept explicit nulls.
        return LessonApiModel(id as String, title as String, internalTitle as String?, description as String?, imageUrl as String, type as String, videoId as String?, duration, documentId as String?, isPaid)
    }

    override fun serialize(encoder: Encoder, value: LessonApiModel) {
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Elements are written in index order 0 to 9, the same order a sequential decoder reads
        // them in.
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.title)
        // The nullable call passes a null value on to the encoder, which decides how the format
        // represents it.
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.internalTitle)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.description)
        output.encodeStringElement(descriptor, 4, value.imageUrl)
        output.encodeStringElement(descriptor, 5, value.type)
        output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.videoId)
        output.encodeFloatElement(descriptor, 7, value.duration)
        output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.documentId)
        output.encodeBooleanElement(descriptor, 9, value.isPaid)
        output.endStructure(descriptor)
    }

}
