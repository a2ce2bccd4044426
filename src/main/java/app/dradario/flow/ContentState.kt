package app.dradario.flow

/** What the dradario settings screen shows. */
abstract class ContentState
