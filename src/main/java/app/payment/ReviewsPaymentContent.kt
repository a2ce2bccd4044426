/*
 * Lays out the paywall's top part: a close button pinned to the top end of a full-width box, then
 * a horizontal pager with one review card per page. A tap on close records the click through the
 * view model first and then runs the caller's close action.
 */
package app.payment

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * The paywall's header: its close control (tracked as "close") over the users' reviews, one page
 * each.
 */
@Composable
fun ReviewsPaymentContent(
    viewModel: PurchaseTracker,
    activity: Activity?,
    onClose: State<() -> Unit>,
    pagerState: PagerState,
) {
    // Read here, outside the semantics block, because stringResource is composable and that block
    // is not.
    val closeLabel = stringResource(R.string.common_cancel)
    Column(Modifier.fillMaxWidth()) {
        Box(Modifier.fillMaxWidth()) {
            // onClose is a State, so the click runs whichever close lambda it holds at tap time.
            IconButton(
                onClick = { viewModel.trackClick("close"); onClose.value() },
                modifier = Modifier.align(Alignment.TopEnd).semantics { contentDescription = closeLabel },
                content = PaywallSlot.calendarCloseIcon,
            )
        }
        // The page count comes from pagerState, and each page indexes reviews, so that count must
        // not exceed the size of reviews.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
            ReviewItem(
                text = stringResource(reviews[page].textResId),
                author = stringResource(reviews[page].authorNameResId),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
