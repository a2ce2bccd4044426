package app.nav.animations

/** A destination's exit transition; TransitionFactory kind 0 turns it into an ExitTransition. */
interface DestinationExitTransition
