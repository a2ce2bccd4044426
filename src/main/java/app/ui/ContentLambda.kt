/*
 * Acts as composable content with two modes fixed by the constructor. Kind 0 forwards every stored
 * value to Z0_2.m. Kind 1 builds a modifier from the callback and forwards the other values to
 * V3.s_2.o. Both constructors fill the same fields in different orders, and invoke casts each
 * field back to the type its constructor accepted, so constructor and branch must stay in step.
 */
package app.ui

import kotlin.ranges.IntRange

class ContentLambda : Function2<X.o_2?, Int, Unit> {
    val kind: Int
    val target: Any?
    val longValue: Long
    val callback: Function1<*, *>?
    val handler: Any?
    val extra: Any?
    val payload: Any?
    val tail: Any?
    val flags: Int

    constructor(
        target: j0.r_2?,
        longValue: Long,
        callback: Function1<*, *>?,
        handler: K2_2?,
        extra: V.u_2?,
        payload: IntRange?,
        tail: c0_2?,
        flags: Int
    ) {
        this.kind = 0
        this.target = target
        this.longValue = longValue
        this.callback = callback
        this.handler = handler
        this.extra = extra
        this.payload = payload
        this.tail = tail
        this.flags = flags
    }

    constructor(
        callback: Function1<*, *>?,
        target: V0.H_2?,
        handler: Function1<*, *>?,
        longValue: Long,
        extra: Function1<*, *>?,
        payload: String?,
        flags: Int,
        tail: Function0<*>?
    ) {
        this.kind = 1
        this.callback = callback
        this.target = target
        this.handler = handler
        this.longValue = longValue
        this.extra = extra
        this.payload = payload
        this.flags = flags
        this.tail = tail
    }

    override fun invoke(composer: X.o_2?, changed: Int) {
        when (this.kind) {
            0 -> {
                val updatedFlags = X.u_2.q(flags or 1)
                Z0_2.m(
                    target as j0.r_2?,
                    longValue,
                    callback,
                    handler as K2_2?,
                    extra as V.u_2?,
                    payload as IntRange?,
                    tail as c0_2?,
                    composer,
                    updatedFlags
                )
            }

            else -> {
                // When the masked change bits equal 2 and A() reports the composer may skip, P()
                // is called and nothing is emitted; any other mask value always runs the body.
                if ((changed and 0xb) == 2) {
                    val skipping = composer as X.s_2
                    if (skipping.A()) {
                        skipping.P()
                        return
                    }
                }
                val modifier = j0.o_2.b
                val s = composer as X.s_2
                // This fixed key opens a group that s.r(false) closes once the handler is
                // resolved; the open and close must stay paired.
                s.V(1490608727)
                val callbackChanged = s.g(callback)
                val remembered = s.K()
                // jd.a_2.e rebuilds the wrapper when g reports that callback changed or when the
                // slot read by K() holds the X.n_2.a marker; otherwise the remembered wrapper is
                // reused.
                val updatedHandler = (if (callbackChanged || remembered === X.n_2.a) jd.a_2.e(19, callback, s) else remembered) as Function1<*, *>?
                s.r(false)
                val positioned = androidx.compose.ui.layout.a_2.j(modifier, updatedHandler)
                // Here flags is passed as a plain value, not through X.u_2.q, and the modifier
                // built from the resolved handler follows it.
                V3.s_2.o(
                    target as V0.H_2?,
                    handler as Function1<*, *>?,
                    longValue,
                    extra as Function1<*, *>?,
                    payload as String?,
                    flags,
                    positioned,
                    tail as Function0<*>?,
                    s,
                    0,
                    0
                )
            }
        }
    }
}
