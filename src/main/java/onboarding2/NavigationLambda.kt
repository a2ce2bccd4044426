package onboarding2

import androidx.navigation.PopUpToBuilder
import app.navigation3.NavigateOptionsBuilder
import app.navigation3.ObRootDestination

/**
 * Kept as top-level values, so one instance is reused across recompositions.
 */
val keepBooleanLambda: (Boolean) -> Boolean = { it }

val halfOffsetLambda: (Int) -> Int = { it / 2 }

val fullOffsetLambda: (Int) -> Int = { it }

val popUpToInclusiveLambda: PopUpToBuilder.() -> Unit = {
    inclusive = true
}

/**
 * Inclusive popUpTo removes ObRootDestination as well, so back cannot reach it.
 */
val navigateToAppLambda: NavigateOptionsBuilder.() -> Unit = {
    popUpTo(ObRootDestination, popUpToInclusiveLambda)
}
