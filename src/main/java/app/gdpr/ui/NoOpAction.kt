package app.gdpr.ui

// Callback that intentionally does nothing.
class NoOpAction : () -> Unit {

    override fun invoke() {
    }

    companion object {

        /**
         * The class holds no state, so this one shared instance is enough.
         */
        val INSTANCE: NoOpAction = NoOpAction()
    }
}
