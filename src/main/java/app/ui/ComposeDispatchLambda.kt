/*
 * Holds four untyped slots plus flags and a kind, and acts as a two-argument callback whose
 * behaviour depends on kind. For kinds 0 to 18, render treats the arguments as a composer and a
 * change mask. It casts the slots to the types that kind's branch expects and forwards them to one
 * function. Kind 19 treats the arguments as a pointer change and a number, and turns the change's
 * coordinate into a position that it reports and stores. Each constructor only decides which
 * argument lands in which slot, so a constructor and its kind's branch must agree or the casts
 * throw at runtime.
 */
package app.ui

import java.time.LocalDate

class ComposeDispatchLambda : Function2<kotlin.Any?, kotlin.Any?, Unit> {
    val kind: Int
    val flags: Int
    val owner: kotlin.Any?
    val handler: kotlin.Any?
    val extra: kotlin.Any?
    val tail: kotlin.Any?

    constructor(flags: Int, owner: b1.k_2?, handler: Function1<*, *>?, extra: X.n0_2<*>?, tail: X.n0_2<*>?) {
        // Kind 19 lies outside 0..18, so this constructor feeds the pointer branch of invoke. That
        // branch reads owner as b1.k_2, handler as Function1, and extra and tail as X.n0_2.
        this.kind = 19
        this.flags = flags
        this.owner = owner
        this.handler = handler
        this.extra = extra
        this.tail = tail
    }

    /**
     * The four general constructors take kind from the caller and differ only in parameter order
     * and declared types. The slot that receives each value decides which argument position it
     * fills in render.
     */
    constructor(owner: kotlin.Any?, handler: kotlin.Any?, extra: kotlin.Any?, tail: kotlin.Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.handler = handler
        this.extra = extra
        this.tail = tail
        this.flags = flags
    }

    constructor(handler: kotlin.Any?, extra: kotlin.Any?, owner: Function0<*>?, tail: kotlin.Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.handler = handler
        this.extra = extra
        this.owner = owner
        this.tail = tail
        this.flags = flags
    }

    constructor(handler: kotlin.Any?, owner: Function0<*>?, extra: wb.g_2?, tail: wb.g_2?, flags: Int, kind: Int) {
        this.kind = kind
        this.handler = handler
        this.owner = owner
        this.extra = extra
        this.tail = tail
        this.flags = flags
    }

    constructor(owner: kotlin.Any?, tail: Function2<*, *, *>?, handler: wb.g_2?, extra: wb.g_2?, flags: Int, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.tail = tail
        this.handler = handler
        this.extra = extra
        this.flags = flags
    }

    constructor(handler: tf.c_2?, extra: app.layout2.Q0_2?, tail: Function1<*, *>?, owner: Function0<*>?, flags: Int) {
        // Kind 9 matches the render branch that passes handler, extra, tail and owner to tf.i_2.e
        // in that order.
        this.kind = 9
        this.handler = handler
        this.extra = extra
        this.tail = tail
        this.owner = owner
        this.flags = flags
    }

    /**
     * This is reached from invoke only for kinds 0 to 18. Kind 18, and any kind without its own
     * branch, goes to md.j_2.D.
     */
    fun render(composer: X.o_2?, changed: Int) {
        when (kind) {
            0 -> Pb.w_2.b(owner as Function0<*>?, handler as U1_2?, extra as v.e_2?, tail as Function2<*, *, *>?, composer, X.u_2.q(flags or 1))

            1 -> {
                val lambda = owner as f0.c_2
                // Here the low bit is ORed into the result of X.u_2.q, not into flags before the
                // call as the other branches do, so q receives the raw flags.
                val updatedFlags = X.u_2.q(flags) or 1
                lambda.c(handler, extra, tail, composer, updatedFlags)
            }

            2 -> X6.a_2.Q0(handler as String?, owner as Function0<*>?, extra as Function0<*>?, tail as Function2<*, *, *>?, composer, X.u_2.q(flags or 1))

            3 -> Xe.p_2.b(owner as LocalDate?, handler as fe.j_2?, extra as Xe.G_2?, tail as j0.r_2?, composer, X.u_2.q(flags or 1))

            4 -> Ze.m_2.b(owner as B.g0_2?, handler as Ze.f0_2?, extra as C.G_2?, tail as Ze.E_2?, composer, X.u_2.q(flags or 1))

            5 -> af.l_2.c(handler as af.p_2?, extra as C.G_2?, owner as Function0<*>?, tail as Function1<*, *>?, composer, X.u_2.q(flags or 1))

            6 -> P2.g_2.l(owner as course.video.E_2?, handler as Int?, extra as Function1<*, *>?, tail as Function1<*, *>?, composer, X.u_2.q(flags or 1))

            7 -> o3.g_2.b(owner as pf.i_2?, handler as F.O_2?, extra as Function1<*, *>?, tail as Function1<*, *>?, composer, X.u_2.q(flags or 1))

            8 -> sf.p_2.d(owner as ie.a_2?, tail as Function2<*, *, *>?, handler as Function2<*, *, *>?, extra as Function1<*, *>?, composer, X.u_2.q(flags or 1))

            9 -> tf.i_2.e(handler as tf.c_2?, extra as app.layout2.Q0_2?, tail as Function1<*, *>?, owner as Function0<*>?, composer, X.u_2.q(flags or 1))

            10 -> V3.s_2.f(handler as String?, extra as String?, owner as Function0<*>?, tail as j0.r_2?, composer, X.u_2.q(flags or 1))

            11 -> W6.v_2.p(owner as if_.k_2?, tail as Function2<*, *, *>?, handler as Function1<*, *>?, extra as Function2<*, *, *>?, composer, X.u_2.q(flags or 1))

            12 -> W6.v_2.g(owner as wf.p0_2?, handler as wf.h0_2?, extra as Function1<*, *>?, tail as Function2<*, *, *>?, composer, X.u_2.q(flags or 1))

            13 -> X6.a_2.q0(owner as qh.c_2?, handler as qh.c_2?, extra as ia.m_2?, tail as Function1<*, *>?, composer, X.u_2.q(flags or 1))

            14 -> X6.a_2.t1(owner as qh.c_2?, handler as qh.c_2?, extra as bg.g_2?, tail as Function1<*, *>?, composer, X.u_2.q(flags or 1))

            15 -> Xf.j_2.c(handler as Xf.o_2?, owner as Function0<*>?, extra as Function1<*, *>?, tail as Function0<*>?, composer, X.u_2.q(flags or 1))

            16 -> X6.a_2.m0(owner as xf.e_2?, handler as oe.j_2?, extra as Function1<*, *>?, tail as Function1<*, *>?, composer, X.u_2.q(flags or 1))

            17 -> X6.a_2.F(handler as LocalDate?, owner as Function0<*>?, extra as Function1<*, *>?, tail as Function2<*, *, *>?, composer, X.u_2.q(flags or 1))

            else -> md.j_2.D(handler as fe.o_2?, owner as Function0<*>?, extra as Function0<*>?, tail as Function0<*>?, composer, X.u_2.q(flags or 1))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: kotlin.Any?, arg2: kotlin.Any?) {
        // Kinds 0..18 draw content; any other kind handles a pointer change.
        when (kind) {
            in 0..18 -> render(arg1 as X.o_2?, (arg2 as Number).toInt())

            else -> {
                // arg1 must be a C0.t_2 and arg2 a non-null Number, or the casts throw; the
                // numeric argument is converted but its value is not kept.
                val change = arg1 as C0.t_2
                (arg2 as Number).toFloat()
                change.a()
                val coordinate = p0.c_2.d(change.c)
                val sizeState = extra as X.n0_2<*>
                // The coordinate is passed to Ob.p_2.f with 0 and an extent taken from the a field
                // of the size value held in extra. The next line computes that same extent again
                // for the conversion.
                val clamped = Ob.p_2.f(coordinate, 0.0f, p0.f_2.d((sizeState.value as p0.f_2).a))
                val extent = p0.f_2.d((sizeState.value as p0.f_2).a)
                val converter = owner as b1.k_2
                // z1 builds the result from the bounded coordinate, the extent, flags and the
                // owner converter. handler receives it through toInt(), and tail's value receives
                // it unconverted.
                val position = X6.a_2.z1(clamped, extent, flags, converter)
                (handler as Function1<kotlin.Any?, kotlin.Any?>).invoke(position.toInt())
                (tail as X.n0_2<kotlin.Any?>).value = position
            }
        }
    }
}
