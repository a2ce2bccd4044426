/*
 * Reads and writes MenstruationSyncApiModel as a two-element structure whose "add" and "delete"
 * keys each hold a list of DayLogApiModel. Both elements are required. Decoding marks each key
 * read in a two-bit mask and throws if either is absent; an empty list still counts as present.
 * The descriptor, the child serializers and every encode and decode call share the numbering 0 for
 * add and 1 for delete.
 */
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MenstruationSyncApiModelSerializer : GeneratedSerializer<MenstruationSyncApiModel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.MenstruationSyncApiModel", this, 2).apply {
            addElement("add", false)
            addElement("delete", false)
        }

    /**
     * The descriptor takes element n's descriptor from entry n, so both entries are list
     * serializers in the same order as the addElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ListSerializer(DayLogApiModel.serializer()),
        ListSerializer(DayLogApiModel.serializer()),
    )

    override fun deserialize(decoder: Decoder): MenstruationSyncApiModel {
        val decoderStructure = decoder.beginStructure(descriptor)
        var add: List<DayLogApiModel>? = null
        var delete: List<DayLogApiModel>? = null
        // Bit n is set once element n has been read
        var seen = 0
        // In the sequential path both lists are read in index order with no earlier value, and the
        // mask is set straight to 3, meaning both bits are set.
        if (decoderStructure.decodeSequentially()) {
            add = decoderStructure.decodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = ListSerializer(DayLogApiModel.serializer()),
                previousValue = null,
            )
            delete = decoderStructure.decodeSerializableElement(
                descriptor = descriptor,
                index = 1,
                deserializer = ListSerializer(DayLogApiModel.serializer()),
                previousValue = null,
            )
            seen = 3
        } else {
            // Here keys come in any order. Each arm hands the list already read, if any, to the
            // list serializer as previousValue when a key repeats.
            while (true) {
                when (val index = decoderStructure.decodeElementIndex(descriptor)) {
                    0 -> {
                        add = decoderStructure.decodeSerializableElement(
                            descriptor = descriptor,
                            index = index,
                            deserializer = ListSerializer(DayLogApiModel.serializer()),
                            previousValue = add,
                        )
                        seen = seen or 1
                    }

                    1 -> {
                        delete = decoderStructure.decodeSerializableElement(
                            descriptor = descriptor,
                            index = index,
                            deserializer = ListSerializer(DayLogApiModel.serializer()),
                            previousValue = delete,
                        )
                        seen = seen or 2
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoderStructure.endStructure(descriptor)
        // Example: a body with only "add" gives seen = 1, and 1 and 3 = 1. That is not 3, so this
        // throws for "delete" before the !! below can run on a null list.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return MenstruationSyncApiModel(add!!, delete!!)
    }

    override fun serialize(encoder: Encoder, value: MenstruationSyncApiModel) {
        // The structure is opened and closed by hand here, so endStructure must stay after both
        // elements are written, with add at index 0 and delete at index 1.
        val encodeStructure = encoder.beginStructure(descriptor = descriptor)
        encodeStructure.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = ListSerializer(DayLogApiModel.serializer()),
            value = value.add,
        )
        encodeStructure.encodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = ListSerializer(DayLogApiModel.serializer()),
            value = value.delete,
        )
        encodeStructure.endStructure(descriptor = descriptor)
    }
}
