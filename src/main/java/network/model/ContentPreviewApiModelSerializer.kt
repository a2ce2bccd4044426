/*
 * Converts ContentPreviewApiModel to and from a four-element structure keyed id, type, liked_at
 * and parameters. The descriptor fixes the element indices 0 to 3, and childSerializers,
 * deserialize and serialize all address elements by those same indices, so the four must stay in
 * step. Decoding collects each element into a local slot and records it in a bit mask. It builds
 * the model only once every bit is set. Encoding writes the elements back in index order.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement

object ContentPreviewApiModelSerializer : GeneratedSerializer<ContentPreviewApiModel> {
    /**
     * The parameters element is kept as a raw JsonElement, so its inner shape is not checked here;
     * liked_at is the only element whose value may be null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tech.torravel.mia.data.network.model.ContentPreviewApiModel") {
        element("id", String.serializer().descriptor)
        element("type", String.serializer().descriptor)
        element("liked_at", String.serializer().nullable.descriptor)
        element("parameters", JsonElement.serializer().descriptor)
    }

    /**
     * One serializer per descriptor element, in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer().nullable, JsonElement.serializer())

    override fun deserialize(decoder: Decoder): ContentPreviewApiModel {

        val desc = this.descriptor
        val input = decoder.beginStructure(desc)

        // Bit n marks that element n was read; 15 means all four were seen.
        var input_bit_mask = 0
        var input_slot_0: String? = null
        var markup_slot_1: String? = null
        var item_slot_2: String? = null
        var item_slot_3: JsonElement? = null
        var terminal : Boolean = false

        // Formats that decode elements in order skip the index loop
        if (input.decodeSequentially()) {
            input_slot_0 = input.decodeStringElement(desc, 0)
            markup_slot_1 = input.decodeStringElement(desc, 1)
            item_slot_2 = input.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
            item_slot_3 = input.decodeSerializableElement(desc, 3, JsonElement.serializer(), null)
            // Sequential formats deliver every element, so the mask is set full and terminal skips
            // the index loop below.
            input_bit_mask = 15
            terminal = true
        }

        while (!terminal)
        {
            // Keys may arrive in any order; each index decodes into its slot and sets its bit, and
            // any index other than 0 to 3 or DECODE_DONE throws.
            when(val input_index = input.decodeElementIndex(desc)) {

                CompositeDecoder.DECODE_DONE -> terminal = true

                0 -> {
                    input_slot_0 = input.decodeStringElement(desc, input_index)
                    input_bit_mask = input_bit_mask or 1

                }
                1 -> {
                    markup_slot_1 = input.decodeStringElement(desc, input_index)
                    input_bit_mask = input_bit_mask or 2

                }
                2 -> {
                    // A null value still sets bit 4, so liked_at counts as present when it is null
                    // but as missing when its key is absent.
                    item_slot_2 = input.decodeNullableSerializableElement(desc, input_index, String.serializer(), item_slot_2)
                    input_bit_mask = input_bit_mask or 4

                }
                3 -> {
                    item_slot_3 = input.decodeSerializableElement(desc, input_index, JsonElement.serializer(), item_slot_3)
                    input_bit_mask = input_bit_mask or 8

                }

                else -> throw SerializationException("An unknown field for index $input_index")
            }
        }

        input.endStructure(desc)

        // All four fields are required
        if ((input_bit_mask and 15) != 15) {
            // Example: input lacking type gives mask 1 or 4 or 8 = 13, which is not 15, so
            // decoding fails here instead of reaching the constructor.
            throwMissingFieldException(input_bit_mask, 15, desc)
        }

        // The mask check guarantees slots 0, 1 and 3 were assigned, so the non-null assertions
        // hold; likedAt passes through as read, null included.
        return ContentPreviewApiModel(id = input_slot_0!!, type = markup_slot_1!!, likedAt = item_slot_2, parameters = item_slot_3!!)
    }

    override fun serialize(encoder: Encoder, value: ContentPreviewApiModel) {
        val output: CompositeEncoder
        val target = value
        val desc = this.descriptor
        output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, target.id)
        output.encodeStringElement(desc, 1, target.type)
        // A null likedAt is handed to the nullable encoder rather than skipped here.
        output.encodeNullableSerializableElement(desc, 2, String.serializer(), target.likedAt)
        output.encodeSerializableElement(desc, 3, JsonElement.serializer(), target.parameters)
        output.endStructure(desc)
    }
}
