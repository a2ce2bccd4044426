/*
 * Maps GetSymptomHighlightsRequest to a four-element structure with keys user_goal, cycle_phase,
 * symptoms and exclude_adult_content. The symptoms element takes its serializer from index 2 of
 * GetSymptomHighlightsRequest.serializers in four places: the descriptor, childSerializers,
 * decoding and encoding. Decoding fills local slots and marks each one in a bit mask. It builds
 * the request only when all four bits are set. Encoding writes the fields back in the same index
 * order.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object GetSymptomHighlightsRequestSerializer :
    GeneratedSerializer<GetSymptomHighlightsRequest> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "tech.torravel.mia.data.network.model.GetSymptomHighlightsRequest"
    ) {
        element("user_goal", String.serializer().descriptor)
        element("cycle_phase", String.serializer().descriptor)
        // That entry must serialize a Set<String>, since decoding and encoding cast it to
        // KSerializer<Set<String>> without a check.
        element("symptoms", GetSymptomHighlightsRequest.serializers[2].descriptor)
        element("exclude_adult_content", Boolean.serializer().descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            GetSymptomHighlightsRequest.serializers[2],
            Boolean.serializer()
        )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): GetSymptomHighlightsRequest {
        val desc = descriptor
        val input = decoder.beginStructure(desc)

        // Read once per call and indexed at 2 wherever symptoms is decoded.
        val markupTypes = GetSymptomHighlightsRequest.serializers
        var inputBitMask = 0
        var slot0: String? = null
        var slot1: String? = null
        var slot2: Set<String>? = null
        // The false start value never reaches the request on its own: without bit 8 the mask check
        // below throws before the constructor runs.
        var slot3: Boolean = false
        var terminal = false

        // Formats that decode elements in order skip the index loop
        if (input.decodeSequentially()) {
            slot0 = input.decodeStringElement(desc, 0)
            slot1 = input.decodeStringElement(desc, 1)
            slot2 = input.decodeSerializableElement(
                desc,
                2,
                markupTypes[2] as KSerializer<Set<String>>,
                null
            )
            slot3 = input.decodeBooleanElement(desc, 3)
            // 15 is bits 1, 2, 4 and 8 together, marking all four elements as read so the loop is
            // skipped.
            inputBitMask = 15
            terminal = true
        }

        while (!terminal) {
            // Handles keys in any order; an index outside 0 to 3 that is not DECODE_DONE throws
            // UnknownFieldException.
            when (val slotIdx = input.decodeElementIndex(desc)) {

                CompositeDecoder.DECODE_DONE -> terminal = true

                0 -> {
                    slot0 = input.decodeStringElement(desc, slotIdx)
                    inputBitMask = inputBitMask or 1
                }

                1 -> {
                    slot1 = input.decodeStringElement(desc, slotIdx)
                    inputBitMask = inputBitMask or 2
                }

                2 -> {
                    slot2 = input.decodeSerializableElement(
                        desc,
                        slotIdx,
                        markupTypes[2] as KSerializer<Set<String>>,
                        slot2
                    )
                    inputBitMask = inputBitMask or 4
                }

                3 -> {
                    slot3 = input.decodeBooleanElement(desc, slotIdx)
                    inputBitMask = inputBitMask or 8
                }

                else -> throw UnknownFieldException(slotIdx)
            }
        }

        input.endStructure(desc)

        // All four fields are required
        if ((inputBitMask and 15) != 15) {
            // Example: a body with only user_goal and symptoms yields mask 1 or 4 = 5, which is
            // not 15, so this throws instead of building a partial request.
            throwMissingFieldException(inputBitMask, 15, desc)
        }

        // Slot order follows the descriptor, so slot0 becomes userGoal and slot1 cyclePhase; the
        // mask check guarantees the asserted slots are set.
        return GetSymptomHighlightsRequest(
            userGoal = slot0!!,
            cyclePhase = slot1!!,
            symptoms = slot2!!,
            excludeAdultContent = slot3,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(
        encoder: Encoder,
        value: GetSymptomHighlightsRequest,
    ) {
        val safeVal = value
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Same array entry as in decoding, so a set written here is read back with the same
        // element serializer.
        val markupTypes = GetSymptomHighlightsRequest.serializers
        output.encodeStringElement(desc, 0, safeVal.userGoal)
        output.encodeStringElement(desc, 1, safeVal.cyclePhase)
        output.encodeSerializableElement(desc, 2, markupTypes[2] as KSerializer<Set<String>>, safeVal.symptoms)
        output.encodeBooleanElement(desc, 3, safeVal.excludeAdultContent,)
        output.endStructure(desc)
    }

}
