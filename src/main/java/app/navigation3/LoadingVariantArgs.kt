package app.navigation3

import app.symptoms.lookup.LoadingStep

data class LoadingVariantArgs(
    val loadingVariant: LoadingStep
) {
    /**
     * Prints as NavArgs(...), like the other argument holders.
     */
    override fun toString(): String = "NavArgs(loadingVariant=$loadingVariant)"
}
