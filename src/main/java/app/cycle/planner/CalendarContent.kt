/*
 * Draws one of two column layouts, chosen by which constructor built the instance. The first is a
 * padded column with the day selector card, the pill color grid and an optional divider and
 * legend. The second is a column with the intake header above a weighted area of intake weeks.
 * Both constructors store their arguments in the same three untyped fields, and content casts them
 * back by variant. To emit the column, content starts a reusable node, then creates or reuses it,
 * sets measure policy, locals, key hash and modifier, emits the children, and closes the node.
 */
package app.cycle.planner

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.e_2
import app.compose.NodeUpdater
import app.compose.WeightedContainer
import app.composer.Applier
import app.composer.Composer
import app.composer.ComposerImpl
import app.composer.check.invalidApplier
import app.composer.lambda.composableLambda
import app.cycle.intake.IntakeHeader
import app.cycle.intake.IntakeWeeksContent
import app.cycle.model.IntakeSchedule
import app.ui.Alignments
import app.ui.ModifierRoot
import app.ui.components.Divider
import app.ui.layout.Arrangements
import app.ui.layout.columnMeasurePolicy
import app.ui.materializeModifier
import app.ui.node.UiNodeOps

class CalendarContent : (Composer, Int) -> Unit {
    /**
     * Set to 0 by the grid constructor and 1 by the intake constructor; content sends any value
     * other than 0 to the intake branch.
     */
    val variant: Int
    /**
     * Holds a PillWeekState when variant is 0 and an IntakeSchedule when it is 1; days switches
     * between grid state and week list, and onClick between event callback and label list, so each
     * cast in content must match the constructor that set variant.
     */
    val weekTitle: Any
    val days: Any
    val onClick: Any
    val showHeader: Boolean

    constructor(weekState: PillWeekState, gridState: PillsGridViewState, onEvent: (Any) -> Unit, showHeader: Boolean) {
        this.variant = 0
        this.weekTitle = weekState
        this.days = gridState
        this.onClick = onEvent
        this.showHeader = showHeader
    }

    constructor(showHeader: Boolean, schedule: IntakeSchedule, weeks: List<*>, labels: List<*>) {
        this.variant = 1
        this.showHeader = showHeader
        this.weekTitle = schedule
        this.days = weeks
        this.onClick = labels
    }

    fun content(composer: Composer, changed: Int) {
        val alignment = Alignments.Start
        val modifier = ModifierRoot
        when (variant) {
            0 -> {
                // Bits 0, 1 and 3 of changed are masked; only when they read exactly 2, and the
                // composer reports skipping, is the whole group skipped with nothing emitted.
                if (changed and 11 == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val outerPadding = 16f
                val columnModifier = a_2.v(modifier, outerPadding)
                val weekState = weekTitle as PillWeekState
                val gridState = days as PillsGridViewState
                @Suppress("UNCHECKED_CAST")
                val onEvent = onClick as (Any) -> Unit
                // Column layout node
                val measurePolicy = columnMeasurePolicy(Arrangements.Top, alignment, composer, 0)
                val impl = composer as ComposerImpl
                val compoundKeyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val materialized = materializeModifier(composer, columnModifier)
                val factory = UiNodeOps.Constructor
                // The column node needs a UI applier, so any other applier fails here before a
                // node is started.
                if (impl.applier !is Applier) {
                    invalidApplier()
                }
                // When inserting, a fresh node is built from the factory; otherwise the node from
                // the previous composition is reused, and the setters below run in either case.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(composer, measurePolicy, UiNodeOps.SetMeasurePolicy)
                NodeUpdater.set(composer, localMap, UiNodeOps.SetCompositionLocals)
                val setKeyHash = UiNodeOps.SetCompositeKeyHash
                // The key hash is written only on first insert or when the remembered value
                // differs, so an unchanged hash causes no node update.
                if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                }
                NodeUpdater.set(composer, materialized, UiNodeOps.SetModifier)
                val fullWidth = e_2.d(modifier, 1.0f)
                val innerSpacing = 6f
                // Children follow in order: the day selector card, a spacer of innerSpacing
                // height, then the full-width pill grid.
                DaySelectorCard(weekState, a_2.w(fullWidth, innerSpacing, 2f), composer, 48, 0)
                a_2.f(e_2.e(modifier, innerSpacing), composer)
                PillColorGrid(gridState, onEvent, e_2.d(modifier, 1.0f), 0.0f, 0.0f, composer, 384, 24)
                // The constant-keyed group wraps the optional block so toggling showHeader adds or
                // removes only its contents; end(false) closes this group and end(true) closes the
                // column node.
                impl.startReplaceGroup(225226258)
                if (showHeader) {
                    a_2.f(e_2.e(modifier, outerPadding), composer)
                    Divider(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                    BlisterLegend(a_2.z(modifier, 0.0f, 12f, 0.0f, 0.0f, 13), composer, 6, 0)
                }
                impl.end(false)
                impl.end(true)
            }
            else -> {
                if (changed and 11 == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val columnModifier = a_2.A(e_2.c)
                val schedule = weekTitle as IntakeSchedule
                val weeks = days as List<*>
                val labels = onClick as List<*>
                // Column layout node
                val measurePolicy = columnMeasurePolicy(Arrangements.Top, alignment, composer, 0)
                val impl = composer as ComposerImpl
                val compoundKeyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val materialized = materializeModifier(composer, columnModifier)
                val factory = UiNodeOps.Constructor
                if (impl.applier !is Applier) {
                    invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(composer, measurePolicy, UiNodeOps.SetMeasurePolicy)
                NodeUpdater.set(composer, localMap, UiNodeOps.SetCompositionLocals)
                val setKeyHash = UiNodeOps.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                }
                NodeUpdater.set(composer, materialized, UiNodeOps.SetModifier)
                // The top gap is 40 when the header is hidden and 16 when it is shown.
                a_2.f(e_2.e(modifier, if (!showHeader) 40f else 16f), composer)
                IntakeHeader(schedule, showHeader, composer, 0)
                require(1.0f > 0.0) { "invalid weight " + 1.0f + "; must be greater than zero" }
                // A weight of 1 with fill set lets the weeks area take the column height left
                // below the header.
                WeightedContainer(
                    LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                    composableLambda(-962078736, IntakeWeeksContent(weeks, labels, showHeader), composer),
                    composer,
                    48,
                    0
                )
                impl.end(true)
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> content(composer, changed)
            else -> content(composer, changed)
        }
    }
}
