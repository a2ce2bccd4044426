package app.uicomponents

/**
 * Callback that accepts a CacheHolderA and discards it.
 */
val ignoreArgumentLambda: (CacheHolderA) -> Unit = {}
