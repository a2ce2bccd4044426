package app.compose.transition

import app.content3.KeyframeSpec
import app.util2.createPoint

object FadeScaleSpecLambda : (Any?) -> Any? {

    override fun invoke(event: Any?): Any {
        // Throws ClassCastException for anything other than a ChatOpenedEvent. The spec itself is
        // built from fixed values.
        val animatable = event as ChatOpenedEvent
        return createPoint(
            androidx.compose.animation.b_2.f(
                KeyframeSpec.create(220, 90, null, 4), 0.0f, 2
            ).plus(
                androidx.compose.animation.b_2.h(
                    KeyframeSpec.create(220, 90, null, 4), 0.92f, 0L, 4
                )
            ),
            androidx.compose.animation.b_2.g(
                KeyframeSpec.create(90, 0, null, 6), 2
            ),
        )
    }
}
