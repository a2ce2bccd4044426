package com.ramcosta.composedestinations.generated.navgraphs

import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle as NavTransitionsSpec
import com.ramcosta.composedestinations.animations.defaults.DefaultFadingTransitions as DefaultNavTransitions
import com.ramcosta.composedestinations.generated.destinations.AppScreens
import com.ramcosta.composedestinations.generated.destinations.CommonScreens
import com.ramcosta.composedestinations.generated.destinations.GoalScreens
import com.ramcosta.composedestinations.generated.destinations.ProfileScreens
import com.ramcosta.composedestinations.generated.destinations.ReminderScreens
import com.ramcosta.composedestinations.generated.destinations.SplashScreens
import com.ramcosta.composedestinations.generated.destinations.TutorialScreens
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
object ObGraph : NavGraphBase(), NavGraphSpec<Unit>, NavGraphDirection {

    /**
     * The destination to show when user enters
     * this navigation graph.
     */
    override val startRoute: TypedRoute<Unit> = AppScreens.screen23

    /**
     * Must follow startRoute, because object properties initialize top to bottom and
     * the start direction would otherwise see the start route unset.
     */
    override val defaultStartDirection: Direction = startRoute(Unit)

    override val defaultTransitions: NavTransitionsSpec = DefaultNavTransitions

    /**
     * The name of this navigation graph
     */
    override val route: String = "ob"

    /**
     * Both invoke forms return this object, since the graph carries no arguments.
     */
    override operator fun invoke(): NavGraphDirection = this
    override operator fun invoke(navArgs: Unit): NavGraphDirection = this

    /**
     * There are no arguments to append, so the base route is just "ob".
     */
    override val baseRoute: String get() = route

    override val defaultStartArgs: Unit get() = Unit

    /**
     * Both argsFrom overloads are empty because there are no arguments to restore.
     */
    override fun argsFrom(bundle: Bundle?) {}

    override fun argsFrom(savedStateHandle: SavedStateHandle) {}

    override val arguments: List<NamedNavArgument> get() = emptyList()

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    /**
     * With no nested graphs, every screen of this graph sits directly in destinations.
     */
    override val nestedNavGraphs: List<NavGraphSpec<*>> get() = emptyList()

    /**
     * A new 56-entry list is built on each read; it holds screens from seven screen groups and has
     * the start route AppScreens.screen23 near the end.
     */
    override val destinations: List<DestinationSpec> get() = listOf(
        ProfileScreens.screen1,
        GoalScreens.screen2,
        CommonScreens.screen18,
        GoalScreens.screen4,
        GoalScreens.screen5,
        CommonScreens.screen19,
        AppScreens.screen29,
        AppScreens.screen2,
        CommonScreens.screen24,
        AppScreens.screen3,
        CommonScreens.screen23,
        CommonScreens.screen31,
        CommonScreens.screen22,
        CommonScreens.screen25,
        AppScreens.screen4,
        GoalScreens.screen9,
        CommonScreens.screen26,
        CommonScreens.screen27,
        CommonScreens.screen28,
        GoalScreens.screen17,
        GoalScreens.screen19,
        AppScreens.screen30,
        CommonScreens.screen29,
        ReminderScreens.screen1,
        SplashScreens.screen1,
        TutorialScreens.screen1,
        AppScreens.screen25,
        GoalScreens.screen8,
        CommonScreens.screen30,
        AppScreens.screen5,
        AppScreens.screen6,
        AppScreens.screen7,
        AppScreens.screen8,
        AppScreens.screen9,
        AppScreens.screen10,
        AppScreens.screen11,
        AppScreens.screen12,
        AppScreens.screen13,
        AppScreens.screen14,
        AppScreens.screen15,
        AppScreens.screen16,
        AppScreens.screen17,
        AppScreens.screen18,
        GoalScreens.screen3,
        GoalScreens.screen18,
        GoalScreens.screen10,
        GoalScreens.screen11,
        AppScreens.screen20,
        AppScreens.screen21,
        AppScreens.screen22,
        CommonScreens.screen21,
        CommonScreens.screen20,
        AppScreens.screen23,
        AppScreens.screen27,
        CommonScreens.screen17,
        CommonScreens.screen16,
    )

    override fun toString(): String = "ObGraph"
}
