package app.collection.ui

/**
 * The collection screen's state: [Loading] until the collection is stored, then [Success], or
 * [Error] when it could not be had.
 */
sealed class ViewState

data object Loading : ViewState()

data object Error : ViewState()
