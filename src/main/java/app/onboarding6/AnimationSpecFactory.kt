/*
 * Supplies the onboarding phase animations as one function object, where [kind] picks the branch.
 * Kind 0 ignores its argument and returns a fade content transform. Any other kind fills a
 * keyframes config passed in as the argument and returns Unit. FloatSpecFactory passes
 * PROGRESS_KEYFRAMES to keyframes() as the builder block, so the config branch runs once for each
 * spec it builds.
 */
package app.onboarding6

import androidx.compose.animation.core.Easing as Q
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.TweenSpec as S0_2
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/** Builds the phase animation specs; [kind] selects which one. */
class AnimationSpecFactory(private val kind: Int) : (Any?) -> Any? {
	override fun invoke(t: Any?): Any? {
		when (kind) {
			0 -> {
				val durationMillis = 500
				val delayMillis = 400
				val easing: Q = FastOutSlowInEasing
				// The incoming fade starts 400 ms in, so it overlaps the last 100 ms of the 500 ms
				// fade-out. Its initial alpha of 0.0 makes it start fully transparent.
				return fadeIn(S0_2<Float>(durationMillis, delayMillis, easing), 0.0f) togetherWith
					fadeOut(tween(durationMillis, 0, easing))
			}
			else -> {
				@Suppress("UNCHECKED_CAST")
				val keyframes = t as KeyframesSpec.KeyframesSpecConfig<Float>
				// Keyframe times count from after the 1100 ms delay, so the value reaches 1.0 at
				// 8170 ms, which is 9270 ms after start. The values only rise, so progress never
				// steps back.
				val totalDurationMs = 8170
				keyframes.delayMillis = 1100
				keyframes.durationMillis = totalDurationMs
				keyframes.run { 0.02f at 370 }
				keyframes.run { 0.15f at 1090 }
				keyframes.run { 0.20f at 1210 }
				keyframes.run { 0.24f at 1490 }
				keyframes.run { 0.34f at 2120 }
				keyframes.run { 0.37f at 2440 }
				keyframes.run { 0.38f at 3200 }
				keyframes.run { 0.65f at 4000 }
				keyframes.run { 0.69f at 4290 }
				keyframes.run { 0.76f at 5020 }
				keyframes.run { 0.78f at 5300 }
				keyframes.run { 0.90f at 6200 }
				keyframes.run { 0.91f at 7000 }
				keyframes.run { 1.0f at totalDurationMs }
				return Unit
			}
		}
	}

	companion object {
		@JvmField
		val CONTENT_TRANSFORM = AnimationSpecFactory(0)

		@JvmField
		val PROGRESS_KEYFRAMES = AnimationSpecFactory(1)
	}
}
