package app.ui.tracker

/** Callback that does nothing. */
internal val EmptyLambda: () -> Unit = {}
