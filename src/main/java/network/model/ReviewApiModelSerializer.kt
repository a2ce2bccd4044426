/*
 * Converts ReviewApiModel to and from a five-element structure keyed id, rating, review_text,
 * reviewer_name and date, where rating is an Int and the rest are strings. Indices 0 to 4 from the
 * descriptor are shared by childSerializers, deserialize and serialize. Decoding reads elements
 * into slots and sets one mask bit per element. It builds the model only once all five bits are
 * present. Encoding writes each property at its index in order, and no element is nullable.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ReviewApiModelSerializer : GeneratedSerializer<ReviewApiModel> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "tech.torravel.mia.data.network.model.ReviewApiModel"
    ) {
        element("id", String.serializer().descriptor)
        element("rating", Int.serializer().descriptor)
        element("review_text", String.serializer().descriptor)
        element("reviewer_name", String.serializer().descriptor)
        element("date", String.serializer().descriptor)
    }

    /**
     * Must match the descriptor order: index 1 is the Int serializer for rating.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer()
        )

    override fun deserialize(decoder: Decoder): ReviewApiModel {
        val desc = descriptor
        val input = decoder.beginStructure(desc)

        var inputBitMask = 0
        var slot0: String? = null
        // Starts at 0, but an absent rating leaves bit 2 unset and fails the mask check, so 0
        // never stands in for a missing rating.
        var slot1: Int = 0
        var slot2: String? = null
        var slot3: String? = null
        var slot4: String? = null
        var terminal = false

        // Formats that decode elements in order skip the index loop
        if (input.decodeSequentially()) {
            slot0 = input.decodeStringElement(desc, 0)
            slot1 = input.decodeIntElement(desc, 1)
            slot2 = input.decodeStringElement(desc, 2)
            slot3 = input.decodeStringElement(desc, 3)
            slot4 = input.decodeStringElement(desc, 4)
            // 31 is the five bits 1, 2, 4, 8 and 16, so the sequential path counts every element
            // as read.
            inputBitMask = 31
            terminal = true
        }

        while (!terminal) {
            // Keys may come in any order; each case stores its slot and sets its bit, and indices
            // other than 0 to 4 or DECODE_DONE throw.
            when (val slotIdx = input.decodeElementIndex(desc)) {

                CompositeDecoder.DECODE_DONE -> terminal = true

                0 -> {
                    slot0 = input.decodeStringElement(desc, slotIdx)
                    inputBitMask = inputBitMask or 1
                }

                1 -> {
                    slot1 = input.decodeIntElement(desc, slotIdx)
                    inputBitMask = inputBitMask or 2
                }

                2 -> {
                    slot2 = input.decodeStringElement(desc, slotIdx)
                    inputBitMask = inputBitMask or 4
                }

                3 -> {
                    slot3 = input.decodeStringElement(desc, slotIdx)
                    inputBitMask = inputBitMask or 8
                }

                4 -> {
                    slot4 = input.decodeStringElement(desc, slotIdx)
                    inputBitMask = inputBitMask or 16
                }

                else -> throw SerializationException("An unknown field for index $slotIdx")
            }
        }

        input.endStructure(desc)

        // All five fields are required
        if ((inputBitMask and 31) != 31) {
            // Example: without date the mask is 1 or 2 or 4 or 8 = 15, which differs from 31, so
            // decoding stops here.
            throwMissingFieldException(inputBitMask, 31, desc)
        }

        // Slots follow descriptor order; the assertions hold because every bit was checked above.
        return ReviewApiModel(
            id = slot0!!,
            rating = slot1,
            reviewText = slot2!!,
            reviewerName = slot3!!,
            date = slot4!!
        )
    }

    /**
     * Writes all five elements unconditionally in index order, matching the descriptor the decoder
     * uses.
     */
    override fun serialize(encoder: Encoder, value: ReviewApiModel) {
        val safeVal = value
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, safeVal.id)
        output.encodeIntElement(desc, 1, safeVal.rating)
        output.encodeStringElement(desc, 2, safeVal.reviewText)
        output.encodeStringElement(desc, 3, safeVal.reviewerName)
        output.encodeStringElement(desc, 4, safeVal.date)
        output.endStructure(desc)
    }
}
