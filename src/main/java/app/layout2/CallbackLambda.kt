/*
 * Runs one owner callback by mode: q0 for 0, p0 for 1, and otherwise b0, but only when a0 is true.
 * Null callbacks are skipped.
 */
package app.layout2

import app.layout2.I_2

class CallbackLambda(private val owner: I_2, private val mode: Int) : Function1<p0.c_2, Unit> {
    override fun invoke(p: p0.c_2) {
        invokeCallback(p.a)
    }

    private fun invokeCallback(id: Long) {
        when (mode) {
            0 -> owner.q0?.invoke()
            1 -> owner.p0?.invoke()
            else -> if (owner.a0) owner.b0.invoke()
        }
    }
}
