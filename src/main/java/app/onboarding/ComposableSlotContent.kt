/*
 * Renders one of four user-data composables, handing each the same userData, both callbacks, the
 * composer and a flag value derived from changed.
 */
package app.onboarding

import X.Composer
import X.u_2
import app.analytics.AnalyticsTracker
import app.calendar.draw.DayCellRenderer
import app.model3.ObUserData
import app.util2.AppUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/** Recomposes one of the onboarding user data screens; [variant] selects which. */
class ComposableSlotContent(
    @JvmField val userData: ObUserData,
    @JvmField val firstCallback: Function1<Any?, Unit>,
    @JvmField val secondCallback: Function1<Any?, Unit>,
    @JvmField val changed: Int,
    @JvmField val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    fun content(composer: Composer, flags: Int) {
        // The flags argument is never read; the value passed on is u_2.q applied to changed with
        // bit 0 forced on, so changed = 4 becomes u_2.q(5).
        val updatedFlags = u_2.q(changed or 1)
        // Only 0, 1 and 2 select a fixed target; every other variant, negatives included, falls
        // through to UserDataPanel.
        when (variant) {
            0 -> AnalyticsTracker.UserDataScreen(userData, firstCallback, secondCallback, composer, updatedFlags)
            1 -> DayCellRenderer.UserDataPage(userData, firstCallback, secondCallback, composer, updatedFlags)
            2 -> AppUtils.UserDataForm(userData, firstCallback, secondCallback, composer, updatedFlags)
            else -> AnalyticsTracker.UserDataPanel(userData, firstCallback, secondCallback, composer, updatedFlags)
        }
    }

    override fun invoke(composer: Composer, flags: Int) {
        content(composer, flags)
    }
}
