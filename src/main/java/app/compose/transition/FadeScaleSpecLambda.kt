/*
 * Builds a content transform in which the incoming content fades in and scales up, while the
 * outgoing content fades out.
 */
package app.compose.transition

import androidx.compose.animation.AnimatedContentTransitionScope as ChatOpenedEvent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith

object FadeScaleSpecLambda : (Any?) -> Any? {

    override fun invoke(event: Any?): Any {
        // Throws ClassCastException for anything other than an AnimatedContentTransitionScope. The
        // spec itself is built from fixed values.
        val animatable = event as ChatOpenedEvent<*>
        // The outgoing fade runs for 90 ms with no delay. The incoming fade and scale wait those
        // same 90 ms and then run for 220 ms, starting from alpha 0 and scale 0.92.
        return (
            fadeIn(
                tween(220, 90), 0.0f
            ).plus(
                scaleIn(
                    tween(220, 90), 0.92f
                )
            )
        ).togetherWith(
            fadeOut(
                tween(90, 0), 0.0f
            ),
        )
    }
}
