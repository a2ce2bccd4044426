/*
 * Maps the insights screen's ViewState to the composable that draws it. Content goes to
 * InsightsContent together with the card metrics, the scroll state, the Lottie composition value
 * and the view model's handlers bound as callbacks. Loading draws a placeholder inset from the
 * screen edges. The two LoadingState values show either an error screen with a retry or an empty
 * box.
 */
package app.insights

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import components.ErrorScreen
import app.theme.AppColors.screenBackground as BackgroundColor
import com.airbnb.lottie.compose.LottieCompositionResult

/** The space between the loading placeholder and the screen's edges. */
private val ScreenPadding = 16.dp

/**
 * compositionResult.value stays null until the Lottie composition has loaded, and it is passed
 * through unchanged.
 */
@Composable
fun TargetStateContent(
    viewModel: InsightsViewModel,
    targetViewState: ViewState,
    title: String,
    detailCardWidth: Float,
    statCardWidth: Float,
    cardSpacing: Float,
    cardUnitPx: Float,
    contentPadding: PaddingValues,
    cardPadding: Float,
    scrollState: LazyListState,
    bookmarkSize: Float,
    compositionResult: LottieCompositionResult,
) {
    // The Loading insets add up per side: top is the status bar inset plus 8.dp (16 - 8), and
    // left, right and bottom are each the status bar inset plus 16.dp. For example, a 24.dp status
    // bar gives a top padding of 32.dp.
    when (targetViewState) {
        is Content -> InsightsContent(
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
        is Loading -> InsightsLoadingContent(
            detailCardWidth,
            statCardWidth,
            bookmarkSize,
            cardUnitPx,
            title,
            WindowInsets.statusBars
                .add(WindowInsets(left = ScreenPadding, bottom = ScreenPadding))
                .add(WindowInsets(top = ScreenPadding - 8.dp))
                .add(WindowInsets(right = ScreenPadding))
                .asPaddingValues(),
        )
        // The error state (LoadingState's other instance): retrying reloads the library through the view
        // model, which emits a new state.
        LoadingState.loading -> ErrorScreen(
            Modifier.background(BackgroundColor, RectangleShape),
            viewModel::loadLibrary,
        )
        // The idle state draws an empty box, so the screen shows nothing until another state
        // arrives.
        LoadingState.idle -> Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {}
    }
}
