/*
 * Custom KSerializer that maps PregnancyApiModel's remoteId to an optional, nullable "id" element
 * and its other five fields to required elements at indices 1 to 5. Encoding writes id only when
 * it is non-null or the format asks for defaults, then writes the rest in order. Decoding reads in
 * fixed order or key by key, marks each index in a bitmask, and requires every index except 0. A
 * missing id therefore decodes as null, while finished_at, created_at and updated_at must be
 * present even when their values are null.
 */
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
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

object PregnancyApiModelSerializer : KSerializer<PregnancyApiModel> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "tech.torravel.mia.data.network.model.PregnancyApiModel"
    ) {
        // isOptional lets id be absent on input, which is why its bit is left out of the required
        // mask further down.
        element("id", Int.serializer().nullable.descriptor, isOptional = true)
        element("started_at", String.serializer().descriptor)
        element("finished_at", String.serializer().nullable.descriptor)
        element("status", String.serializer().descriptor)
        element("created_at", String.serializer().nullable.descriptor)
        element("updated_at", String.serializer().nullable.descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: PregnancyApiModel) {
        encoder.encodeStructure(descriptor) {
            // With a null remoteId and a format that does not encode defaults, no id key is
            // written; a remoteId of 5 is written under id either way.
            if (shouldEncodeElementDefault(descriptor, 0) || value.remoteId != null) {
                encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.remoteId)
            }
            encodeStringElement(descriptor, 1, value.startedAt)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.finishedAt)
            encodeStringElement(descriptor, 3, value.status)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.createdAt)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.updatedAt)
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PregnancyApiModel {
        return decoder.decodeStructure(descriptor) {
            var remoteId: Int? = null
            var startedAt: String? = null
            var finishedAt: String? = null
            var status: String? = null
            var createdAt: String? = null
            var updatedAt: String? = null
            // bit n is set once element n has been read
            var seen = 0

            if (decodeSequentially()) {
                remoteId = decodeNullableSerializableElement(descriptor, 0, Int.serializer())
                startedAt = decodeStringElement(descriptor, 1)
                finishedAt = decodeNullableSerializableElement(descriptor, 2, String.serializer())
                status = decodeStringElement(descriptor, 3)
                createdAt = decodeNullableSerializableElement(descriptor, 4, String.serializer())
                updatedAt = decodeNullableSerializableElement(descriptor, 5, String.serializer())
                // Sequential decoding reads all six elements, so all six bits are set together
                // (0x3f).
                seen = 0x3f
            } else {
                while (true) {
                    val i = decodeElementIndex(descriptor)
                    // An index outside 0 to 5 falls to the else branch, which throws
                    // SerializationException; a repeated key overwrites or is combined with the
                    // earlier value.
                    when (i) {
                        DECODE_DONE -> break

                        0 -> remoteId = decodeNullableSerializableElement(descriptor, i, Int.serializer(), remoteId)

                        1 -> startedAt = decodeStringElement(descriptor, i)

                        2 -> finishedAt =
                            decodeNullableSerializableElement(descriptor, i, String.serializer(), finishedAt)

                        3 -> status = decodeStringElement(descriptor, i)

                        4 -> createdAt =
                            decodeNullableSerializableElement(descriptor, i, String.serializer(), createdAt)

                        5 -> updatedAt =
                            decodeNullableSerializableElement(descriptor, i, String.serializer(), updatedAt)

                        else -> throw SerializationException("An unknown field for index $i")
                    }
                    seen = seen or (1 shl i)
                }
            }

            // every element except the optional "id" is required
            if ((seen and 0x3e) != 0x3e) {
                // 0x3e is bits 1 to 5, so a missing id passes. For example, input holding only
                // started_at and status gives seen 0x0a, which fails and names finished_at,
                // created_at and updated_at as missing.
                throwMissingFieldException(seen, 0x3e, descriptor)
            }

            // The mask check ensures startedAt and status were assigned before the !!; remoteId
            // stays null when id was absent.
            PregnancyApiModel(
                remoteId = remoteId,
                startedAt = startedAt!!,
                finishedAt = finishedAt,
                status = status!!,
                createdAt = createdAt,
                updatedAt = updatedAt,
            )
        }
    }
}
