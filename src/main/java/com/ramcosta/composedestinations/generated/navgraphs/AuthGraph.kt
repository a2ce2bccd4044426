package com.ramcosta.composedestinations.generated.navgraphs

import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle as NavTransitionsSpec
import com.ramcosta.composedestinations.animations.defaults.DefaultFadingTransitions as DefaultNavTransitions
import app.navigation3.PasswordResetDestination
import app.navigation3.SignInDestination
import app.navigation3.SignUpScreenRoute
import app.navigation3.WebSignInDestination
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.BaseRoute as NavGraphBase
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionNavHostGraphSpec as NavGraphDirection
import com.ramcosta.composedestinations.spec.TypedNavHostGraphSpec as NavGraphSpec
import com.ramcosta.composedestinations.spec.TypedRoute

/**
 * Kept so that shrinking in minified builds does not strip or rename this object.
 */
@Keep
object AuthGraph : NavGraphBase(), NavGraphSpec<Unit>, NavGraphDirection {

    /**
     * The destination to show when user enters
     * this navigation graph.
     */
    override val startRoute: TypedRoute<Unit> = WebSignInDestination

    /**
     * Must stay below startRoute: object properties initialize top to bottom, so moving this up
     * would build the start direction from an unset start route.
     */
    override val defaultStartDirection: Direction = startRoute(Unit)

    override val defaultTransitions: NavTransitionsSpec = DefaultNavTransitions

    /**
     * The name of this navigation graph
     */
    override val route: String = "auth"

    /**
     * The graph takes no arguments, so both invoke forms return this same object.
     */
    override operator fun invoke(): NavGraphDirection = this
    override operator fun invoke(navArgs: Unit): NavGraphDirection = this

    override val baseRoute: String get() = route

    override val defaultStartArgs: Unit get() = Unit

    /**
     * No arguments exist, so there is nothing to read from the bundle or saved state.
     */
    override fun argsFrom(bundle: Bundle?) {}

    override fun argsFrom(savedStateHandle: SavedStateHandle) {}

    override val arguments: List<NamedNavArgument> get() = emptyList()

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override val nestedNavGraphs: List<NavGraphSpec<*>> get() = emptyList()

    /**
     * Each read builds a new list; it includes the start route, WebSignInDestination.
     */
    override val destinations: List<DestinationSpec> get() = listOf(
        PasswordResetDestination,
        SignInDestination,
        SignUpScreenRoute,
        WebSignInDestination,
    )

    override fun toString(): String = "AuthGraph"
}
