/*
 * Shared AnimatedContent transition that ignores its scope and always crossfades: new content
 * fades in while old content fades out.
 */
package app.flow3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

internal object ContentTransformLambda : (AnimatedContentTransitionScope<*>) -> Any {
    override fun invoke(receiver: AnimatedContentTransitionScope<*>): Any {
        return fadeIn() togetherWith fadeOut()
    }
}
