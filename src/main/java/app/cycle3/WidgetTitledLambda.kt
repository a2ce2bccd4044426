/*
 * Re-runs AnalyticsTracker.WidgetTitled on recomposition, passing it the title, subtitle, content
 * lambda, size, click callback and modifiers captured at construction, in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.cycle3

import androidx.compose.runtime.updateChangedFlags

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier as Modifier2
import app.attribution.AnalyticsTracker
import app.ui3.ItemModifierSet
import kotlin.jvm.functions.Function3

class WidgetTitledLambda(
    private val title: String, private val subtitle: Function3<*, *, *, Unit>,
    private val modifier: Modifier2, private val content: Function2<Composer, Int, Unit>,
    private val style: ItemModifierSet, private val width: Float,
    private val height: Float, private val onClick: (Any?) -> Unit,
    private val changedFlags: Int, private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The runtime's changed argument plays no part. The stored changedFlags is reused with its
     * force bit set, and defaultFlags goes through as it was, so any parameters that used defaults
     * first time still use them.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(changedFlags or 1)
        AnalyticsTracker.WidgetTitled(title, subtitle, modifier, content, style, width, height, onClick, composer, flags, defaultFlags)
    }
}
