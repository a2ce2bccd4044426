/*
 * Produces a value on demand, with kind choosing the behaviour. Kind 0 copies the flag into a
 * callback and fires its c hook. Kind 1 passes the flag as text, through w.j0_2, to the holder.
 * Kind 2 maps a progress fraction to a PlanStep. Kinds 3 and above build a result through
 * X6.a_2.B3. The secondary constructor always produces kind 2.
 */
package app.ui2

import app.onboarding6.PlanStep
import java.time.LocalDate

class FlowSupplier(
    val kind: Int,
    val value: Any?,
    val flag: Boolean
) : Function0<Any?> {

    constructor(flag: Boolean, progress: app.content3.I0_2?) : this(2, progress, flag)

    override fun invoke(): Any? =
        when (kind) {
            0,
            1 -> {
                if (kind != 0) {
                    val holder = (value as H4.j_2).a
                    w.j0_2(flag.toString(), 18).invoke(holder.a)
                } else {
                    val callback: d.C_2 = value as BackCallback
                    callback.a = flag
                    // c is optional, and it is invoked only after a has been updated, so it sees
                    // the new flag.
                    callback.c?.invoke()
                }
                Unit
            }
            2 -> {
                val lastStep = ((value as X.t1_2).value as Number).toFloat()
                val f = lastStep
                // The ranges are tested in order, so shared edges go to the earlier step. For
                // example 0.37 gives the first case, 0.7 gives HealthConditions and 0.99 gives
                // PersonalizingContent. Values above 0.99, negative values and NaN fall through to
                // Done.
                if (f in 0.0f..0.37f) {
                    if (!flag) PlanStep.CyclePredictions else PlanStep.SettingUpDradario
                } else if (f in 0.37f..0.7f) {
                    PlanStep.HealthConditions
                } else if (f in 0.7f..0.99f) {
                    PlanStep.PersonalizingContent
                } else {
                    PlanStep.Done
                }
            }
            else -> createResult()
        }

    /**
     * Kind 3 expects a LocalDate in value and every other kind a String; both are passed on with
     * the flag.
     */
    fun createResult() =
        if (kind == 3) {
            val start = value as LocalDate
            X6.a_2.B3(
                start,
                flag
            )
        } else {
            val text = value as String
            X6.a_2.B3(
                text,
                flag
            )
        }
}
