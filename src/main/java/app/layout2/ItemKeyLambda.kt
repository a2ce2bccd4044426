/*
 * Returns p2.g() as the result; the first argument is never read.
 */
package app.layout2

import app.layout2.Q0_2

object ItemKeyLambda : Function2<g0.e_2, Q0_2, Any?> {
    override fun invoke(p1: g0.e_2, p2: Q0_2): Any? {
        return p2.g()
    }
}
