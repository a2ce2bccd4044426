package app.birthyear

import P3.E_2
import X.w1_2
import app.util2.UiHelpers

class ValueProviderLambda(
    private val kind: Int,
    private val initialYear: Int?
) : () -> Any {

    override fun invoke(): Any {
        // Only kind 1 returns yearValueOf. Every other kind builds a new state through E_2.z.
        return when (kind) {
            1 -> {
                UiHelpers.yearValueOf(initialYear)
            }

            else -> {
                createYearState()
            }
        }
    }

    private fun createYearState() = E_2.z(initialYear, w1_2.a)

}
