package app.nav.animations

/** A destination's enter transition; TransitionFactory kind 1 turns it into an EnterTransition. */
interface DestinationEnterTransition
