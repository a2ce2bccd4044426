/*
 * Reads and writes DradarioApiModel as a six-element structure under the serial name set in its
 * descriptor. The descriptor fixes each element's key and index. childSerializers, serialize and
 * both decoding paths all use that same index order, so a field moved or added must change at the
 * same position in all four. Decoding gathers values into local nullable variables and records
 * each read in a bit mask. It then checks the mask before building the model.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DradarioApiModelSerializer : GeneratedSerializer<DradarioApiModel> {
    /**
     * Every element is added with isOptional false, so the missing-field check below expects all
     * six keys, including the three nullable date keys. A JSON null satisfies that check; an
     * absent key does not.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tech.torravel.mia.data.network.model.DradarioApiModel",
        this,
        6,
    ).apply {
        addElement("start_date", false)
        addElement("dradario_type", false)
        addElement("end_date", false)
        addElement("created_at", false)
        addElement("updated_at", false)
        addElement("config", false)
    }

    /**
     * The descriptor takes element descriptors from this array by position, so entry n must
     * describe element n. Index 5 is a raw JsonElement, so config can hold any JSON shape.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        JsonElement.serializer(),
    )

    override fun serialize(encoder: Encoder, value: DradarioApiModel) {
        // encodeStructure begins the structure, runs this block and ends it. The indices here must
        // match the descriptor so each value is written under its own key.
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.startDate)
            encodeStringElement(descriptor, 1, value.dradarioType)
            // The three date fields may be null, so they take the nullable path. startDate and
            // dradarioType never do.
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.endDate)
            encodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                value.createdAt
            )
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.updatedAt)
            encodeSerializableElement(descriptor, 5, JsonElement.serializer(), value.config)
        }
    }

    override fun deserialize(decoder: Decoder): DradarioApiModel {
        val decoderStructure = decoder.beginStructure(descriptor)
        var startDate: String? = null
        var dradarioType: String? = null
        var endDate: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var config: JsonElement? = null
        // Bit n is set once element n has been read
        var seen = 0
        // A format that returns true promises every element in descriptor order, so each is read
        // once by fixed index and all six bits (63 = 0b111111) are set together. The default
        // answer is false, which takes the loop below.
        if (decoderStructure.decodeSequentially()) {
            startDate = decoderStructure.decodeStringElement(descriptor, 0)
            dradarioType = decoderStructure.decodeStringElement(descriptor, 1)
            endDate =
                decoderStructure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            createdAt =
                decoderStructure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            updatedAt =
                decoderStructure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            config = decoderStructure.decodeSerializableElement(descriptor, 5, JsonElement.serializer(), null)
            seen = 63
        } else {
            // Keys may arrive in any order; decodeElementIndex maps each key to its index until
            // DECODE_DONE. Each arm passes the value already held as previousValue, and the
            // assignment keeps the last occurrence of a repeated key.
            while (true) {
                when (val index = decoderStructure.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        startDate = decoderStructure.decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }

                    1 -> {
                        dradarioType = decoderStructure.decodeStringElement(descriptor, index)
                        seen = seen or 2
                    }

                    2 -> {
                        endDate = decoderStructure.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            endDate,
                        )
                        seen = seen or 4
                    }

                    3 -> {
                        createdAt = decoderStructure.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            createdAt,
                        )
                        seen = seen or 8
                    }

                    4 -> {
                        updatedAt = decoderStructure.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            updatedAt,
                        )
                        seen = seen or 0x10
                    }

                    // config goes through the JsonElement serializer, so any nested object or
                    // array is kept as it was read.
                    5 -> {
                        config = decoderStructure.decodeSerializableElement(
                            descriptor,
                            index,
                            JsonElement.serializer(),
                            config,
                        )
                        seen = seen or 0x20
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoderStructure.endStructure(descriptor)
        // Example: input without "end_date" leaves bit 2 clear, so seen = 59 and 59 and 63 = 59.
        // That is not 63, so this throws and names the absent element. Passing this check is what
        // makes the !! below hold for the three non-null fields.
        if ((seen and 63) != 63) {
            throwMissingFieldException(seen, 63, descriptor)
        }
        // The arguments are positional, in constructor order. Only startDate, dradarioType
        // and config are asserted non-null; the mask check guarantees they were read.
        return DradarioApiModel(
            startDate!!, dradarioType!!, endDate, createdAt, updatedAt, config!!)
    }
}
