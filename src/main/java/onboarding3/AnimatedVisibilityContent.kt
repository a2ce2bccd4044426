/*
 * Composable content for an animated-visibility scope that draws a single progress indicator from
 * the shared components.
 */
package onboarding3

import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedVisibilityScope as TimestampContinuation
import app.picker.ComposeComponents

fun (TimestampContinuation).AnimatedVisibilityContent(composer: Composer, v: Int) {
    ComposeComponents.progressIndicator(48, 1, composer, null, true)
}
