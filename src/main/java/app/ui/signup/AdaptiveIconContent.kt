/*
 * Holds two composable lambdas for slots that take a scope receiver: one draws a full-width image
 * chosen by the shape of the space its box allows, and the other shows a progress indicator inside
 * an animated-visibility scope.
 */
package app.ui.signup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import cyvinia.menstruationtracker.fertilityapp.R
import androidx.compose.runtime.currentComposer
import app.picker.progressIndicator

@Suppress("ktlint:standard:property-naming")
internal val AdaptiveIconContent: @Composable BoxWithConstraintsScope.() -> Unit = FunctionLambda@{
    Image(
        painter = painterResource(
            id = if (maxWidth.value >= maxHeight.value) {
                R.drawable.ic_adaptive_wide
            } else {
                R.drawable.ic_adaptive_tall
            },
        ),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
    )
}

/**
 * This runs inside an AnimatedVisibility scope, so the enclosing animation decides when it shows.
 * The indicator itself is always visible, elevated.
 */
@Suppress("ktlint:standard:property-naming")
internal val AnimatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = FunctionLambda@{
    progressIndicator(48, 1, currentComposer, null, true)
}
