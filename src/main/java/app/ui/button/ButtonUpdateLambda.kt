/*
 * Holds the arguments of one button and, when invoked with a composer and a number, passes them to
 * one of five button functions picked by variant. Unlike ActionUpdateLambda, both constructors
 * take variant explicitly, so argument order does not choose the function. Before the call,
 * primaryEnabled gets its lowest bit set and goes through ChangedFlags.update. secondaryEnabled,
 * modifier, text, onClick and enabled are passed unchanged.
 */
package app.ui.button

import analytics.AnalyticsTracker
import app.ui.components.UiComponents
import filter.FilterChips
import kotlin.jvm.internal.Lambda
import modifier.Modifier2
import runtime.ChangedFlags
import runtime.Composer
import app.util3.AppHelpers

/**
 * Обёртка для TrackedButton/TrackedActionButton/FilterChip/ToggleRow/ButtonWithText.
 * `variant` выбирает нижележащий примитив:
 *  0 → AnalyticsTracker.TrackedButton
 *  1 → AnalyticsTracker.TrackedActionButton
 *  2 → FilterChips.FilterChip
 *  3 → AppHelpers.ToggleRow
 *  иначе → UiComponents.ButtonWithText
 */
class ButtonUpdateLambda(
    @JvmField val text: String,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: () -> Unit,
    @JvmField val modifier: Modifier2,
    @JvmField val primaryEnabled: Int,
    @JvmField val secondaryEnabled: Int,
    @JvmField val variant: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Takes the same values in onClick-first order and forwards them to the primary constructor
     * without altering any of them.
     */
    constructor(
        onClick: () -> Unit,
        text: String,
        modifier: Modifier2,
        enabled: Boolean,
        primaryEnabled: Int,
        secondaryEnabled: Int,
        variant: Int
    ) : this(text, enabled, onClick, modifier, primaryEnabled, secondaryEnabled, variant)

    /**
     * All five calls share one argument order, so a new variant only needs a function with that
     * signature. Any variant other than 0 to 3, negatives included, falls through to
     * ButtonWithText.
     */
    fun content(composer: Composer, changed: Int) {
        when (variant) {
            0 -> AnalyticsTracker.TrackedButton(ChangedFlags.update(primaryEnabled or 1), secondaryEnabled, composer, modifier, text, onClick, enabled)
            1 -> AnalyticsTracker.TrackedActionButton(ChangedFlags.update(primaryEnabled or 1), secondaryEnabled, composer, modifier, text, onClick, enabled)
            2 -> FilterChips.FilterChip(ChangedFlags.update(primaryEnabled or 1), secondaryEnabled, composer, modifier, text, onClick, enabled)
            3 -> AppHelpers.ToggleRow(ChangedFlags.update(primaryEnabled or 1), secondaryEnabled, composer, modifier, text, onClick, enabled)
            else -> UiComponents.ButtonWithText(ChangedFlags.update(primaryEnabled or 1), secondaryEnabled, composer, modifier, text, onClick, enabled)
        }
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // Casts p1 to Composer and p2 to Number; arguments of any other type throw
        // ClassCastException.
        content(p1 as Composer, (p2 as Number).toInt())
    }
}
