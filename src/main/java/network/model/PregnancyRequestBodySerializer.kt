/*
 * Converts PregnancyRequestBody to and from a kotlinx.serialization object with two required
 * integer lists under the keys add and delete. The descriptor fixes the element order, and
 * childSerializers, deserialize and serialize all use the same indexes, 0 and 1. Decoding records
 * which keys arrived in a bit mask and only builds the value once both bits are set.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PregnancyRequestBodySerializer : GeneratedSerializer<PregnancyRequestBody> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tech.torravel.mia.data.network.model.PregnancyRequestBody", this, 2
    ).also {
        // Passing false marks each element as not optional, so a body lacking either key fails to
        // decode.
        it.addElement("add", false)
        it.addElement("delete", false)
    }

    /**
     * Entries must stay in descriptor index order; both come from the serializers array on
     * PregnancyRequestBody.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        PregnancyRequestBody.serializers[0],
        PregnancyRequestBody.serializers[1],
    )

    override fun deserialize(decoder: Decoder): PregnancyRequestBody {
        @Suppress("NAME_SHADOWING") val decoder = decoder.beginStructure(descriptor)
        var added: List<Int>?
        var deleted: List<Int>?
        // One bit per element that has been read
        var seenMask: Int
        // A format that decodes sequentially delivers every element in index order, so both lists
        // are read directly and the mask is set to 3, binary 11.
        if (decoder.decodeSequentially()) {
            added = decoder.decodeSerializableElement(
                descriptor,
                0,
                PregnancyRequestBody.serializers[0],
                null
            ) as List<Int>
            deleted = decoder.decodeSerializableElement(
                descriptor,
                1,
                PregnancyRequestBody.serializers[1],
                null
            ) as List<Int>
            seenMask = 3
        } else {
            added = null
            deleted = null
            seenMask = 0
            var readingElements by kotlin.properties.Delegates.notNull<Boolean>()
            readingElements = true
            while (readingElements) {
                // decodeElementIndex returns the index of the next key, or -1 once the object
                // ends. Each read passes the earlier value so that a repeated key is decoded
                // against it.
                when (val index = decoder.decodeElementIndex(descriptor)) {
                    -1 -> readingElements = false
                    0 -> {
                        added = decoder.decodeSerializableElement(
                            descriptor,
                            0,
                            PregnancyRequestBody.serializers[0],
                            added
                        ) as List<Int>
                        // Bit 1 records add and bit 2 records delete, so 3 means both were read.
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        deleted = decoder.decodeSerializableElement(
                            descriptor,
                            1,
                            PregnancyRequestBody.serializers[1],
                            deleted
                        ) as List<Int>
                        seenMask = seenMask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)
        // Both elements are required
        if (seenMask and 3 != 3) {
            // For example, a body with only add leaves the mask at 1; 1 and 3 is 1, not 3, so the
            // exception names delete as missing.
            throwMissingFieldException(seenMask, 3, descriptor)
        }
        // Reaching this line means both bits are set, so both variables were assigned by a decode
        // step before the non-null assertions.
        return PregnancyRequestBody(added!!, deleted!!)
    }

    /**
     * Both lists are written on every call, add before delete, matching the descriptor indexes.
     */
    override fun serialize(encoder: Encoder, value: PregnancyRequestBody) {
        @Suppress("NAME_SHADOWING") val encoder = encoder.beginStructure(descriptor)
        encoder.encodeSerializableElement(
            descriptor, 0, PregnancyRequestBody.serializers[0], value.added
        )
        encoder.encodeSerializableElement(
            descriptor, 1, PregnancyRequestBody.serializers[1], value.deleted
        )
        encoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

}
