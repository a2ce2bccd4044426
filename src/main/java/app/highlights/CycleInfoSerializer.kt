/*
 * Turns CycleInfo into six structure elements and back, at fixed indices 0 to 5 in the order
 * cycleDay, phaseDay, ovuDay, lastLutealDay, lastPeriodDay, cyclePhase. The descriptor declares
 * those names in that order, and both deserialize and serialize address elements by the same
 * indices, so all three must change together. When reading, each decoded field sets one bit of a
 * mask. The CycleInfo constructor that takes the mask throws when any of the six bits is clear, so
 * no field is optional.
 */
package app.highlights

import ic.o_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import lc.G_2
import lc.N_2
import lc.j0_2
import lc.l0_2
import lc.x0_2

object CycleInfoSerializer : G_2<CycleInfo> {
    override val descriptor: SerialDescriptor = l0_2("tech.torravel.mia.flutter.CycleInfo", this, 6).apply {

        this.b("cycleDay", false)

        this.b("phaseDay", false)

        this.b("ovuDay", false)

        this.b("lastLutealDay", false)

        this.b("lastPeriodDay", false)

        this.b("cyclePhase", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val intSerializer = N_2.a
        return arrayOf(intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, x0_2.a)
    }

    override fun deserialize(decoder: Decoder): CycleInfo {
        return decoder.beginStructure(descriptor).run {
            var cycleDay = 0

            var phaseDay = 0

            var ovuDay = 0

            var lastLutealDay = 0

            var lastPeriodDay = 0

            var cyclePhase: String? = null

            var index: Int
            var bitMask = 0
            // In sequential mode the decoder yields every element in index order, so all six are
            // read directly and the mask is set to 63, which has all six bits set.
            if(decodeSequentially()) {

                cycleDay = decodeIntElement(descriptor, 0)

                phaseDay = decodeIntElement(descriptor, 1)

                ovuDay = decodeIntElement(descriptor, 2)

                lastLutealDay = decodeIntElement(descriptor, 3)

                lastPeriodDay = decodeIntElement(descriptor, 4)

                cyclePhase = decodeStringElement(descriptor, 5)

                bitMask = 63
            } else loop@while (true) {
                // Otherwise elements arrive in any order until -1. For example, indices 5, then 0
                // to 3, then -1 give a mask of 32+15 = 47 with bit 4 clear, so the constructor
                // reports lastPeriodDay missing. An index outside 0 to 5 throws with that index.
                when(decodeElementIndex(descriptor).also { index = it }) {
                    -1 -> break@loop
                    0 -> {
                        cycleDay = decodeIntElement(descriptor, 0)
                        bitMask = bitMask or (1 shl 0)
                    }
                    1 -> {
                        phaseDay = decodeIntElement(descriptor, 1)
                        bitMask = bitMask or (1 shl 1)
                    }
                    2 -> {
                        ovuDay = decodeIntElement(descriptor, 2)
                        bitMask = bitMask or (1 shl 2)
                    }
                    3 -> {
                        lastLutealDay = decodeIntElement(descriptor, 3)
                        bitMask = bitMask or (1 shl 3)
                    }
                    4 -> {
                        lastPeriodDay = decodeIntElement(descriptor, 4)
                        bitMask = bitMask or (1 shl 4)
                    }
                    5 -> {
                        cyclePhase = decodeStringElement(descriptor, 5)
                        bitMask = bitMask or (1 shl 5)
                    }
                    else -> throw o_2(index)
                }
            }

            endStructure(descriptor)

            CycleInfo(bitMask, cycleDay, phaseDay, ovuDay, lastLutealDay, lastPeriodDay, cyclePhase)
        }
    }

    override fun serialize(encoder: Encoder, value: CycleInfo) {
        encoder.beginStructure(descriptor).run {

            encodeIntElement(descriptor, 0, value.cycleDay)

            encodeIntElement(descriptor, 1, value.phaseDay)

            encodeIntElement(descriptor, 2, value.ovuDay)

            encodeIntElement(descriptor, 3, value.lastLutealDay)

            encodeIntElement(descriptor, 4, value.lastPeriodDay)

            encodeStringElement(descriptor, 5, value.cyclePhase)

            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = j0_2.b
}
