package app.onboarding6

import V0.Q
import X.o_2
import X.s_2
import app.content3.E_2
import app.content3.F_2
import app.content3.G0_2
import app.content3.S0_2

/** Float animation specs for transition segments; [kind] selects which one. */
class FloatSpecFactory(private val kind: Int) : Jb.c_2 {
	fun createSpec(segment: G0_2, composer: o_2): F_2 {
		when (kind) {
			0 -> {
				val composerImpl = composer as s_2
				composerImpl.V(-1296222555)
				val easing: Q = E_2.c
				// 500 ms duration after a 600 ms delay, so this segment finishes 1100 ms in.
				val spec = S0_2(500, 600, easing)
				composerImpl.r(false)
				return spec
			}
			else -> {
				val composerImpl = composer as s_2
				composerImpl.V(973402468)
				// Wraps the 8170 ms keyframe progress curve built by
				// AnimationSpecFactory.PROGRESS_KEYFRAMES.
				val spec = v.f_2.q(AnimationSpecFactory.PROGRESS_KEYFRAMES)
				composerImpl.r(false)
				return spec
			}
		}
	}

	override fun invoke(segment: Any?, composer: Any?, changed: Any?): Any? =
		createSpec(segment as G0_2, composer as o_2)

	companion object {
		@JvmField
		val TWEEN = FloatSpecFactory(0)

		@JvmField
		val KEYFRAMES = FloatSpecFactory(1)
	}
}
