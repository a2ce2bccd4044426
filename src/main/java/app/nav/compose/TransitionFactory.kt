/*
 * Implements Function1 once and picks its behaviour by kind, so one class serves as transition
 * lambdas, navigation DSL blocks and batch loaders. Each call casts both data and the argument to
 * the types its branch expects. Transition kinds return a transition, kind 2 returns a disposable
 * and the rest return Unit. NavHostWrapper builds kinds 0 and 1 as NavHost transition lambdas.
 */
package app.nav.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.collection.ArrayMap
import com.ramcosta.composedestinations.navigation.DestinationsNavOptionsBuilder as NavOptionsWrapper
import app.common.IndexedDisposable
import app.data.dao.CourseLessonDao
import app.data.dao.HighlightRepository
import app.lambdas.IndexedLambda
import app.nav.animations.DestinationEnterTransition
import app.nav.animations.DestinationExitTransition

/**
 * The data must match kind: a transition spec, controller, callback, deep link, argument or
 * DAO whose relation batch is fetched. A mismatch fails with ClassCastException.
 */
class TransitionFactory(

	/**
	 * Factory kind: 0 builds exit transitions, 1 builds enter transitions,
	 * 2 to 5 run navigation builder callbacks, 6 and 7 fetch a Room relation batch.
	 */
	val kind: Int,
	val data: Any?
) : Function1<Any?, Any?> {
	/**
	 * Runs the action selected by [kind] on the given receiver.
	 */
	override fun invoke(transitionScope: Any?): Any? {
		when (kind) {
			0 -> {
				val spec = data as DestinationExitTransition
				val scope = transitionScope as AnimatedContentTransitionScope<*>

				// The spec must also be an IndexedLambda, and its kind picks the animation. 20
				// gives no exit, 22 gives a 700 ms fade-out, and 26 slides toward Start over 500
				// ms. Any other value, for example 24, slides toward End.
				return when ((spec as IndexedLambda).kind) {
					20 -> ExitTransition.None
					22 -> fadeOut(tween(700))
					26 -> scope.slideOutOfContainer(
						AnimatedContentTransitionScope.SlideDirection.Start,
						tween(500)
					)

					else -> scope.slideOutOfContainer(
						AnimatedContentTransitionScope.SlideDirection.End,
						tween(500)
					)
				}
			}

			1 -> {
				val spec = data as DestinationEnterTransition
				val scope = transitionScope as AnimatedContentTransitionScope<*>

				// Mirrors the exit branch with enter numbers: 19 gives no enter, 21 a 700 ms
				// fade-in, 25 a slide from Start, and anything else a slide toward End.
				return when ((spec as IndexedLambda).kind) {
					19 -> EnterTransition.None
					21 -> fadeIn(tween(700))
					25 -> scope.slideIntoContainer(
						AnimatedContentTransitionScope.SlideDirection.Start,
						tween(500)
					)

					else -> scope.slideIntoContainer(
						AnimatedContentTransitionScope.SlideDirection.End,
						tween(500)
					)
				}
			}

			2 -> {
				val navController = data as NavHostController
				// The receiver is only cast and never used; the returned object wraps the
				// controller under index 12.
				transitionScope as DisposableEffectScope
				return IndexedDisposable(12, navController)
			}

			3 -> {
				@Suppress("UNCHECKED_CAST")
				val callback: (Any?) -> Unit = data as Function1<Any?, Unit>
				// The raw NavOptionsBuilder is wrapped so that the callback receives the
				// destinations library's options builder.
				callback.invoke(
					NavOptionsWrapper(transitionScope as NavOptionsBuilder)
				)
				return Unit
			}

			4 -> {
				val deepLink = data as NavDeepLink
				val navDeepLinkDsl =
					transitionScope as NavDeepLinkDslBuilder

				// A null action is allowed, but an empty one throws IllegalArgumentException
				// before any field is copied to the DSL.
				deepLink.action?.let { action ->
					require(action.length > 0) { "The NavDeepLink cannot have an empty action." }
				}

				navDeepLinkDsl.action = deepLink.action
				navDeepLinkDsl.uriPattern = deepLink.uriPattern
				navDeepLinkDsl.mimeType = deepLink.mimeType
				return Unit
			}

			5 -> {
				val namedArgument = data as NamedNavArgument
				val argument =
					transitionScope as NavArgumentBuilder
				// The default is copied only when present, so an absent default leaves the
				// builder's own value. Type and nullability are always copied.
				if (namedArgument.argument.isDefaultValuePresent) {
					argument.defaultValue = namedArgument.argument.defaultValue
				}

				argument.type = namedArgument.argument.type

				argument.nullable = namedArgument.argument.isNullable
				return Unit
			}

			6 -> {
				val dao = data as CourseLessonDao
				val batch =
					transitionScope as ArrayMap<*, *>
				// The DAO fills the related video progress for every key in the batch map.
				dao.attachVideoProgress(batch)
				return Unit
			}

			else -> {
				// Every kind above 6 or below 0 fetches a batch of highlights' watched dates.
				val repository = data as HighlightRepository
				val batch =
					transitionScope as ArrayMap<*, *>
				repository.loadWatchedStatuses(batch)
				return Unit
			}
		}
	}
}
