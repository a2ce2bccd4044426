package app.insights

/** Opens the saved content screen ([openSavedContentScreen]). */
data object OpenSavedContent : HomeViewModel
