package app.onboarding6

import V0.Q
import androidx.compose.animation.b_2
import app.content3.E_2
import app.content3.S0_2
import app.content3.W_2

/** Builds the phase animation specs; [kind] selects which one. */
class AnimationSpecFactory(private val kind: Int) : (Any?) -> Any? {
	override fun invoke(t: Any?): Any? {
		when (kind) {
			0 -> {
				// The incoming spec waits 400 ms and then runs 500 ms, ending at 900 ms. The
				// outgoing spec runs the same 500 ms with no delay, so the two overlap.
				val durationMillis = 500
				val delayMillis = 400
				val easing: Q = E_2.c
				return V3.c_2.r0(
					b_2.f(S0_2(durationMillis, delayMillis, easing), 0.0f, 2),
					b_2.g(v.f_2.t(durationMillis, 0, easing, 2), 2)
				)
			}
			else -> {
				val keyframes = t as W_2
				// Keyframe times rise strictly and end at totalDurationMs. Values only rise, from
				// 0.02 to 1.0, so progress never moves backwards.
				val totalDurationMs = 8170
				keyframes.b = 1100
				keyframes.a = totalDurationMs
				keyframes.a(370, 0.02f)
				keyframes.a(1090, 0.15f)
				keyframes.a(1210, 0.20f)
				keyframes.a(1490, 0.24f)
				keyframes.a(2120, 0.34f)
				keyframes.a(2440, 0.37f)
				keyframes.a(3200, 0.38f)
				keyframes.a(4000, 0.65f)
				keyframes.a(4290, 0.69f)
				keyframes.a(5020, 0.76f)
				keyframes.a(5300, 0.78f)
				keyframes.a(6200, 0.90f)
				keyframes.a(7000, 0.91f)
				keyframes.a(totalDurationMs, 1.0f)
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
