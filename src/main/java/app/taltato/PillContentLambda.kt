/*
 * Compose calls this to rerun PillContent with the captured pill type and modifier. Before passing
 * on the stored flags, it sets their lowest bit and runs them through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.taltato

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.pills.PillType

class PillContentLambda(
    val pillType: PillType,
    val modifier: ga.d_2,
    val changedFlags: Int,
    val index: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        PillContent(pillType, modifier, composer, updateChangedFlags(changedFlags or 0x1))
    }
}
