/*
 * A composable lambda that renders one navigation destination through
 * AnimatedContentHelper.renderDestination, in a mode fixed by the constructor. Kind 1 carries a
 * fixed RouteDependencies. Kind 2 carries a registry and looks up the dependencies by the route's
 * base route on each invocation.
 */
package navigation

import app.compose.transition.AnimatedScope
import app.util3.AnimatedContentHelper
import dependencies.RouteDependencies
import dependencies.RouteDependencyRegistry
import functions.ScreenContent
import kotlin.Unit
import navgraph.BundleHolder
import navgraph.ComposableNode
import runtime.Composer

class ComposableRouteBuilder : Function4<AnimatedScope, BundleHolder, Composer, Int, Unit>
{
	private val route: DestinationSpec
	/**
	 * Holds the RouteDependencies in kind 1 and the RouteDependencyRegistry in kind 2.
	 */
	private val holder: Any
	private val navigator: ComposableNode
	private val content: ScreenContent
	private val kind: Int

	constructor(
		registry: RouteDependencyRegistry,
		route: DestinationSpec,
		navigator: ComposableNode,
		content: ScreenContent
	): super() {
		this.kind = 2
		this.holder = registry
		this.route = route
		this.navigator = navigator
		this.content = content
	}

	constructor(route: DestinationSpec, navigator: ComposableNode, content: ScreenContent, holder: RouteDependencies): super() {
		this.kind = 1
		this.route = route
		this.navigator = navigator
		this.content = content
		this.holder = holder
	}

	override fun invoke(animatedScope: AnimatedScope, entry: BundleHolder, composer: Composer, flags: Int)
	{
		// Moves the caller's change flags into the slots the content call expects.
		when (kind)
		{
			// flags and 14 keeps bits 1 to 3, and (flags shl 6) and 7168 moves bits 4 to 6 up to
			// bits 10 to 12. For example, flags 22 keeps 6, moves bit 4 to 1024, and passes 1030.
			1 -> AnimatedContentHelper.renderDestination(animatedScope, route, navigator, entry, content, holder as RouteDependencies, composer, (flags and 14) or ((flags shl 6) and 7168))
			else -> {
				val registry = holder as RouteDependencyRegistry
				// A missing base route, or a stored value that is not RouteDependencies, yields
				// null, and null is passed on.
				val dependencies = registry.byBaseRoute[route.baseRoute] as? RouteDependencies
				AnimatedContentHelper.renderDestination(animatedScope, route, navigator, entry, content, dependencies, composer, (flags and 14) or ((flags shl 6) and 7168))
			}
		}
	}
}
