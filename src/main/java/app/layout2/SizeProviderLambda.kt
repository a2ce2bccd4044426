/*
 * Returns U.a.e() of p1 as a Float in mode 0, and U.d.e() as a Float in any other mode.
 */
package app.layout2

import app.layout2.N0_2

class SizeProviderLambda(
    private val p1: N0_2,
    private val mode: Int
) : Function0<Float> {
    override fun invoke(): Float {
        return if (mode == 0) {
            p1.U.a.e().toFloat()
        } else {
            p1.U.d.e().toFloat()
        }
    }
}
