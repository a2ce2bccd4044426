package com.ramcosta.composedestinations.generated.navgraphs

import app.navigation3.FinishPregnancyDateScreen
import app.navigation3.FinishPregnancyTypePickerDestination
import app.navigation3.GoalPickerScreen
import app.navigation3.CalculationMethodDestination
import app.navigation3.CreatingProgramDestination
import app.navigation3.DueDateCalculatedScreen
import app.navigation3.DueDatePickerScreen
import app.navigation3.PregnancyIntroScreen
import app.navigation3.StartProgramScreen

import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle as NavTransitionsSpec
import com.ramcosta.composedestinations.animations.defaults.DefaultFadingTransitions as DefaultNavTransitions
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
object GoalChangeGraph : NavGraphBase(), NavGraphSpec<Unit>, NavGraphDirection {

    /**
     * The destination to show when user enters
     * this navigation graph.
     */
    override val startRoute: TypedRoute<Unit> = GoalPickerScreen

    /**
     * Must follow startRoute: object properties initialize top to bottom, so the start direction
     * would otherwise read the start route before it is set.
     */
    override val defaultStartDirection: Direction = startRoute(Unit)

    override val defaultTransitions: NavTransitionsSpec = DefaultNavTransitions

    /**
     * The name of this navigation graph
     */
    override val route: String = "goal_change"

    /**
     * There are no navigation arguments, so calling the graph with or without Unit yields this
     * same object.
     */
    override operator fun invoke(): NavGraphDirection = this
    override operator fun invoke(navArgs: Unit): NavGraphDirection = this

    /**
     * With no arguments there is nothing to append, so the base route equals "goal_change".
     */
    override val baseRoute: String get() = route

    override val defaultStartArgs: Unit get() = Unit

    /**
     * This is a Unit-argument graph, so there is nothing to restore from a bundle or saved state.
     */
    override fun argsFrom(bundle: Bundle?) {}

    override fun argsFrom(savedStateHandle: SavedStateHandle) {}

    override val arguments: List<NamedNavArgument> get() = emptyList()

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override val nestedNavGraphs: List<NavGraphSpec<*>> get() = emptyList()

    /**
     * Builds a fresh list on every read; the start route GoalPickerScreen is second (the first commit lists 27,
     * of which these are the ones identified: the finish-pregnancy steps, then the start-pregnancy flow's
     * steps in the order of onboarding.OnboardingStep).
     */
    override val destinations: List<DestinationSpec> get() = listOf(
        GoalPickerScreen,
        FinishPregnancyDateScreen,
        FinishPregnancyTypePickerDestination,
        PregnancyIntroScreen,
        StartProgramScreen,
        CalculationMethodDestination,
        DueDatePickerScreen,
        DueDateCalculatedScreen,
        CreatingProgramDestination,
    )

    override fun toString(): String = "GoalChangeGraph"
}
