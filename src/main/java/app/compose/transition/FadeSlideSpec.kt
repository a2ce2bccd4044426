/*
 * Supplies one fixed content transform through a shared arity-1 instance, ignoring the transition
 * scope it receives.
 */
package app.compose.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.ContentTransform as contentTransform

/** Content transform that fades and scales the new content in while fading the old content out. */
class FadeSlideSpec(arity: Int) : Lambda<Any?>(arity), Function1<AnimatedContentTransitionScope<*>, Any?> {
    /**
     * The old content fades out within 90 ms, while the new content waits 90 ms and then fades in
     * from transparent and scales up from 92% over 220 ms, so the two do not overlap.
     */
    override fun invoke(p1: AnimatedContentTransitionScope<*>): Any? = contentTransform(
        fadeIn(tween(220, 90), 0.0f)
            .plus(scaleIn(tween(220, 90), 0.92f)),
        fadeOut(tween(90, 0), 0.0f)
    )

    companion object {
        @JvmField
        val instance: FadeSlideSpec = FadeSlideSpec(1)
    }
}
