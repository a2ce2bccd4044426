/*
 * Pill regimens defined by pill, placebo and break day counts, from which pack size and cycle
 * length are derived; the companion maps a stored key back to its constant.
 */
package app.pills

import app.cycle.model.Transformer
import kotlin.math.max

enum class PillType(
        val key: String,
        val title: String,
        val pillsPeriod: Int,
        val placeboPeriod: Int,
        val breakPeriod: Int,
        val menstruationLength: Int = max(placeboPeriod, breakPeriod)) {
    P21(key = "21", title = "21", pillsPeriod = 21, placeboPeriod = 0, breakPeriod = 7),
    P21_7(key = "21_7", title = "21+7", pillsPeriod = 21, placeboPeriod = 7, breakPeriod = 0),
    P24(key = "24", title = "24", pillsPeriod = 24, placeboPeriod = 0, breakPeriod = 4),
    P24_4(key = "24_4", title = "24+4", pillsPeriod = 24, placeboPeriod = 4, breakPeriod = 0),
    /**
     * With no placebo or break days, the default max would be 0, so 4 is set explicitly.
     */
    P28(key = "28", title = "28", pillsPeriod = 28, placeboPeriod = 0, breakPeriod = 0, menstruationLength = 4),
    P91(key = "91", title = "91", pillsPeriod = 84, placeboPeriod = 7, breakPeriod = 0);

    val hasPlaceboPeriod = placeboPeriod > 0
    val hasBreakPeriod = breakPeriod > 0
    val packSize = pillsPeriod + placeboPeriod
    /**
     * Example: P91 gives packSize 84 + 7 = 91 and cycleLength 91 + 0 = 91.
     */
    val cycleLength = packSize + breakPeriod

    companion object : Transformer<Any?, Any> {
        fun findByKey(key: String) = values().first { it.key == key }
        /**
         * Throws if the value is not a String or matches no key.
         */
        override fun transform(value: Any?): Any = findByKey(value as String)
    }
}
