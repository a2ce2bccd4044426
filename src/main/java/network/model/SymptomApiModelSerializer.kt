/*
 * Converts SymptomApiModel to and from kotlinx.serialization formats under a six-element
 * descriptor in which every key is required. deserialize reads either in declaration order or by
 * reported index, recording index i as bit 1 shl i in a local mask, and builds the model only when
 * all six bits (63) are set. The integer id and the strings use primitive element calls, while
 * description and color go through nullable String calls. conflicted_symptom_ids uses the list
 * serializer held at index 4 of SymptomApiModel's companion array in every method. serialize
 * writes elements 0 to 5 in order.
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
object SymptomApiModelSerializer: GeneratedSerializer<SymptomApiModel> {

    /**
     * The count 6 must match the six addElement calls. Passing this makes the descriptor draw its
     * element descriptors from childSerializers, whose order must follow these names. Because no
     * element is optional, description and color must be sent, even if only as null.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.SymptomApiModel", this, 6).also {
            it.addElement("id", false)
            it.addElement("title", false)
            it.addElement("description", false)
            it.addElement("image_url", false)
            it.addElement("conflicted_symptom_ids", false)
            it.addElement("color", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The !! on index 4 throws NullPointerException if that companion slot is ever null.
        return arrayOf<KSerializer<*>>(
            Int.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            SymptomApiModel.serializers[4]!!,
            String.serializer().nullable
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SymptomApiModel {
        val descriptor: SerialDescriptor = descriptor
        var title: Any? = null
        var description: Any? = null
        var imageUrl: Any? = null
        var conflictedSymptomIds: Any? = null
        var color: Any? = null
        var seen = 0
        // id is a primitive Int, so it starts at 0 instead of null. That 0 never reaches the
        // model, because a missing id leaves bit 0 clear and the check throws.
        var id = 0
        val deserializers = SymptomApiModel.serializers
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // A sequential decoder yields all six elements in order, so the mask is set to 63 without
        // tracking.
        if (input.decodeSequentially()) {
            id = input.decodeIntElement(descriptor, 0)
            title = input.decodeStringElement(descriptor, 1)
            description = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), description as String?)
            imageUrl = input.decodeStringElement(descriptor, 3)
            conflictedSymptomIds = input.decodeSerializableElement(descriptor, 4, deserializers[4]!!, conflictedSymptomIds)
            color = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), color as String?)
            seen = 63
        } else {
            var reading = true
            var mask = 0
            while (reading) {
                // decodeElementIndex returns -1 at the end of the object, and indices other than 0
                // to 5 throw UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> reading = false
                    0 -> {
                        id = input.decodeIntElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        title = input.decodeStringElement(descriptor, 1)
                        mask = mask or 2
                    }
                    2 -> {
                        description = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), description as String?)
                        mask = mask or 4
                    }
                    3 -> {
                        imageUrl = input.decodeStringElement(descriptor, 3)
                        mask = mask or 8
                    }
                    4 -> {
                        // A repeated conflicted_symptom_ids key passes the list already read as
                        // the previous value, and the result replaces it.
                        conflictedSymptomIds = input.decodeSerializableElement(descriptor, 4, deserializers[4]!!, conflictedSymptomIds)
                        mask = mask or 16
                    }
                    5 -> {
                        color = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), color as String?)
                        mask = mask or 32
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            seen = mask
        }
        // The structure is closed before the check, so the decoder finishes the object first.
        input.endStructure(descriptor)
        // All six elements are required
        if ((seen and 63) != 63) {
            // Example: a symptom without conflicted_symptom_ids gives a mask of 63 minus 16, which
            // is 47, and the exception names that key. Sending an empty list sets the bit and
            // decodes to an empty list.
            throwMissingFieldException(seen, 63, descriptor)
        }
        // The non-null casts on title, imageUrl and the list hold because each bit is set only
        // after its variable is assigned. The list cast is unchecked, which the suppression
        // covers.
        return SymptomApiModel(id, title as String, description as String?, imageUrl as String, conflictedSymptomIds as List<Int>, color as String?)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SymptomApiModel) {
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.title)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.description)
        output.encodeStringElement(descriptor, 3, value.imageUrl)
        // The companion entry is cast without a check to a serializer for List<Int>, which is why
        // serialize suppresses UNCHECKED_CAST.
        output.encodeSerializableElement(descriptor, 4, SymptomApiModel.serializers[4] as KSerializer<List<Int>>, value.conflictedSymptomIds)
        output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.color)
        output.endStructure(descriptor)
    }

}
