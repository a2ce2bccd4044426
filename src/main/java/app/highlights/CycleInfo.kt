package app.highlights

import H2.K_2
import kotlinx.serialization.Serializable

@Serializable(with = CycleInfoSerializer::class)
data class CycleInfo(
    val cycleDay: Int,
    val phaseDay: Int,
    val ovuDay: Int,
    val lastLutealDay: Int,
    val lastPeriodDay: Int,
    val cyclePhase: String,

    ) {
    // Used by the serializer: [seen] holds one bit per decoded field and all six must be set.
    constructor(
        seen: Int,
        cycleDay: Int,
        phaseDay: Int,
        ovuDay: Int,
        lastLutealDay: Int,
        lastPeriodDay: Int,
        cyclePhase: String?,
    ) : this(
        run {
            // 0x3f keeps the six field bits. Any clear bit sends the descriptor, mask and expected
            // 63 to K_2.R.
            if (63 != (seen and 0x3f)) {
                K_2.R(CycleInfoSerializer.descriptor, seen, 63)
            }
            // The check sits in the first argument, so it runs before the primary constructor. A
            // null cyclePhase fails its cast.
            cycleDay
        },
        phaseDay,
        ovuDay,
        lastLutealDay,
        lastPeriodDay,
        cyclePhase as String,
    )
}
