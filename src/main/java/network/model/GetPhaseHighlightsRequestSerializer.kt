/*
 * Converts CycleContext to and from any kotlinx.serialization format under six serial names that
 * differ from the model's property names. For example, first_session carries isPremium and
 * funnel_topic carries locale. The descriptor, childSerializers, deserialize and serialize share
 * one index order, zero to five, and must change together. Decoding reads elements either in
 * sequence or by reported key, and records each index read in a bit mask passed to the
 * CycleContext constructor. Encoding writes all six elements in order.
 */
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GetPhaseHighlightsRequestSerializer : GeneratedSerializer<CycleContext> {
    /**
     * The descriptor is built once. Each name is paired with the childSerializers entry at the
     * same index, and all six elements are marked non-optional.
     */
    public override val descriptor: SerialDescriptor = run {
        val elementsAndAnnotations = mutableListOf<Pair<String, Boolean>>()
        elementsAndAnnotations.apply {
            add("cycle_phase" to false)
            add("phase_day" to false)
            add("user_goal" to false)
            add("exclude_adult_content" to false)
            add("first_session" to false)
            add("funnel_topic" to false)
        }

        buildClassSerialDescriptor("tech.torravel.mia.data.network.model.GetPhaseHighlightsRequest") {
            val elementsTypes = childSerializers()
            elementsAndAnnotations.forEachIndexed { index, (elementName, isOptional) ->
                element(elementName, elementsTypes[index].descriptor, isOptional = isOptional)
            }
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Index 1 is an Int and index 5 is the only nullable element. Unlike the content-collection
     * serializer, nothing is taken from a shared array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val elementsSerializers = mutableListOf<KSerializer<*>>()

        elementsSerializers.apply {
            add(String.serializer())
            add(Int.serializer())
            add(String.serializer())
            add(Boolean.serializer())
            add(Boolean.serializer())
            add(String.serializer().nullable)
        }
        return elementsSerializers.toTypedArray()
    }

    public override fun deserialize(decoder: Decoder): CycleContext {
        var cyclePhase: String? = null
        // cycleDay starts at 0 and the two Booleans at false, and those values remain when a key
        // is absent. Mask bits 1, 3 and 4 show whether those elements were actually read.
        var cycleDay: Int = 0
        var userGoal: String? = null
        var excludeAdultContent: Boolean = false
        var isPremium: Boolean = false
        var locale: String? = null
        val input = decoder.beginStructure(descriptor)
        // With all six elements read the mask is 0b111111, which is 63. If phase_day is missing it
        // is 63 - 2 = 61.
        var elementsDecodedBitMask = 0
        // Taken only when the decoder guarantees all six elements in index order.
        if (input.decodeSequentially()) {
            cyclePhase = input.decodeStringElement(descriptor, 0)
            elementsDecodedBitMask = 1 shl 0
            cycleDay = input.decodeIntElement(descriptor, 1)
            elementsDecodedBitMask = (1 shl 1) or elementsDecodedBitMask
            userGoal = input.decodeStringElement(descriptor, 2)
            elementsDecodedBitMask = (1 shl 2) or elementsDecodedBitMask
            excludeAdultContent = input.decodeBooleanElement(descriptor, 3)
            elementsDecodedBitMask = (1 shl 3) or elementsDecodedBitMask
            isPremium = input.decodeBooleanElement(descriptor, 4)
            elementsDecodedBitMask = (1 shl 4) or elementsDecodedBitMask
            // funnel_topic may be null. locale starts as null and is passed as the previous value.
            locale = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), locale) as String?
            elementsDecodedBitMask = (1 shl 5) or elementsDecodedBitMask
        } else {
            // Handles any key order and any subset of keys; a repeated key overwrites the earlier
            // value.
            loop@while (true) {
                val elementIndex = input.decodeElementIndex(descriptor = descriptor)
                when (elementIndex) {
                    0 -> {
                        cyclePhase = input.decodeStringElement(descriptor, 0)
                        elementsDecodedBitMask = (1 shl 0) or elementsDecodedBitMask
                    }
                    1 -> {
                        cycleDay = input.decodeIntElement(descriptor, 1)
                        elementsDecodedBitMask = (1 shl 1) or elementsDecodedBitMask
                    }
                    2 -> {
                        userGoal = input.decodeStringElement(descriptor, 2)
                        elementsDecodedBitMask = (1 shl 2) or elementsDecodedBitMask
                    }
                    3 -> {
                        excludeAdultContent = input.decodeBooleanElement(descriptor, 3)
                        elementsDecodedBitMask = (1 shl 3) or elementsDecodedBitMask
                    }
                    4 -> {
                        isPremium = input.decodeBooleanElement(descriptor, 4)
                        elementsDecodedBitMask = (1 shl 4) or elementsDecodedBitMask
                    }
                    5 -> {
                        locale = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), locale) as String?
                        elementsDecodedBitMask = (1 shl 5) or elementsDecodedBitMask
                    }
                    // DECODE_DONE stops the loop, and any index other than 0 to 5 raises
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        input.endStructure(descriptor)

        // The bit mask comes first, then the six values in descriptor order.
        return CycleContext(elementsDecodedBitMask, cyclePhase, cycleDay, userGoal, excludeAdultContent, isPremium, locale)
    }

    /**
     * Writes all six elements from the model's properties in index order, encoding locale as a
     * nullable string.
     */
    public override fun serialize(encoder: Encoder, `value`: CycleContext): Unit {
        val output = encoder.beginStructure(descriptor)

        output.encodeStringElement(descriptor, 0, value.cyclePhase)
        output.encodeIntElement(descriptor, 1, value.cycleDay)
        output.encodeStringElement(descriptor, 2, value.userGoal)
        output.encodeBooleanElement(descriptor, 3, value.excludeAdultContent)
        output.encodeBooleanElement(descriptor, 4, value.isPremium)
        output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.locale)
        output.endStructure(descriptor)
    }
}
