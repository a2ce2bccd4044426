package app.navigation

/** A navigation request that the screens hand to MainActivity (the Open* events of this package). */
interface NavigationEvent
