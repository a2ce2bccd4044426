/*
 * Builds a Float FiniteAnimationSpec for a transition segment, shaped as a composable lambda
 * taking (segment, composer, changed). Kind 0 returns a 500 ms FastOutSlowIn tween that starts
 * after a 600 ms delay. Any other kind builds keyframes from
 * AnimationSpecFactory.PROGRESS_KEYFRAMES. Each branch wraps its work in its own replace group
 * with a fixed key, so the composer keeps the two branches apart.
 */
package app.onboarding6

import androidx.compose.animation.core.Easing as Q
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec as F_2
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec as S0_2
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composer as o_2

/** Float animation specs for transition segments; [kind] selects which one. */
class FloatSpecFactory(private val kind: Int) : (Any?, Any?, Any?) -> Any? {
	fun createSpec(segment: Transition.Segment<*>, composer: o_2): F_2<Float> {
		when (kind) {
			0 -> {
				val composerImpl = composer
				composerImpl.startReplaceGroup(-1296222555)
				val easing: Q = FastOutSlowInEasing
				val spec = S0_2<Float>(500, 600, easing)
				composerImpl.endReplaceGroup()
				return spec
			}
			else -> {
				val composerImpl = composer
				composerImpl.startReplaceGroup(973402468)
				@Suppress("UNCHECKED_CAST")
				val spec = keyframes(AnimationSpecFactory.PROGRESS_KEYFRAMES as KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit)
				composerImpl.endReplaceGroup()
				return spec
			}
		}
	}

	/**
	 * The casts throw ClassCastException when a caller passes anything other than a
	 * Transition.Segment and a Composer.
	 */
	override fun invoke(segment: Any?, composer: Any?, changed: Any?): Any? =
		createSpec(segment as Transition.Segment<*>, composer as o_2)

	companion object {
		@JvmField
		val TWEEN = FloatSpecFactory(0)

		@JvmField
		val KEYFRAMES = FloatSpecFactory(1)
	}
}
