@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.analytics.AnalyticsTracker
import app.gdpr.ui.SignupRoute
import onboarding2.OnboardingViewModel as DradarioViewModel

/**
 * Mode 0 renders DradarioScreen and any other mode renders SignupRoute. The incoming changed
 * value is ignored in favour of the captured flags with bit 0 set.
 */
internal class ComposableDispatchLambda(
    private val state: DradarioViewModel,
    private val callback: Function1<*, *>,
    private val flags: Int,
    private val mode: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        when (mode) {
            0 -> {
                // The cast is unchecked, so a callback that does not take DradarioViewModel
                // fails only when it is called.
                @Suppress("UNCHECKED_CAST")
                AnalyticsTracker.DradarioScreen(
                    state,
                    callback as Function1<DradarioViewModel, Unit>,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val onBackClicked = callback as Function1<DradarioViewModel, Unit>
                SignupRoute(state, onBackClicked, composer, updateChangedFlags(flags or 1))
            }
        }
    }
}
