/*
 * Compose building blocks for a cycle dynamics card. CycleChart puts a y-axis label, turned to
 * read bottom to top, beside a chart area whose height follows its width, and gives CycleChartBars
 * the label offset in both dp and px. StatisticItem draws one bar with its value above and an
 * optional label below, while NormalRangeText shows a short dashed legend sample that MeasuredBox
 * draws through drawDashedLine. The private constants at the top hold sizes shared by these
 * composables.
 */
package app.cycle3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.theme.AppShapes
import app.ui.ReportCard
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * Also used as the bar width in StatisticItem.
 */
private val contentPadding = 12.dp
private val spacing = 8.dp
private val labelFontSize = 12.sp
private val hairlineWidth = 0.5.dp
/**
 * Default for both MeasuredBox widths; NormalRangeText halves it for the gap.
 */
private val smallGap = 2.dp
/**
 * Rounds only the top corners, so short bars have a rounded top on a flat base.
 */
private val roundedShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

@Composable
fun CycleChart(
    viewState: CyclesDynamicViewState,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val spacingPx = with(density) { spacing.toPx() }
    // Space taken by the rotated axis label plus its gap
    val axisLabelOffsetPx = with(density) { labelFontSize.toPx() } + spacingPx
    // The same offset in dp; at density 2 and font scale 1, 12 sp is 24 px and 8 dp is 16 px,
    // giving 40 px or 20 dp.
    val axisLabelOffset = with(density) { axisLabelOffsetPx.toDp() }
    val yAxisLabel = stringResource(R.string.cycle_dynamic_char_y_axis_label)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The layout step alone sets the space the label takes, and rotate only changes how it is
        // drawn, so the two must stay in this order.
        Text(
            text = yAxisLabel,
            modifier = Modifier
                .layout { measurable, constraints ->
                    // Swap width and height so the rotated label occupies its vertical size
                    val placeable = measurable.measure(constraints)
                    layout(placeable.height, placeable.width) {
                        // This centres the unrotated text in the swapped box: text measured 100 by
                        // 16 gets a 16 by 100 box and is placed at x = -42, y = 42, so turning it
                        // about its centre fits it exactly.
                        placeable.place(
                            x = (placeable.height - placeable.width) / 2,
                            y = (placeable.width - placeable.height) / 2,
                        )
                    }
                }
                .rotate(-90f),
            color = AppColors.secondaryText.copy(alpha = 0.5f),
            lineHeight = 12.sp,
            style = MaterialTheme.typography.labelSmall,
        )
        // With weight the chart takes the row's remaining width, and aspectRatio sets its height
        // to width / 1.3, so 260 dp wide gives 200 dp tall.
        BoxWithConstraints(
            modifier = Modifier
                .aspectRatio(1.3f)
                .weight(1f),
        ) {
            CycleChartBars(axisLabelOffset, axisLabelOffsetPx, viewState)
        }
    }
}

@Composable
fun LansaNexContent(
    viewState: CyclesDynamicViewState,
    onLogPeriodsClick: () -> Unit,
    onOpenPayment: () -> Unit,
    onOpenInfoPoint: (InfoPoint) -> Unit,
    maxWidth: Dp,
    modifier: Modifier = Modifier,
) {
    ReportCard(
        modifier = modifier,
        shape = AppShapes.card,
        maxWidth = maxWidth,
    ) {
        // Callbacks are passed by position in info point, payment, log periods order, so this call
        // must change if that function's parameter order does.
        CyclesDynamicCardContent(viewState, onOpenInfoPoint, onOpenPayment, onLogPeriodsClick)
    }
}

@Composable
fun MeasuredBox(
    modifier: Modifier,
    minWidth: Dp = smallGap,
    maxWidth: Dp = smallGap,
) {
    val density = LocalDensity.current
    val minWidthPx = with(density) { minWidth.toPx() }
    val maxWidthPx = with(density) { maxWidth.toPx() }
    // The canvas height is minWidth, and drawDashedLine takes minWidth in px as both stroke width
    // and dash length and maxWidth in px as the gap; by default both are 2 dp.
    Canvas(modifier = modifier.height(minWidth)) {
        // Dashed line through the vertical centre
        drawDashedLine(
            minWidthPx,
            maxWidthPx,
            Color(0xFFD1D1E7),
            Offset(0f, size.height / 2),
            Offset(size.width, size.height / 2),
        )
    }
}

@Composable
fun StatisticItem(value: Int, barHeight: Dp, label: String?) {
    val surface = MaterialTheme.colorScheme.surface
    val secondary = MaterialTheme.colorScheme.secondary
    // Long bars get a square top fading in from the surface color
    val (shape, brush) = remember<Pair<Shape, Brush>>(value, secondary, surface) {
        // A value of 48 or more gives a square top whose top tenth fades from surface into
        // secondary; 30, for example, gives a solid bar with rounded top corners.
        if (value >= 48) {
            RectangleShape to Brush.verticalGradient(
                0f to surface,
                0.1f to secondary,
                1f to secondary,
            )
        } else {
            roundedShape to SolidColor(secondary)
        }
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Painting surface behind the number hides anything drawn under it.
        Text(
            text = value.toString(),
            modifier = Modifier
                .background(surface, RectangleShape)
                .padding(horizontal = 4.dp),
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 13.sp,
        )
        Spacer(modifier = Modifier.height(3.dp))
        // The bar is 12 dp wide, and its height comes from the caller.
        Box(
            modifier = Modifier
                .background(brush, shape)
                .width(contentPadding)
                .height(barHeight)
        )
        Spacer(modifier = Modifier.height(spacing))
        // A null label shows an empty string, and with font padding off the label height follows
        // the 12 sp line height.
        Text(
            text = label ?: "",
            color = AppColors.secondaryText,
            lineHeight = labelFontSize,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )
    }
}

@Composable
fun LogPeriodsPrompt(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer takes the leftover height, so the text and button sit at the bottom when the
        // column has a bounded height.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.log_periods_to_view_dynamics),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(modifier = Modifier.height(40.dp))
        Button(
            onClick = onClick,
            modifier = Modifier.widthIn(min = 140.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiary),
            elevation = null,
            contentPadding = PaddingValues(12.dp, 8.dp)
        ) {
            Text(text = stringResource(R.string.log_periods_to_view_dynamics))
        }
    }
}

@Composable
fun NormalRangeText(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The sample is 11 dp wide, with 2 dp dashes and stroke and 1 dp gaps.
        MeasuredBox(modifier = Modifier.width(11.dp), maxWidth = smallGap / 2)
        Text(
            text = stringResource(R.string.cycle_normal_range_description),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * The dash interval is strokeWidth on and gap off, so each dash is as long as the line is thick,
 * and phase 0 starts with a dash at start.
 */
fun DrawScope.drawDashedLine(strokeWidth: Float, gap: Float, color: Color, start: Offset, end: Offset) {
    drawLine(
        color = color,
        start = start,
        end = end,
        strokeWidth = strokeWidth,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(strokeWidth, gap), 0f)
    )
}
