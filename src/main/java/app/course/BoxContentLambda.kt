/*
 * Wraps one fixed composable layout as a two-argument function object, so it can be passed where
 * composable content is expected while keeping the modifier and fraction it was built with.
 */
package app.course

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class BoxContentLambda(
    private val modifier: Modifier,
    private val fraction: Float) : Function2<Any?, Any?, Any?> {

    // A @Composable () -> Unit is compiled to a (Composer, Int) -> Unit function
    private val content: @Composable () -> Unit = { renderContent() }

    @Composable
    private fun renderContent() {
        Column(
            modifier = modifier.verticalScroll(rememberScrollState())
        ) {
            // fillMaxSize(fraction) gives the card that share of the available width and height,
            // so 0.5 takes half of each.
            LoadingCard(Modifier.fillMaxSize(fraction))
            PlaceholderContent()
        }
    }

    /**
     * Treats p1 as the Composer and p2 as an integer and runs content with them, so the Column is
     * emitted into the caller's composition; arguments of any other type fail with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        (content as (Composer, Int) -> Unit)(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}
