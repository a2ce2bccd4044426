/*
 * Derives a float from rimPx and border, wraps it with border and shader, and passes it with the
 * receiver to N0.s_2.d.a.
 */
package app.layout2

class ShaderDrawLambda(private val rimPx: Float, private val border: Ob.f_2, private val shader: Int) : Function1<N0.x_2, Unit> {
    override fun invoke(p: N0.x_2) {
        val info = N0.g_2((Ob.p_2.j(rimPx, border) as Number).toFloat(), border, shader)
        N0.s_2.d.a(p, info)
    }
}
