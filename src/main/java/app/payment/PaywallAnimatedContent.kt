/*
 * Holds composable lambdas used as content for animated paywall text and for the review pager.
 * Their receivers, AnimatedContentScope and PagerScope, match the content parameters of Compose's
 * AnimatedContent and pager, so each block is handed the target state or the page index. The price
 * blocks size text with ComposeComponents.autoSizeText, the trial block switches layout on a
 * Boolean, and the review block looks up an entry in reviews. No block keeps state of its own;
 * each output depends only on its argument and resources.
 */
package app.payment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.picker.ComposeComponents
import app.picker.FontSizeRange
import cyvinia.menstruationtracker.fertilityapp.R

// Content blocks for the paywall's animated text and the review pager
internal object PaywallAnimatedContent {
    /**
     * ComposeComponents.autoSizeText gets a font range of 12 to 17 sp; text beyond two lines is
     * cut with an ellipsis.
     */
    val priceContent: @Composable AnimatedContentScope.(String) -> Unit = { text ->
        ComposeComponents.autoSizeText(
            text,
            FontSizeRange(12.sp, 17.sp),
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * The Boolean is the AnimatedContent target state, so toggling it animates between the two
     * branches below.
     */
    val trialToggleContent: @Composable AnimatedContentScope.(Boolean) -> Unit = { trialEnabled ->
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Enabled shows a medium-weight label plus a check-icon row; disabled shows one
            // semibold line instead.
            if (trialEnabled) {
                Text(
                    text = stringResource(R.string.payment_trial_enabled),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Null contentDescription makes accessibility services skip the icon, since
                    // the text beside it carries the meaning.
                    Icon(
                        painter = painterResource(R.drawable.ic_check_small),
                        contentDescription = null,
                    )
                    Text(
                        text = stringResource(R.string.payment_no_payment_now),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            } else {
                Text(
                    text = stringResource(R.string.payment_enable_free_trial),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }

    /**
     * The page index goes straight into reviews, so the pager's page count must not exceed
     * reviews.size, or reviews[page] throws IndexOutOfBoundsException.
     */
    val reviewPage: @Composable PagerScope.(Int) -> Unit = { page ->
        val review = reviews[page]
        ReviewItem(
            stringResource(review.textResId),
            stringResource(review.authorNameResId),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )
    }

    /**
     * One-line variant of priceContent with the same 12 to 17 sp range but no explicit weight or
     * typography style.
     */
    val compactPriceContent: @Composable AnimatedContentScope.(String) -> Unit = { text ->
        ComposeComponents.autoSizeText(
            text,
            FontSizeRange(12.sp, 17.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
