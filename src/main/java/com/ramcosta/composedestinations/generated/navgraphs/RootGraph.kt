/*
 * Defines the root navigation graph as a singleton whose route is the fixed string "root" and
 * whose start route is MainDestination. It lists every destination the graph holds and has no
 * nested graphs or deep links. The graph's arguments and each argsFrom overload are forwarded to
 * the start route, and results are cast to RootArgs. The back-stack-entry overload goes through
 * the Bundle overload. Invoking the graph with args yields a direction built from the base route
 * alone, so the args passed in do not change the direction.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import app.navigation3.*
import app.navigation3.MainScreenArgs as RootArgs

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
 * Keep tells code shrinking to retain this object under its name.
 */
@Keep
@OptIn(InternalDestinationsApi::class)
public object RootGraph : NavGraph<RootArgs>, BaseNavGraph() {
    public override val route: String = "root"

    /**
     * baseRoute just reads route, so any direction built from it targets "root".
     */
    public override val baseRoute: String
        get() = route

    public override val startRoute: NavRoute<RootArgs> = MainDestination

    /**
     * The getter builds a new list on every read. MainDestination appears here as a member as well
     * as being startRoute.
     */
    public override val destinations: List<NavDestination>
        get() = listOf(AmazonGiftCancellationDestination, ArticleDestination, CalendarScreenDestination, CancellationFeedbackScreenRoute, ChatDetailsRoute,
            ContentCollectionDestination, CourseDetailsDestination, CycleReportDestination, DataManagementScreen, DateSelectionDestination,
            DeleteMyDataDestination, DradarioSettingsScreen, DradarioTypeDestination, EditUserNameScreen, MainDestination, EmailInputScreen,
            ExportDataScreen, FinishPregnancyRootDestination, HighlightRoute, InAppAuthFlowScreen, InAppPaymentDestination, MedicalExpertDestination,
            NotificationTextEditDestination, PasswordInputScreen, PillPackTypeScreen, PregnancyDetailsScreen, PregnancySettingsScreen,
            PregnancyTestDestination, ProfileDestination, ReminderTextDestination, ReportsDestination, RootScreen, SavedContentDestination,
            SettingsDestination, StartPregnancyRootScreen, StartProgramScreen, SymptomsDestination, VideoPlayerDestination)

    public override val nestedNavGraphs: List<NavGraphSpec> = emptyList<NavGraphSpec>()

    public override val deepLinks: List<NavDeepLink> = emptyList<NavDeepLink>()

    /**
     * The graph declares exactly the arguments MainDestination declares, read fresh from
     * startRoute each time.
     */
    public override val arguments: List<NavArgument>
        get() = startRoute.arguments

    public override val defaultTransitions: Transitions = DefaultTransitions

    /**
     * The nullable cast lets a null from the start route pass through. A non-null value of another
     * type would throw ClassCastException.
     */
    public override fun argsFrom(bundle: Bundle?): RootArgs? = startRoute.argsFrom(bundle) as RootArgs?

    public override fun argsFrom(savedStateHandle: SavedStateHandle): RootArgs? = startRoute.argsFrom(savedStateHandle) as RootArgs?

    public override fun argsFrom(navBackStackEntry: NavBackStackEntry): RootArgs? = argsFrom(navBackStackEntry.arguments) as RootArgs?

    // requireGraphArgs is the library's: a null from argsFrom throws instead of being returned.

    public override operator fun invoke(args: RootArgs): NavDirection = directionOf(baseRoute)

    /**
     * The library helper runs once, when the object is first initialised, and its result is
     * stored.
     */
    public override val defaultStartDirection: NavDirection = startDirectionOf()

    /**
     * No default arguments are supplied for starting this graph.
     */
    public override val defaultStartArgs: RootArgs? get() = null

    public override fun toString(): String = "RootGraph"
}
