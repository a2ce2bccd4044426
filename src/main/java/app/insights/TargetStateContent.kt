package app.insights

import C.G_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import components.ErrorScreen
import q5.q_2
import theme.BackgroundColor

/**
 * Picks the screen body for one view state. Only Content and Loading use the size and padding
 * arguments. compositionResult is read only for Content.
 */
@Composable
fun TargetStateContent(
    viewModel: InsightsViewModel,
    targetViewState: InsightsViewState,
    title: String,
    detailCardWidth: Float,
    statCardWidth: Float,
    cardSpacing: Float,
    cardUnitPx: Float,
    contentPadding: PaddingValues,
    cardPadding: Float,
    scrollState: G_2,
    bookmarkSize: Float,
    compositionResult: q_2,
) {
    when (targetViewState) {
        is InsightsViewState.Content -> InsightsContent(
            targetViewState,
            title,
            compositionResult.value,
            detailCardWidth,
            statCardWidth,
            cardSpacing,
            cardUnitPx,
            contentPadding,
            cardPadding,
            scrollState,
            viewModel::openSavedContentScreen,
            viewModel::handleAction,
        )
        // The placeholder keeps clear of the status bar and the screen edges.
        is InsightsViewState.Loading -> InsightsLoadingContent(
            detailCardWidth,
            statCardWidth,
            bookmarkSize,
            cardUnitPx,
            title,
            WindowInsets.statusBars
                .add(WindowInsets(left = ScreenPadding, bottom = ScreenPadding))
                .add(WindowInsets(top = ScreenPadding - 8.dp))
                .add(WindowInsets(bottom = ScreenPadding))
                .asPaddingValues(),
        )
        // Retrying reloads the library through the view model, which is expected to emit a new
        // state.
        InsightsViewState.Error -> ErrorScreen(
            Modifier.background(BackgroundColor, RectangleShape),
            viewModel::loadLibrary,
        )
        // Initial renders an empty box, so nothing is drawn until another state arrives.
        InsightsViewState.Initial -> Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {}
    }
}
