package app.navigation

/**
 * Singleton zero-argument callback whose invoke does nothing.
 */
object NoOpAction : (() -> Unit) {

    override fun invoke() {
        // No-op
    }

}
