package app.lambdas

import app.nav.animations.DestinationEnterTransition
import app.nav.animations.DestinationExitTransition

/**
 * A transition picked by [kind]: enter 19 none, 21 fade, 25 slide from the start; exit 20 none,
 * 22 fade, 26 slide to the start; any other kind slides toward the end.
 */
class IndexedLambda(val kind: Int) : DestinationEnterTransition, DestinationExitTransition
