package app.payment

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import tech.torravel.mia.BackendAppTest

/** The paywall, opened from a paid article of a collection: the store's offers and a purchase that the store leaves unpaid. */
@RunWith(RobolectricTestRunner::class)
class PaywallScreenTest : BackendAppTest() {
    private fun awaitText(text: String) = compose.waitUntil(60_000) {
        ShadowLooper.idleMainLooper()
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aPaidArticleOpensTheOffersAndAnUnpaidPurchaseShowsItsFailure() {
        val activity = startSignedUp()
        compose.onNodeWithText(activity.getString(R.string.nav_insights)).performClick()
        compose.waitUntil(60_000) { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Cycle basics"))
        compose.onNodeWithText("Cycle basics").performClick()
        awaitText("Cramps")
        compose.onNodeWithText("Cramps").performScrollTo().performClick()

        // the store stand-in's offers: the yearly one first and selected, with its trial
        awaitText(activity.getString(R.string.payment_period_trial, 7))
        awaitText(activity.getString(R.string.payment_period_monthly))
        val buy = activity.getString(R.string.payment_start_trial, 7)
        awaitText(buy)
        compose.onNodeWithText(buy).performClick()

        // the store answers unpaid (cancelled): the paywall tells of the failed payment
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast())
    }
}
