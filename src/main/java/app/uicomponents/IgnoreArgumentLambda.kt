package app.uicomponents

/**
 * Callback that accepts a CacheHolder and discards it.
 */
val ignoreArgumentLambda: (CacheHolder) -> Unit = {}
