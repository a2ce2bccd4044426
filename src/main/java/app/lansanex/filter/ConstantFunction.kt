/*
 * Zero-argument function objects with fixed results: kind 0 returns a_2.B3(true) and every other
 * kind returns Unit, so DoNothing and DoNothingAlt behave alike.
 */
package app.lansanex.filter

import X6.a_2

class ConstantFunction(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> a_2.B3(true)
        else -> Unit
    }

    companion object {
        @JvmField
        val ReturnTrue = ConstantFunction(0)

        @JvmField
        val DoNothing = ConstantFunction(1)

        @JvmField
        val DoNothingAlt = ConstantFunction(2)
    }
}
