/*
 * Adds destinations to a navigation graph builder, either from calls gathered by running a
 * caller's builder block or from a fixed set of calls. The instance is invoked with a
 * NavGraphBuilder receiver. Both branches end in addDestinations with the same controller, route
 * spec, provider and content function, so the only difference between them is where the
 * DestinationCalls come from.
 */
package app.nav.compose

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.nav.calls.DestinationCalls
import app.nav.calls.DestinationCallsBuilder
import app.nav.graph.addDestinations
import app.nav.spec.NavHostProvider
import app.nav.spec.RouteSpec

class NavGraphLambda(
	val navGraphProvider: NavHostProvider,
	val routeSpec: RouteSpec,
	val navController: NavHostController,
	val contentFunction: Function3<Any?, Any?, Any?, Any?>,
	val data: Any?,
	/**
	 * Lambda kind: 0 builds the destination calls with the given builder, others take fixed calls.
	 */
	val kind: Int
) : Function1<Any?, Unit> {

	override fun invoke(o: Any?) {
		when (kind) {
			0 -> {
				@Suppress("UNCHECKED_CAST")
				val function: (DestinationCallsBuilder) -> Unit = data as Function1<DestinationCallsBuilder, Unit>
				val scope: NavGraphBuilder = o as NavGraphBuilder
				// Kind 0 requires the provider to be a NavHostWrapper, because its transitionMode
				// seeds the builder; any other provider fails here with ClassCastException.
				val provider = navGraphProvider as NavHostWrapper
				val builder: DestinationCallsBuilder = DestinationCallsBuilder(
					provider.transitionMode,
					routeSpec
				)
				// The block has to run before the next line, since builder.calls is read only
				// after it has registered its calls.
				function.invoke(builder)
				val config: DestinationCalls = DestinationCalls(builder.calls)
				addDestinations(
					scope,
					navController,
					config,
					routeSpec,
					navGraphProvider,
					contentFunction
				)
				return Unit
				}

			else -> {
				// Here data must already be a finished DestinationCalls; no builder is involved.
				val config: DestinationCalls = data as DestinationCalls
				val scope: NavGraphBuilder = o as NavGraphBuilder
				addDestinations(
					scope,
					navController,
					config,
					routeSpec,
					navGraphProvider,
					contentFunction
				)
				return Unit
				}
		}
	}
}
