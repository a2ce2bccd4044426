/*
 * Converts SymptomLogApiModel to and from kotlinx.serialization formats using a descriptor of four
 * required elements: an integer symptom id, a day string, and two nullable strings read from
 * created_at and updated_at. deserialize reads the elements in declaration order when the decoder
 * allows it; otherwise it reads by reported index and marks index i as bit 1 shl i. It throws
 * unless all four bits (15) are set. serialize writes the same four elements in index order,
 * handing the nullable ones to nullable element calls.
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
object SymptomLogApiModelSerializer: GeneratedSerializer<SymptomLogApiModel> {

    /**
     * Because no element is optional, created_at and updated_at must be present even though they
     * may be null. The count 4 and this order must match childSerializers.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.SymptomLogApiModel", this, 4).also {
            it.addElement("symptom_id", false)
            it.addElement("day", false)
            it.addElement("created_at", false)
            it.addElement("updated_at", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): SymptomLogApiModel {
        val descriptor: SerialDescriptor = descriptor
        // symptomId starts at 0 because Int is primitive. The mask check throws before that 0
        // could stand for an absent symptom_id.
        var symptomId = 0
        var day: Any? = null
        var createdAt: Any? = null
        var updatedAt: Any? = null
        var seen = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Sequential decoding delivers all four elements in order, so seen becomes 15 directly.
        if (input.decodeSequentially()) {
            symptomId = input.decodeIntElement(descriptor, 0)
            day = input.decodeStringElement(descriptor, 1)
            createdAt = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), createdAt as String?)
            updatedAt = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), updatedAt as String?)
            seen = 15
        } else {
            var reading = true
            var mask = 0
            while (reading) {
                // -1 ends the object, and any index outside 0 to 3 throws UnknownFieldException. A
                // repeated key simply overwrites its variable.
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> reading = false
                    0 -> {
                        symptomId = input.decodeIntElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        day = input.decodeStringElement(descriptor, 1)
                        mask = mask or 2
                    }
                    2 -> {
                        createdAt = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), createdAt as String?)
                        mask = mask or 4
                    }
                    3 -> {
                        updatedAt = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), updatedAt as String?)
                        mask = mask or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            seen = mask
        }
        // Closing first lets the decoder finish the object before any missing-field error is
        // raised.
        input.endStructure(descriptor)
        // All four elements are required
        if ((seen and 15) != 15) {
            // Example: a log with only symptom_id and day leaves a mask of 3, and 3 and 15 is 3,
            // so the exception names created_at and updated_at.
            throwMissingFieldException(seen, 15, descriptor)
        }
        // The nullable casts accept explicit nulls. The non-null cast on day holds because bit 1
        // is set only after day is assigned.
        return SymptomLogApiModel(symptomId, day as String, createdAt as String?, updatedAt as String?)
    }

    override fun serialize(encoder: Encoder, value: SymptomLogApiModel) {
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.symptomId)
        output.encodeStringElement(descriptor, 1, value.day)
        // The nullable calls pass null values on to the encoder, which decides how the format
        // writes them.
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.createdAt)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.updatedAt)
        output.endStructure(descriptor)
    }

}
