/*
 * Composer callback that renders one of several screens for the stored EventSink, chosen by kind.
 * It ignores invoke's changed argument and passes the stored flags with their lowest bit set
 * through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding7

import account.emailchange.ExportDataComposables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.analytics.AnalyticsTracker
import app.base.EventSink
import app.lansanex.filter.FilterScreen
import app.ui.components.UiComponents
import app.util2.UiHelpers

class ComposeScreenLambda(val changedFlags: Int, val kind: Int, val arg: EventSink) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 0 and 1 both reach NavigationHost; any kind outside 0 to 4, negatives included,
        // falls through to NavigatorHost.
        when (kind) {
            0 -> UiComponents.NavigationHost(arg, composer, updateChangedFlags(changedFlags or 1))
            1 -> UiComponents.NavigationHost(arg, composer, updateChangedFlags(changedFlags or 1))
            2 -> FilterScreen.Render(arg, composer, updateChangedFlags(changedFlags or 1))
            3 -> AnalyticsTracker.track(arg, composer, updateChangedFlags(changedFlags or 1))
            4 -> ExportDataComposables.ExportDataNavigation(arg, composer, updateChangedFlags(changedFlags or 1))
            else -> UiHelpers.NavigatorHost(arg, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
