/*
 * Draws a dimmed overlay with a cutout over a highlighted target and shows a tip bubble beside
 * that target, driven by the view model's collected state. TipScreen lays out two children. The
 * first is the wrapped content, filling the screen. The second is the animated bubble, placed
 * against the target's bounds on the side its position names. TipContent draws the bubble, its
 * arrow and an optional pulse, and dismisses the tip on tap. arrowFraction and positionFraction
 * give the pivot at the arrow, so scaling grows from the target. drawOverlay clears the highlight
 * shape out of the dim layer.
 */
package app.tip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R
import app.cycle.model.ChartPosition
import app.cycle.model.IterationCount as FiniteIteration
import app.cycle.model.InfiniteIteration
import app.cycle.model.PopupLayoutSpec
import app.cycle.model.Tooltip
import app.cycle.model.TooltipTargetInfo
import kotlin.math.roundToInt
import app.viewmodel.ViewModelHolder
import ui.noRippleClickable

/**
 * Translucent dim drawn over the whole screen, with the highlight cut out of it by drawOverlay.
 */
private val overlayColor = Color.Black.copy(alpha = 0.4f)
private val arrowSize = 24.dp
private val contentPadding = 8.dp
/**
 * The arrow is 8dp tall but the bubble starts only 7dp in, so on Top and Bottom tips the arrow
 * overlaps the bubble by 1dp and no gap shows.
 */
private val arrowInset = contentPadding - 1.dp
private val arrowMargin = 6.dp

@Composable
fun TipScreen(
    viewModelHolder: ViewModelHolder,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The cast throws if the holder's view model is not a SelectionScroller.
    val viewModel = viewModelHolder.viewModel as SelectionScroller
    val state = viewModel.stateHolder.collectAsState()
    val tooltip: Tooltip? = state.value?.tooltip
    val targetInfo: TooltipTargetInfo? = state.value?.targetInfo

    // A highlighted target gets its own pointer handling, otherwise any click on the overlay dismisses the tip
    val overlayModifier =
        if (tooltip != null && tooltip.shown && targetInfo?.highlightInfo != null) {
            // Keyed on the target info, so the gesture detector restarts when the target changes;
            // the tap handler reads the state afresh and dismisses whatever tooltip is current.
            Modifier.pointerInput(state.value?.targetInfo) {
                detectTapGestures {
                    state.value?.tooltip?.let { viewModel.dismissTip(it.type) }
                }
            }
        } else {
            Modifier.noRippleClickable {
                if (tooltip != null) viewModel.dismissTip(tooltip.type)
            }
        }

    // Placement reads the tooltip and targetInfo captured at composition, so the policy is rebuilt
    // whenever either changes.
    val measurePolicy = remember(state, tooltip, targetInfo) {
        MeasurePolicy { measurables, constraints ->
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            // Minimums are dropped so the bubble is measured at its own size rather than stretched
            // to fill the screen.
            val placeables = measurables.map { it.measure(looseConstraints) }
            layout(constraints.maxWidth, constraints.maxHeight) {
                val anchor = targetInfo?.bounds
                // Child 0 is the content box and goes to the origin; any later child is the bubble
                // and goes beside the target, unless the tooltip or bounds are missing.
                placeables.forEachIndexed { index, placeable ->
                    if (index == 0 || tooltip == null || anchor == null) {
                        placeable.place(0, 0)
                    } else {
                        // The tip is placed beside its target, on the side given by its position
                        val x = when (tooltip.type.position) {
                            // Example: a target spanning x 100 to 300 and a 120px wide bubble give
                            // x = 200 - 60 = 140, centered above or below it.
                            ChartPosition.Top, ChartPosition.Bottom -> anchor.center.x - placeable.width / 2f
                            ChartPosition.Start -> anchor.left - placeable.width
                            ChartPosition.End -> anchor.right
                        }
                        val y = when (tooltip.type.position) {
                            ChartPosition.Top -> anchor.top - placeable.height
                            ChartPosition.Bottom -> anchor.bottom
                            ChartPosition.Start, ChartPosition.End -> anchor.center.y - placeable.height / 2f
                        }
                        placeable.place(x.roundToInt(), y.roundToInt())
                    }
                }
            }
        }
    }

    Layout(
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithContent {
                        drawContent()
                        val target = state.value?.targetInfo
                        val shape = target?.highlightInfo?.shape
                        // Reading the state inside the draw lambda picks up the latest value at
                        // draw time; the cutout needs a shown tooltip, a target and a highlight
                        // shape.
                        if (state.value?.tooltip?.shown == true && target != null && shape != null) {
                            drawOverlay(overlayColor, shape, target.bounds)
                        }
                    },
            ) {
                content()
                // Only a shown tooltip takes the taps on the content
                if (tooltip != null && tooltip.shown) Spacer(Modifier.matchParentSize().then(overlayModifier))
            }

            val popupBounds = remember { mutableStateOf<Rect?>(null) }

            val pivotFractionY = if (tooltip != null) positionFraction(tooltip.type.position) else 0.5f
            val pivotFractionX =
                if (tooltip != null) {
                    // The pivot sits where the arrow points, so the bubble scales from its target;
                    // popupBounds comes from the previous layout pass and is null the first time,
                    // which gives 0.5.
                    arrowFraction(
                        position = tooltip.type.position,
                        popup = popupBounds.value,
                        anchor = state.value?.targetInfo?.bounds,
                    )
                } else 0.5f

            AnimatedVisibility(
                visible = tooltip != null && tooltip.shown,
                modifier = Modifier.onGloballyPositioned { popupBounds.value = it.boundsInRoot() },
                enter = scaleIn(
                    animationSpec = tween(500),
                    transformOrigin = TransformOrigin(pivotFractionX, pivotFractionY),
                ),
                exit = scaleOut(
                    animationSpec = tween(500),
                    transformOrigin = TransformOrigin(pivotFractionX, pivotFractionY),
                ),
            ) {
                val anchor = targetInfo?.bounds
                if (tooltip != null && anchor != null) {
                    TipContent(
                        spec = tooltip.type,
                        popup = popupBounds.value,
                        anchor = anchor,
                        onDismiss = { viewModel.dismissTip(tooltip.type) },
                    )
                }
            }
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * Draws one tip bubble with its arrow on the side facing the anchor, pulsing according to the
 * spec's animationDuration, and calls onDismiss when the text is tapped.
 */
@Composable
fun TipContent(
    spec: PopupLayoutSpec,
    popup: Rect?,
    anchor: Rect,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val pivotFractionY = positionFraction(spec.position)
    val pivotFractionX = arrowFraction(spec.position, popup, anchor)

    // Keyed on spec so a new tip starts a fresh animation state instead of continuing the old one.
    val scale: State<Float> = key(spec) {
        val iterations = spec.animationDuration
        val pulseSpec = tween<Float>(500)
        when (iterations) {
            null -> remember { mutableStateOf(1f) }
            // Pulses forever between 1 and 1.1, each half taking 500ms and reversing, starting
            // after a 500ms offset.
            InfiniteIteration -> rememberInfiniteTransition(label = "").animateFloat(
                initialValue = 1f,
                targetValue = 1.1f,
                animationSpec = InfiniteRepeatableSpec(pulseSpec, RepeatMode.Reverse, StartOffset(500)),
                label = "",
            )
            is FiniteIteration -> {
                val animatable = remember { Animatable(1f) }
                // Runs once per key scope; each iteration grows to 1.1 and back, so a count of 3
                // gives three pulses lasting 3 seconds in total.
                LaunchedEffect(Unit) {
                    repeat(iterations.count) {
                        animatable.animateTo(1.1f, pulseSpec)
                        animatable.animateTo(1f, pulseSpec)
                    }
                }
                animatable.asState()
            }
            else -> remember { mutableStateOf(1f) }
        }
    }

    // Horizontal shift of the arrow towards the anchor's center, kept inside the popup's edges
    val arrowOffset = remember(spec, popup, anchor) {
        // Only Top and Bottom tips shift the arrow sideways; side arrows stay put, and without
        // measured popup bounds there is nothing to align against.
        if (spec.position != ChartPosition.End && spec.position != ChartPosition.Start && popup != null) {
            with(density) {
                // A popup no wider than the arrow leaves no room to slide it.
                if (popup.width <= arrowSize.toPx()) {
                    0.dp
                } else {
                    // Example: with a 200px popup and 6dp at 15px, the arrow may move up to 85px
                    // either way, so an anchor center 120px right of the popup's center is clamped
                    // to 85px.
                    val xBound = popup.size.width / 2f - arrowMargin.toPx()
                    (anchor.center.x - popup.center.x).coerceIn(-xBound, xBound).toDp()
                }
            }
        } else {
            0.dp
        }
    }

    Box(
        modifier.graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
            transformOrigin = TransformOrigin(pivotFractionX, pivotFractionY)
        },
    ) {
        val alignment: Alignment
        val textPadding: PaddingValues
        val arrowOffsetY: Dp
        val arrowRotation: Float
        // Each side puts the arrow on the bubble's edge facing the target and reserves the arrow
        // inset on that edge of the text's padding; Start and End rotate the arrow and push it by
        // contentPadding.
        when (spec.position) {
            ChartPosition.Top -> {
                alignment = Alignment.BottomCenter
                textPadding = PaddingValues(bottom = arrowInset)
                arrowOffsetY = 0.dp
                arrowRotation = 0f
            }
            ChartPosition.Bottom -> {
                alignment = Alignment.TopCenter
                textPadding = PaddingValues(top = arrowInset)
                arrowOffsetY = 0.dp
                arrowRotation = 180f
            }
            ChartPosition.Start -> {
                alignment = Alignment.CenterEnd
                textPadding = PaddingValues(end = arrowInset)
                arrowOffsetY = contentPadding
                arrowRotation = 270f
            }
            ChartPosition.End -> {
                alignment = Alignment.CenterStart
                textPadding = PaddingValues(start = arrowInset)
                arrowOffsetY = contentPadding
                arrowRotation = 90f
            }
        }

        // Modifier order matters: the x shift happens before the rotation, while the y shift comes
        // after graphicsLayer and so moves the arrow in the rotated frame.
        Icon(
            painter = painterResource(R.drawable.ic_tip),
            contentDescription = null,
            modifier = Modifier
                .size(arrowSize, 8.dp)
                .align(alignment)
                .offset(x = arrowOffset)
                .graphicsLayer { rotationZ = arrowRotation }
                .offset(y = arrowOffsetY),
            tint = MaterialTheme.colorScheme.primary,
        )
        // The outer textPadding sits outside the background, leaving the arrow's strip
        // transparent; tapping the bubble dismisses it with no indication.
        Text(
            text = stringResource(spec.titleRes),
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                )
                .padding(textPadding)
                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp))
                .padding(10.dp)
                .wrapContentSize(),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Horizontal pivot fraction of the arrow within the popup. Example: popup left 100, width 200 and
 * anchor center x 150 give 0.25; results are clamped to 0..1, and a missing rect yields 0.5.
 */
fun arrowFraction(
    position: ChartPosition,
    popup: Rect?,
    anchor: Rect?
): Float =
    when (position) {
        ChartPosition.Start -> 1f
        ChartPosition.End -> 0f
        else -> popup?.let { po ->
            anchor?.let { an ->
                (an.center.x - po.left) / po.width
            }?.coerceIn(0f, 1f)
        } ?: 0.5f
    }

fun positionFraction(position: ChartPosition): Float =
    when (position) {
        ChartPosition.Top -> 1f
        ChartPosition.Bottom -> 0f
        ChartPosition.Start -> 0.5f
        ChartPosition.End -> 0.5f
    }

/**
 * Dims the whole draw area and clears the highlight shape at the given rect, so the target shows
 * through undimmed.
 */
fun DrawScope.drawOverlay(
    color: Color,
    highlightAreaShape: Shape,
    highlightAreaRect: Rect
) {
    val canvas = drawContext.canvas.nativeCanvas
    // An offscreen layer confines the blend below to the dim drawn into this layer, leaving the
    // content underneath untouched.
    val layerCount = canvas.saveLayer(null, null)

    drawRect(color = color)

    // The outline is built at the origin with the rect's size, hence the translation to the rect's
    // corner.
    val outline = highlightAreaShape.createOutline(
        size = highlightAreaRect.size,
        layoutDirection = layoutDirection,
        density = this,
    )

    val left = highlightAreaRect.left
    val top = highlightAreaRect.top
    drawContext.transform.translate(
        left = left,
        top = top
    )

    // Punches the highlighted area out of the overlay layer
    try {
        // SrcIn with a transparent source turns every pixel under the shape transparent within the
        // layer.
        drawOutline(
            outline = outline,
            color = Color.Transparent,
            blendMode = BlendMode.SrcIn,
        )
    } finally {
        // Undoing the translation in finally keeps the transform balanced even if drawing throws.
        drawContext.transform.translate(
            left = -left,
            top = -top
        )
    }
    canvas.restoreToCount(layerCount)
}
