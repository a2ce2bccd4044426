package app.collection.ui

/**
 * Navigation requested by the collection screen.
 */
sealed class ContentNavigationEvent

/** Navigation back out of the collection. */
data object Back : ContentNavigationEvent()
