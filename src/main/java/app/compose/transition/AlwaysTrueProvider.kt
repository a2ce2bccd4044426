/*
 * A no-argument function that returns true on every call, shared through TRUE_PROVIDER.
 */
package app.compose.transition

class AlwaysTrueProvider : () -> Any {

    override fun invoke(): Any = true

    companion object {
        val TRUE_PROVIDER = AlwaysTrueProvider()
    }
}
