package com.ramcosta.composedestinations.generated.navgraphs

import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle as NavTransitionsSpec
import com.ramcosta.composedestinations.animations.defaults.DefaultFadingTransitions as DefaultNavTransitions
import app.navigation3.*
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
    override val startRoute: TypedRoute<Unit> = WelcomeScreen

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
     * A new list is built on each read: the screens that the onboarding flow navigates to, with the start
     * route WelcomeScreen near the end (the first commit lists 56, of which these are the ones identified).
     */
    override val destinations: List<DestinationSpec> get() = listOf(
        AccessDeniedScreen,
        AttributionScreenDestination,
        BeenPregnantDestination,
        BirthControlDestination,
        BirthYearDestination,
        CalculationMethodDestination,
        CheckupScreenRoute,
        ContentTopicsGpScreenRoute,
        CreatingPlanDestination,
        CycleDurationDestination,
        CycleRegularityAltDestination,
        CycleRegularityScreen,
        DischargeColorDestination,
        DischargeTypeDestination,
        DisordersDestination,
        FirstLogDestination,
        FirstPregnancyScreen,
        GdprScreen,
        HealthIssuesDestination,
        IllustratedPsCyvinia1GpScreen,
        IllustratedPsCyvinia1TcScreen,
        LoadingScreenDestination,
        NewPackReminderScreen,
        NotificationsPermissionDestination,
        ObContentTopicsScreen,
        ObDradarioFirstTimeScreen,
        ObDradarioIntakeStartDayScreen,
        ObDradarioPillPackSizeScreen,
        ObDradarioPillsPackScreen,
        OvulationConceptionScreen,
        PaymentIntroDestination,
        PeriodDurationDestination,
        PillIntakeWeekScreen,
        PillReminderTimeScreen,
        PregnancyIntroScreen,
        PsCyvinia1Destination,
        SignUpScreen,
        SupplementsScreen,
        SymptomsScreen,
        TryingToConceiveScreen,
        UserGoalDestination,
        WelcomeScreen,
    )

    override fun toString(): String = "ObGraph"
}
