/*
 * Supplies the AnimatedContent transition for Int-keyed content: the new content slides up and
 * fades in while the old content slides up and fades out together.
 */
package app.decimal

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

internal val AnimatedContentTransition: AnimatedContentTransitionScope<Int>.() -> ContentTransform = {
    (slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up) + fadeIn()) togetherWith
        (slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Up) + fadeOut())
}
