/*
 * Converts ContentSavingLogsResponse to and from a structure of three elements: total_pages, add
 * and delete. Decoding reads them either in fixed order or key by key, records which ones arrived
 * in a bit mask, and passes that mask with the values to the ContentSavingLogsResponse
 * constructor. Encoding writes all three. The indices 0, 1 and 2 are shared by the descriptor,
 * childSerializers, deserialize and serialize, so adding or moving an element means changing all
 * four together.
 */
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ContentSavingLogsResponseSerializer : GeneratedSerializer<ContentSavingLogsResponse> {
    /**
     * The position of each addElement call is that element's index, and none of the three is
     * marked optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.ContentSavingLogsResponse", this, 3).also {
            it.addElement("total_pages", isOptional = false)
            it.addElement("add", isOptional = false)
            it.addElement("delete", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Reuses the list serializers held by ContentSavingLogsResponse for indices 1 and 2, while
        // index 0 gets the plain Int serializer instead of entry 0.
        val serializers = ContentSavingLogsResponse.childSerializers
        return arrayOf(Int.serializer(), serializers[1], serializers[2])
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ContentSavingLogsResponse {
        val input = decoder.beginStructure(descriptor)
        val serializers = ContentSavingLogsResponse.childSerializers
        var shouldRead = true

        var index = 0
        // Bit mask of the elements that were read
        var seen = 0
        // totalPages starts at 0 and both lists at null, so an element absent from the input
        // reaches the constructor as that default, with its bit in seen left clear.
        var totalPages = 0
        var add: List<ContentSavingLogApiModel>? = null
        var delete: List<ContentSavingLogApiModel>? = null

        // In sequential mode the elements come in descriptor order with no index lookups, and seen
        // is set to 7, binary 111, marking all three as read.
        if (input.decodeSequentially()) {
            totalPages = input.decodeIntElement(descriptor, 0)
            add = input.decodeSerializableElement(descriptor, 1, serializers[1]) as List<ContentSavingLogApiModel>?
            delete = input.decodeSerializableElement(descriptor, 2, serializers[2]) as List<ContentSavingLogApiModel>?
            seen = 7
        } else {
            // Otherwise keys may arrive in any order, and each index sets its own bit (0 sets 1, 1
            // sets 2, 2 sets 4), so input with only total_pages and delete gives seen = 1 or 4 =
            // 5.
            while (shouldRead) {
                index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> shouldRead = false
                    0 -> {
                        totalPages = input.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The earlier add value is passed back in, so a repeated add key reaches
                        // the list serializer together with what was already decoded.
                        add = input.decodeSerializableElement(descriptor, 1, serializers[1], add) as List<ContentSavingLogApiModel>?
                        seen = seen or 2
                    }
                    2 -> {
                        delete = input.decodeSerializableElement(descriptor, 2, serializers[2], delete) as List<ContentSavingLogApiModel>?
                        seen = seen or 4
                    }
                    else ->
                        throw UnknownFieldException(index)
                }
            }
        }

        input.endStructure(descriptor)

        return ContentSavingLogsResponse(seen, totalPages, add, delete)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ContentSavingLogsResponse) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.totalPages)
        val serializers = ContentSavingLogsResponse.childSerializers
        // The stored serializers are cast to KSerializer<Any?> so the lists can be passed without
        // their element type, and they are written in the same order the sequential branch reads
        // them.
        output.encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<Any?>, value.add)
        output.encodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<Any?>, value.delete)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
