/*
 * Converts a SymptomLogsSetApiModel to and from a structure with two required list elements, "add"
 * and "delete". The element serializers are taken from SymptomLogsSetApiModel.childSerializers,
 * which this object and the model share. Decoding reads the elements either in declared order or
 * by index, noting each one seen in a bit mask. It then builds the model from the two lists.
 * Encoding always writes "add" and then "delete".
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SymptomLogsSetApiModelSerializer : GeneratedSerializer<SymptomLogsSetApiModel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tech.torravel.mia.data.network.model.SymptomLogsSetApiModel", this, 2).apply {
        // Descriptor index 0 is "add" and index 1 is "delete"; the serializer array and the
        // constructor arguments rely on this order.
        addElement("add", false)
        addElement("delete", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Returns the shared serializers by position, so the model's array must list the "add"
        // serializer first.
        val serializers = SymptomLogsSetApiModel.childSerializers
        return arrayOf(serializers[0], serializers[1])
    }

    override fun deserialize(decoder: Decoder): SymptomLogsSetApiModel {
        val input = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        // The locals use List<*> because the element type is fixed only by the shared serializers;
        // they are cast again when the model is built.
        var local0: List<*>? = null
        var local1: List<*>? = null
        val serializers = SymptomLogsSetApiModel.childSerializers
        if (input.decodeSequentially()) {
            // The current local is passed as the previous value. On the sequential path it is
            // still null, so the decoder has nothing to merge with.
            local0 = input.decodeSerializableElement(descriptor, 0, serializers[0], local0) as List<*>?
            bitMask0 = 1
            local1 = input.decodeSerializableElement(descriptor, 1, serializers[1], local1) as List<*>?
            bitMask0 = bitMask0 or 2
        } else {
            var done0 = false
            while (!done0) {
                // Any index outside 0 and 1 throws UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> done0 = true
                    0 -> {
                        // If "add" appears twice, the list read first is passed as the previous
                        // value, so the decoder may merge with it or replace it.
                        local0 = input.decodeSerializableElement(descriptor, 0, serializers[0], local0) as List<*>?
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        local1 = input.decodeSerializableElement(descriptor, 1, serializers[1], local1) as List<*>?
                        bitMask0 = bitMask0 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // A missing element leaves its local null, and casting null to a non-null List throws. As
        // a result, decoding fails unless both keys arrive.
        @Suppress("UNCHECKED_CAST")
        return SymptomLogsSetApiModel(added = local0 as List<Nothing>, deleted = local1 as List<Nothing>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SymptomLogsSetApiModel) {
        val output = encoder.beginStructure(descriptor)
        val serializers = SymptomLogsSetApiModel.childSerializers
        // Casting to KSerializer<Any?> lets a serializer whose element type is unknown here accept
        // the property value.
        output.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<Any?>, value.added)
        output.encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<Any?>, value.deleted)
        output.endStructure(descriptor)
    }

    /**
     * The model takes no type parameters, so there are no parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
