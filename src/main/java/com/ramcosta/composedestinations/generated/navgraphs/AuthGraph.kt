package com.ramcosta.composedestinations.generated.navgraphs

import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.animations.NavTransitionsSpec
import com.ramcosta.composedestinations.animations.defaults.DefaultNavTransitions
import com.ramcosta.composedestinations.generated.destinations.AppScreens
import com.ramcosta.composedestinations.generated.destinations.LoginScreens
import com.ramcosta.composedestinations.generated.destinations.SignupScreens
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphBase
import com.ramcosta.composedestinations.spec.NavGraphDirection
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.RouteSpec
import com.ramcosta.composedestinations.utils.startDirectionOf

/**
 * Kept so that shrinking in minified builds does not strip or rename this object.
 */
@Keep
object AuthGraph : NavGraphBase(), NavGraphSpec<Unit>, NavGraphDirection {

    /**
     * The destination to show when user enters
     * this navigation graph.
     */
    override val startRoute: RouteSpec = AppScreens.screen28

    /**
     * Must stay below startRoute: object properties initialize top to bottom, so moving this up
     * would hand startDirectionOf an unset start route.
     */
    val defaultStartDirection: NavGraphDirection = startDirectionOf(this)

    override val defaultTransitions: NavTransitionsSpec = DefaultNavTransitions

    /**
     * The name of this navigation graph
     */
    override val route: String = "auth"

    /**
     * The graph takes no arguments, so both invoke forms return this same object.
     */
    operator fun invoke(): NavGraphDirection = this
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
     * Each read builds a new list; it includes the start route, AppScreens.screen28.
     */
    override val destinations: List<DestinationSpec> get() = listOf(
        AppScreens.screen24,
        LoginScreens.screen1,
        SignupScreens.screen2,
        AppScreens.screen28,
    )

    override fun toString(): String = "AuthGraph"
}
