/*
 * Stores the arguments of one of seven composable calls in four untyped slots, plus an enabled
 * flag and two flag words, then replays the call when invoked with a Composer and a change value.
 * kind selects the target in render, from ActionSurface at 0 to LabeledActionRow for any value
 * above 5. Each secondary constructor fixes kind and places its arguments in the slots that render
 * later casts back. The general constructor takes kind from the caller.
 */
package app.flow2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.calendar.draw.DrawItem
import app.choice.ChoiceGroup
import app.choice.ChoiceItem
import app.choice.ChoiceSelector
import app.collections.ItemSet
import app.common.LabeledField
import app.handlers.ActionHandler
import app.interaction.InteractionTracker
import app.select.SelectionList
import app.settings.SettingRow
import app.settings.ToggleRow
import app.style.FieldStyle
import app.text.TextValue
import app.widgets.LabeledActionRow

/**
 * All kinds share the four slots, but each constructor puts its arguments into them differently,
 * so a slot's meaning depends on kind.
 */
class ScreenLambda : (Any?, Any?) -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val enabled: Boolean
    /**
     * On each render, flagsA goes through updateChangedFlags with its low bit set, while flagsB is
     * passed unchanged.
     */
    val flagsA: Int
    val flagsB: Int

    /**
     * The general constructor takes kind from the caller and types fourth as Modifier. This
     * matches every kind except 1, whose branch reads fourth as FieldStyle.
     */
    constructor(
        first: Any?,
        second: Any?,
        enabled: Boolean,
        third: Any?,
        fourth: Modifier,
        flagsA: Int,
        flagsB: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.enabled = enabled
        this.third = third
        this.fourth = fourth
        this.flagsA = flagsA
        this.flagsB = flagsB
    }

    /**
     * Kind 1 stores value in second and style in fourth. render passes fourth before second, so
     * LabeledField gets label, enabled, style, value, onChange.
     */
    constructor(
        label: String,
        enabled: Boolean,
        style: FieldStyle,
        value: TextValue,
        onChange: (Any?) -> Unit,
        flagsA: Int,
        flagsB: Int,
    ) {
        this.kind = 1
        this.first = label
        this.enabled = enabled
        this.fourth = style
        this.second = value
        this.third = onChange
        this.flagsA = flagsA
        this.flagsB = flagsB
    }

    /**
     * Kind 6 stores the label in second and onFirst in first. render reads second first, so
     * LabeledActionRow still gets the label ahead of the callbacks.
     */
    constructor(
        label: String,
        enabled: Boolean,
        modifier: Modifier,
        onFirst: () -> Unit,
        onSecond: () -> Unit,
        flagsA: Int,
        flagsB: Int,
    ) {
        this.kind = 6
        this.second = label
        this.enabled = enabled
        this.fourth = modifier
        this.first = onFirst
        this.third = onSecond
        this.flagsA = flagsA
        this.flagsB = flagsB
    }

    /**
     * Kind 0 stores onClick, interaction, content and modifier in first, second, third and fourth.
     */
    constructor(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        interaction: InteractionTracker,
        content: (Composer, Int) -> Unit,
        flagsA: Int,
        flagsB: Int,
    ) {
        this.kind = 0
        this.first = onClick
        this.fourth = modifier
        this.enabled = enabled
        this.second = interaction
        this.third = content
        this.flagsA = flagsA
        this.flagsB = flagsB
    }

    /**
     * Kind 4 stores onChange in second and onFirst in first. render swaps them back, so ToggleRow
     * gets enabled, onChange, onFirst, onSecond, modifier.
     */
    constructor(
        enabled: Boolean,
        onChange: (Any?) -> Unit,
        onFirst: () -> Unit,
        onSecond: () -> Unit,
        modifier: Modifier,
        flagsA: Int,
        flagsB: Int,
    ) {
        this.kind = 4
        this.enabled = enabled
        this.second = onChange
        this.first = onFirst
        this.third = onSecond
        this.fourth = modifier
        this.flagsA = flagsA
        this.flagsB = flagsB
    }

    /**
     * changed is not read. Kinds 2, 3 and 5 have no dedicated constructor, so their slots come
     * from the general one, with fourth as the Modifier.
     */
    fun render(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                ActionSurface(
                    first as () -> Unit,
                    fourth as Modifier,
                    enabled,
                    second as InteractionTracker,
                    third as (Composer, Int) -> Unit,
                    composer,
                    updateChangedFlags(flagsA or 1),
                    flagsB,
                )
            }
            1 -> {
                LabeledField(
                    first as String,
                    enabled,
                    fourth as FieldStyle,
                    second as TextValue,
                    third as (Any?) -> Unit,
                    composer,
                    updateChangedFlags(flagsA or 1),
                    flagsB,
                )
            }
            // Both first and second must be ItemSet values here.
            2 -> {
                SelectionList(
                    first as ItemSet,
                    second as ItemSet,
                    enabled,
                    third as (Any?) -> Unit,
                    fourth as Modifier,
                    composer,
                    updateChangedFlags(flagsA or 1),
                    flagsB,
                )
            }
            3 -> {
                SettingRow(
                    first as DrawItem,
                    second as String,
                    enabled,
                    third as ActionHandler,
                    fourth as Modifier,
                    composer,
                    updateChangedFlags(flagsA or 1),
                    flagsB,
                )
            }
            4 -> {
                ToggleRow(
                    enabled,
                    second as (Any?) -> Unit,
                    first as () -> Unit,
                    third as () -> Unit,
                    fourth as Modifier,
                    composer,
                    updateChangedFlags(flagsA or 1),
                    flagsB,
                )
            }
            5 -> {
                ChoiceSelector(
                    first as ChoiceItem,
                    second as ChoiceGroup,
                    enabled,
                    third as (Any?) -> Unit,
                    fourth as Modifier,
                    composer,
                    updateChangedFlags(flagsA or 1),
                    flagsB,
                )
            }
            else -> {
                // Kind 6 and every other kind outside 0 to 5, negatives included, reach this
                // branch.
                LabeledActionRow(
                    second as String,
                    enabled,
                    fourth as Modifier,
                    first as () -> Unit,
                    third as () -> Unit,
                    composer,
                    updateChangedFlags(flagsA or 1),
                    flagsB,
                )
            }
        }
    }

    /**
     * The integer value of p2 becomes changed, and other argument types throw ClassCastException.
     * The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        render(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}
