/*
 * Provides five shared one-argument callbacks, selected by kind and exposed as companion
 * singletons so callers reuse one instance each. Kind 4 and any higher kind wrap the argument's
 * int value in Q0_2. Kinds 0 through 3 return Unit.
 */
package app.layout2

class SharedLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            (arg as H0.L_2).a()
            Unit
        }

        1 -> Unit

        2 -> {
            (arg as Number).toLong()
            Unit
        }

        3 -> {
            N0.s_2.d.a(arg as N0.x_2, N0.g_2.d)
            Unit
        }

        else -> Q0_2((arg as Number).toInt())
    }

    companion object {
        @JvmField
        val clearAction = SharedLambda(0)

        @JvmField
        val noOpAction = SharedLambda(1)

        @JvmField
        val resetAction = SharedLambda(2)

        @JvmField
        val sizeAction = SharedLambda(3)

        @JvmField
        val unitAction = SharedLambda(4)
    }
}
