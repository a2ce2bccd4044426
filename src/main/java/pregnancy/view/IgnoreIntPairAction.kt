package pregnancy.view

/** Callback for two int values that ignores both. */
class IgnoreIntPairAction : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) { }

    companion object {
        /**
         * Shared instance; the callback holds no state, so one is enough.
         */
        val IGNORE_INT_PAIR = IgnoreIntPairAction()
    }
}
