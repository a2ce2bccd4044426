package app.highlights

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
@SerialName("tech.torravel.mia.flutter.CycleInfo")
data class CycleInfo(
    val cycleDay: Int,
    val phaseDay: Int,
    val ovuDay: Int,
    val lastLutealDay: Int,
    val lastPeriodDay: Int,
    val cyclePhase: String,

    ) {
    // Used by the serializer: [seen] holds one bit per decoded field and all six must be set.
    @OptIn(InternalSerializationApi::class)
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
            // 0x3f keeps the six field bits. Any clear bit reports the missing fields.
            if (63 != (seen and 0x3f)) {
                throwMissingFieldException(seen, 63, serializer().descriptor)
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
