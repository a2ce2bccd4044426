/*
 * Shared function-object factory; each invoke builds a new AdIdProvider.
 */
package analytics

internal class AdIdProviderFactory : () -> AdIdProvider {
    companion object {
        val instance = AdIdProviderFactory()
    }

    override fun invoke(): AdIdProvider {
        return AdIdProvider()
    }
}
