package app.collection.ui

/**
 * Navigation requested by the collection screen.
 */
sealed class ContentNavigationEvent
