/*
 * Shared function object that turns an Int into its decimal string, with arity 1.
 */
package app.picker

class IntToStringLambda(arity: Int) : kotlin.jvm.internal.Lambda<String>(arity), Function1<Int, String> {
    override fun invoke(integer: Int): String {
        return integer.toString()
    }

    companion object {
        @JvmField
        val INSTANCE: IntToStringLambda = IntToStringLambda(1)
    }
}
