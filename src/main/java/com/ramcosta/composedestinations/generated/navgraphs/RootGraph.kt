package com.ramcosta.composedestinations.generated.navgraphs

import Sa.MoreScreens
import Sa.RootArgs
import Sa.Screen1
import Sa.Screen2
import Sa.Screen4
import Sa.Screen5
import Sa.Screen6
import Sa.Screen7
import Sa.Screen8
import Sa.Screen9
import Sa.Screen10
import Sa.Screen11
import Sa.Screen12
import Sa.Screen13
import Sa.Screen14
import Sa.Screen15
import Sa.Screen17
import Sa.Screen18
import Sa.Screen19
import Sa.Screen20
import Sa.Screen21
import Sa.Screen22
import Sa.Screen23
import Sa.Screen24
import Sa.Screen25
import Sa.Screen26
import Sa.Screen27
import Sa.Screen28
import Sa.Screen29
import Sa.Screen30
import Sa.Screen33
import Sa.Screen37
import Sa.Screen40
import Sa.Screen41
import Sa.Screens

import android.os.Bundle

import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle

import com.ramcosta.composedestinations.spec.BaseRoute as BaseNavGraph
import com.ramcosta.composedestinations.spec.DestinationSpec as NavDestination
import com.ramcosta.composedestinations.spec.Direction as NavDirection
import com.ramcosta.composedestinations.spec.TypedNavHostGraphSpec as NavGraph
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.TypedRoute as NavRoute

import com.ramcosta.composedestinations.animations.defaults.DefaultFadingTransitions as DefaultTransitions

import com.ramcosta.composedestinations.spec.Direction as directionOf

import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle as Transitions

import com.ramcosta.composedestinations.annotation.internal.InternalDestinationsApi
import com.ramcosta.composedestinations.spec.defaultStartDirection as startDirectionOf


import androidx.navigation.NamedNavArgument as NavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink

/**
 * Keep stops code shrinking from removing or renaming this object.
 */
@Keep
@OptIn(InternalDestinationsApi::class)
public object RootGraph : NavGraph<RootArgs>, BaseNavGraph() {
    public override val route: String = "root"

    public override val baseRoute: String
        get() = route

    public override val startRoute: NavRoute<RootArgs> = Screen15

    /**
     * Getter builds a new list on every read.
     */
    public override val destinations: List<NavDestination>
        get() = listOf(Screen1, Screen2, Screens.screen3, Screen4, Screen5,
            Screen6, Screen7, Screen8, Screen9, Screen10, Screen11, Screen12, Screen13, Screen14, Screen15, MoreScreens.screen16, Screen17,
            Screen18, Screen19, Screen20, Screen21, Screen22, Screen23, Screen24, Screen25, Screen26, Screen27, Screen28,
            Screen29, Screen30, MoreScreens.screen31, Screens.screen32, Screen33, Screens.screen34, Screens.screen35, MoreScreens.screen36, Screen37,
            Screens.screen38, Screens.screen39, Screen40, Screen41)

    public override val nestedNavGraphs: List<NavGraphSpec> = emptyList<NavGraphSpec>()

    public override val deepLinks: List<NavDeepLink> = emptyList<NavDeepLink>()

    /**
     * The graph has no arguments of its own. It takes them from Screen15, its start route.
     */
    public override val arguments: List<NavArgument>
        get() = startRoute.arguments

    public override val defaultTransitions: Transitions = DefaultTransitions

    /**
     * A non-null result must be a RootArgs, or the cast throws.
     */
    public override fun argsFrom(bundle: Bundle?): RootArgs? = startRoute.argsFrom(bundle) as RootArgs?

    public override fun argsFrom(savedStateHandle: SavedStateHandle): RootArgs? = startRoute.argsFrom(savedStateHandle) as RootArgs?

    public override fun argsFrom(navBackStackEntry: NavBackStackEntry): RootArgs? = argsFrom(navBackStackEntry.arguments) as RootArgs?

    // requireGraphArgs is the library's: a null from argsFrom throws instead of being returned.

    /**
     * The direction comes from baseRoute alone. args are not written into the route.
     */
    public override operator fun invoke(args: RootArgs): NavDirection = directionOf(baseRoute)

    /**
     * Built once at init from this. It must stay declared after startRoute, because properties
     * initialize in order.
     */
    public override val defaultStartDirection: NavDirection = startDirectionOf()

    public override val defaultStartArgs: RootArgs? get() = null

    /**
     * A fixed name, so the output does not depend on the class name.
     */
    public override fun toString(): String = "RootGraph"
}
