/*
 * Builds a new object from p1 on each call: a Q0_2 in mode 0, a P3.E_2.z result in mode 1, and an
 * X6.a_2.B3 result otherwise.
 */
package app.layout2

import X.w1_2
import app.layout2.Q0_2

class FactoryLambda(
    private val p1: Int,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> Q0_2(p1)
            1 -> P3.E_2.z(p1, w1_2.a)
            else -> X6.a_2.B3(p1)
        }
    }
}
