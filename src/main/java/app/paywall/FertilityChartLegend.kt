/*
 * Draws the cycle chart legend as a full-width box with the two-color bar from
 * ContentTransitionSpecs painted behind it. A period label is pinned to the box's start and an
 * ovulation label to its end. The class also supplies a fixed 300 ms tween for animated
 * properties. The companion holds three shared instances that differ only in the variant given at
 * construction.
 */
package app.paywall

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import cyvinia.menstruationtracker.fertilityapp.R

class FertilityChartLegend(private val variant: Int) {
    /**
     * Period and ovulation labels drawn over the legend bar.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The color scheme is read once here, and only the ovulation label's text color uses it.
        val colors = MaterialTheme.colorScheme
        // drawBehind paints the bar before the children, so both labels sit on top of it. The box
        // takes the height of its tallest label, which sets the bar height through the 24 sp line
        // height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind(ContentTransitionSpecs.drawLegendBar as DrawScope.() -> Unit)
        ) {
            // Start-aligned, so this label covers the bar's main color. The 40 dp corner radius on
            // a short label turns its background into a pill.
            Text(
                text = stringResource(R.string.pi_2_gp_chart_period),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .background(ThemeColors.periodLabelBackground, RoundedCornerShape(40.dp))
                    .padding(horizontal = 11.dp, vertical = 1.dp),
                color = ThemeColors.periodLabelText,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp
            )
            // End-aligned, so this label lands over the last 80 dp drawn in legendEndColor. Its
            // horizontal padding is 6 dp, against 11 dp on the period label.
            Text(
                text = stringResource(R.string.pi_2_gp_chart_ovu),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .background(ThemeColors.ovulationLabelBackground, RoundedCornerShape(40.dp))
                    .padding(horizontal = 6.dp, vertical = 1.dp),
                color = colors.onPrimary,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp
            )
        }
    }

    /**
     * Ignores the segment and the type parameter. Every property animated with it gets a 300 ms
     * tween with the default easing and no delay.
     */
    @Composable
    fun <T> animationSpec(transition: Transition.Segment<*>): FiniteAnimationSpec<T> {
        return tween(300)
    }

    companion object {
        val legend = FertilityChartLegend(0)

        @JvmField
        val floatSpec = FertilityChartLegend(1)

        @JvmField
        val dpSpec = FertilityChartLegend(2)
    }
}
