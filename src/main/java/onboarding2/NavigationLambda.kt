/*
 * Keeps reusable lambdas for flags, offsets and navigation options, each created once at top
 * level.
 */
package onboarding2

import androidx.navigation.PopUpToBuilder
import app.navigation3.RootScreen as ObRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavOptionsBuilder as NavigateOptionsBuilder

val keepBooleanLambda: (Boolean) -> Boolean = { it }

/**
 * Integer division rounds toward zero, so 7 becomes 3.
 */
val halfOffsetLambda: (Int) -> Int = { it / 2 }

val fullOffsetLambda: (Int) -> Int = { it }

val popUpToInclusiveLambda: PopUpToBuilder.() -> Unit = {
    inclusive = true
}

/**
 * Pops the back stack up to and including the root destination itself.
 */
val navigateToAppLambda: NavigateOptionsBuilder.() -> Unit = {
    popUpTo(ObRootDestination, popUpToInclusiveLambda)
}
