package app.ui

/**
 * This accepts every value, including null.
 */
class AlwaysTrueLambda : Function1<V2_2?, Boolean> {
    override fun invoke(value: V2_2?): Boolean = true

    companion object {
        /**
         * One shared instance is enough because the lambda holds no state.
         */
        val TRUE_INSTANCE: AlwaysTrueLambda = AlwaysTrueLambda()
    }
}
