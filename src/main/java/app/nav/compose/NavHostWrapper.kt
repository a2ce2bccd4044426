/*
 * Implements NavHostProvider by rendering a Compose NavHost whose start destination is the start
 * route's string. The enter, exit, pop-enter and pop-exit transitions come from the default
 * animation params. Each of the four is wrapped in a TransitionFactory, which NavHost then invokes
 * with an AnimatedContentTransitionScope on each navigation. The caller's builder lambda is passed
 * through unchanged to fill the graph.
 */
package app.nav.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.nav.animations.DefaultAnimationParams
import app.nav.spec.NavHostProvider
import app.nav.spec.NavRoute
import app.nav.spec.TransitionMode

class NavHostWrapper(
	val navHostContentAlignment: Alignment,
	val defaultAnimationParams: DefaultAnimationParams,
	val defaultAnimationsPerNestedNavGraph: Map<*, *>
) : NavHostProvider {
	/**
	 * Fixed at DEFAULT; NavGraphLambda kind 0 reads this value when it creates its
	 * DestinationCallsBuilder.
	 */
	override val transitionMode: TransitionMode = TransitionMode.DEFAULT

	/**
	 * Shows the navigation host for the start route with the default animations.
	 */
	@Suppress("UNCHECKED_CAST")
	@Composable
	override fun content(
		modifier: Modifier,
		route: String,
		startRoute: NavRoute,
		navController: NavHostController,
		builder: NavGraphBuilder.() -> Unit
	) {
		val direction: String = startRoute.route
		// The cast to a receiver lambda type holds because a TransitionFactory is a Function1. The
		// kind still has to match the slot: kind 1 returns an EnterTransition and kind 0 returns
		// an ExitTransition. Swapping them would cast the spec to the wrong transition class, and
		// that would fail only when an animation runs.
		val value =
			TransitionFactory(
				1,
				defaultAnimationParams.enterTransition
			) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
		val value2 =
			TransitionFactory(
				0,
				defaultAnimationParams.exitTransition
			) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
		val value3 =
			TransitionFactory(
				1,
				defaultAnimationParams.popEnterTransition
			) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
		val value4 =
			TransitionFactory(
				0,
				defaultAnimationParams.popExitTransition
			) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition

		// The given route names this graph, while direction, taken from startRoute, picks the
		// first destination shown.
		NavHost(
			navController = navController,
			startDestination = direction,
			modifier = modifier,
			contentAlignment = navHostContentAlignment,
			route = route,
			enterTransition = value,
			exitTransition = value2,
			popEnterTransition = value3,
			popExitTransition = value4,
			sizeTransform = null,
			builder = builder
		)
	}
}
