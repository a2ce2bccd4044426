/*
 * Packs the arguments of one of four composable calls into a two-argument function object, so the
 * call can be replayed later from a Composer and a change value. The kind field picks the target
 * in renderContent: 0 is ActionButton, 1 EmbeddedView, 2 ItemPanel, and any other value
 * InputField. Arguments live in eight untyped slots that renderContent casts back to each target's
 * parameter types. The secondary constructors fix kind at 0 or 2, and other kinds come from the
 * primary constructor.
 */
package app.flow2

import android.widget.FrameLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.border.BorderSpec
import app.common.ItemPanel
import app.content.ContentBlock
import app.decoration.FieldDecoration
import app.embed.EmbeddedView
import app.embed.EmbeddedViewCallbacks
import app.embed.EmbeddedViewClient
import app.embed.EmbeddedViewController
import app.embed.EmbeddedViewState
import app.entries.ItemEntry
import app.forms.InputField
import app.graphics.ShapeSpec
import app.groups.ItemGroup
import app.interaction.InteractionTracker
import app.keyboard.KeyboardHandlers
import app.keyboard.KeyboardSpec
import app.layout.PaddingSpec
import app.widgets.ActionButton

/**
 * Each slot holds whatever the chosen kind needs. A value of the wrong type is not caught here; it
 * fails with ClassCastException when renderContent casts it.
 */
class ComposableLambda(
    val first: Any?,
    val second: Any?,
    val modifier: Modifier,
    val enabled: Boolean,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val flags: Int,
    val extraFlags: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Kind 2 layout: firstAction is stored in first and the group in second. renderContent reads
     * them back in ItemPanel's order, passing first after the second State.
     */
    constructor(
        group: ItemGroup,
        enabled: Boolean,
        firstState: State<*>,
        entry: ItemEntry,
        secondState: State<*>,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
        fourthAction: () -> Unit,
        modifier: Modifier,
        flags: Int,
        extraFlags: Int,
    ) : this(
        firstAction, group, modifier, enabled, firstState, entry, secondState,
        secondAction, thirdAction, fourthAction, flags, extraFlags, 2,
    )

    /**
     * Kind 0 layout: slots follow ActionButton's parameter order, with onClick in first.
     */
    constructor(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        interaction: InteractionTracker,
        elevation: ElevationSpec,
        shape: ShapeSpec,
        border: BorderSpec,
        colors: ColorSpec,
        padding: PaddingSpec,
        content: ContentBlock,
        flags: Int,
        extraFlags: Int,
    ) : this(
        onClick, interaction, modifier, enabled, elevation, shape, border,
        colors, padding, content, flags, extraFlags, 0,
    )

    /**
     * The changed argument is not read. Each branch passes updateChangedFlags on the stored flags
     * with the low bit set, and passes extraFlags unchanged; for flags 4, flags or 1 gives 5.
     */
    fun renderContent(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                ActionButton(
                    first as () -> Unit,
                    modifier,
                    enabled,
                    second as InteractionTracker,
                    third as ElevationSpec,
                    fourth as ShapeSpec,
                    fifth as BorderSpec,
                    sixth as ColorSpec,
                    seventh as PaddingSpec,
                    eighth as ContentBlock,
                    composer,
                    updateChangedFlags(flags or 1),
                    extraFlags,
                )
            }
            // No constructor here sets kind 1, so these slots must arrive through the primary
            // constructor in this order.
            1 -> {
                EmbeddedView(
                    first as EmbeddedViewState,
                    second as FrameLayout.LayoutParams,
                    modifier,
                    enabled,
                    third as EmbeddedViewController,
                    fourth as (Any?) -> Unit,
                    fifth as (Any?) -> Unit,
                    sixth as EmbeddedViewClient,
                    seventh as EmbeddedViewCallbacks,
                    eighth as (Any?) -> Unit,
                    composer,
                    updateChangedFlags(flags or 1),
                    extraFlags,
                )
            }
            2 -> {
                ItemPanel(
                    second as ItemGroup,
                    enabled,
                    third as State<*>,
                    fourth as ItemEntry,
                    fifth as State<*>,
                    first as () -> Unit,
                    sixth as () -> Unit,
                    seventh as () -> Unit,
                    eighth as () -> Unit,
                    modifier,
                    composer,
                    updateChangedFlags(flags or 1),
                    extraFlags,
                )
            }
            else -> {
                // Every kind except 0, 1 and 2 reaches this branch, negative values included.
                InputField(
                    first as String,
                    second as (Any?) -> Unit,
                    modifier,
                    enabled,
                    third as String,
                    fourth as ShapeSpec,
                    fifth as KeyboardSpec,
                    sixth as KeyboardHandlers,
                    seventh as (Any?) -> Unit,
                    eighth as FieldDecoration,
                    composer,
                    updateChangedFlags(flags or 1),
                    extraFlags,
                )
            }
        }
    }

    /**
     * p1 must be a Composer and p2 a Number. The integer goes to renderContent as changed, and the
     * result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        renderContent(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}
