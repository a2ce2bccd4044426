/*
 * Does nothing when invoked; invoke ignores kind, so both shared instances behave alike.
 */
package onboarding7

class NoOpLambda0(val kind: Int) : () -> Unit {
    override fun invoke() {}

    companion object {
        val Default = NoOpLambda0(0)
        val Alternate = NoOpLambda0(1)
    }
}
