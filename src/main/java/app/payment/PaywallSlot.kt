/*
 * Supplies composable content lambdas for the paywall cards: a shimmering skeleton that PlanIcon
 * places inside its Surface, a small checkmark, and a close icon taken from the signup UI. The
 * skeleton Box uses iconSize, the same height as PlanCard, so a loading card and a loaded one take
 * the same vertical space. None of the lambdas takes arguments or holds state.
 */
package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.signup.CalendarCloseIcon
import app.ui.ThemeColors
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import cyvinia.menstruationtracker.fertilityapp.R

// Composable content blocks used by the paywall
internal object PaywallSlot {
    // Two shimmering bars shown while a plan is loading
    val skeletonContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .height(iconSize)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Two bars spaced 8 dp apart: the first is 20% of the width, the second is full width.
            // requiredHeight forces each to 18 dp whatever the constraints. The placeholder is
            // always visible and shimmers over the skeleton color at 10% alpha.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                repeat(2) { i ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(if (i == 0) 0.2f else 1f)
                            .requiredHeight(18.dp)
                            .placeholder(
                                true,
                                ThemeColors.skeleton.copy(alpha = 0.1f),
                                RoundedCornerShape(6.dp),
                                PlaceholderHighlight.shimmer()
                            )
                    )
                }
            }
        }
    }

    /**
     * Decorative 10 dp checkmark; its null contentDescription keeps it out of accessibility.
     */
    val checkmarkIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_checkmark_small),
            contentDescription = null,
            modifier = Modifier.size(10.dp)
        )
    }

    /**
     * Assigns the existing CalendarCloseIcon lambda itself, so both names refer to the same
     * composable.
     */
    val calendarCloseIcon: @Composable () -> Unit = CalendarCloseIcon
}
