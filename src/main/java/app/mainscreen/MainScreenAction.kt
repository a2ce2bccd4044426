package app.mainscreen

/** An action that MainScreenViewModel handles. */
interface MainScreenAction
