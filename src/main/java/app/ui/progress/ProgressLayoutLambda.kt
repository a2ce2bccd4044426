/*
 * Composable callable that lays out the progress screen from the view model's state. kind decides
 * how invoke reads its argument: 0 expects a BoxWithConstraintsScope, and any other value expects
 * PaddingValues, which pad a new BoxWithConstraints. Either way, renderProgress derives all sizes
 * from the box's maxWidth. It then crossfades between a content card, an empty state, a loading
 * placeholder and a no-connection message.
 */
package app.ui.progress

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import app.insights.LibrarySection
import app.picker.ComposeComponents

class ProgressLayoutLambda(viewModelState: State<ProgressViewState>, viewModel: DiscoverViewModel, kind: Int) {
    val kind: Int
    val viewModelState: State<ProgressViewState>
    val viewModel: DiscoverViewModel

    init {
        this.kind = kind
        this.viewModelState = viewModelState
        this.viewModel = viewModel
    }

    @Composable
    operator fun invoke(value: Any?) {
        when (this.kind) {
            // The cast throws if the argument does not match kind.
            0 -> renderProgress(value as BoxWithConstraintsScope)
            else -> BoxWithConstraints(
                modifier = Modifier
                    .padding(value as PaddingValues)
                    .fillMaxSize()
            ) { renderProgress(this) }
        }
    }

    @Composable
    private fun renderProgress(scope: BoxWithConstraintsScope) {
        val contentPadding = PaddingValues(horizontal = LargePadding)
        // Left and right padding are equal, so Ltr gives the same width in either direction. For
        // example, 360.dp with 16.dp per side leaves 328.dp.
        val screenWidth = scope.maxWidth -
            (contentPadding.calculateRightPadding(LayoutDirection.Ltr) +
                contentPadding.calculateLeftPadding(LayoutDirection.Ltr))
        val contentModifier = Modifier.fillMaxSize()
        val radius = (screenWidth - SmallPadding) / 2f
        // Uses the full maxWidth, not screenWidth.
        val labelHeight = (scope.maxWidth - TinyPadding * 2f - ContentPadding * 2f) / 3f
        // Dividing by 0.76 makes the spacing larger than the label height; 76.dp gives 100.dp.
        val cardSpacing = labelHeight / 0.76f
        // textSize and circleSize only feed the loading placeholder.
        val textSize = screenWidth * 0.54f
        val circleSize = screenWidth

        // Crossfades over 500 ms whenever the state changes. A state that matches none of the
        // branches renders nothing.
        updateTransition(viewModelState.value, label = "").Crossfade(
            modifier = contentModifier,
            animationSpec = tween(500),
            contentKey = ContentKeySelector.CLASS_KEY
        ) { state ->
            if (state is DiscoveryState) {
                if (!state.isEmpty) {
                    // The three providers share one view model and differ only by kinds 1, 0 and
                    // 2.
                    ContentCard(
                        state,
                        labelHeight,
                        cardSpacing,
                        radius,
                        ContentCardProvider(1, this@ProgressLayoutLambda.viewModel),
                        ContentCardProvider(0, this@ProgressLayoutLambda.viewModel),
                        ContentCardProvider(2, this@ProgressLayoutLambda.viewModel)
                    )
                } else {
                    EmptyLibraryState(ScreenActionRef(1, this@ProgressLayoutLambda.viewModel))
                }
            } else if (state == LayoutState.Loading) {
                LibrarySection(
                    textSize,
                    circleSize,
                    radius,
                    radius,
                    contentPadding = PaddingValues(start = LargePadding, top = LargePadding)
                )
            } else if (state == LayoutState.NoConnection) {
                // Its action ref uses kind 2, while the empty state above uses kind 1.
                ComposeComponents.showNoInternet(
                    modifier = Modifier.fillMaxSize(),
                    actionRef = ScreenActionRef(2, this@ProgressLayoutLambda.viewModel)
                )
            }
        }
    }
}
