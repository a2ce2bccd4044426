package app.compose.transition

import androidx.compose.animation.b_2
import content.AnimationSpecs
import kotlin.jvm.internal.Lambda
import util.contentTransform

/** Content transform that fades and scales the new content in while fading the old content out. */
class FadeSlideSpec(arity: Int) : Lambda<Any?>(arity), Function1<AnimatedContentReceiver, Any?> {
    override fun invoke(p1: AnimatedContentReceiver): Any? = contentTransform(
        b_2.f(AnimationSpecs.tween(220, 90, null, 4), 0.0f, 2)
            .plus(b_2.h(AnimationSpecs.tween(220, 90, null, 4), 0.92f, 0L, 4)),
        b_2.g(AnimationSpecs.tween(90, 0, null, 6), 2)
    )

    /**
     * One shared instance is enough because the transform holds no state, and each call builds a
     * fresh content transform.
     */
    companion object {
        @JvmField
        val instance: FadeSlideSpec = FadeSlideSpec(1)
    }
}
