/*
 * Builds the body of a composable lambda chosen by kind, from two stored arguments and a flags
 * value. Each constructor fills kind, first, second and changed. invoke then casts first and
 * second to the types that kind expects and calls one composable with them. Kind 2 is the only
 * branch laid out inline: a row holding a column (the caller's content, a spacer and a text)
 * followed by an image. The file-level suppression lets this code reference Compose members that
 * are not visible outside their own module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.flow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.actionbar.ActionBarComposables
import app.actions.ActionHandler
import app.base.ChatOpenedEvent
import app.callbacks.SectionCallbacks
import app.common.CommonComposables
import app.entries.EntryComposables
import app.entry.EntryState
import app.header.HeaderState
import app.helpers.ExitData
import app.home.HomeComposables
import app.info.InfoState
import onboarding2.OnboardingViewModel
import app.options.OptionsState
import app.picker.TimePickerViewState
import app.pills.PillType
import app.pregnancy3.PregnancyViewState
import app.reminder.ReminderComposables
import app.reminder.ReminderState
import app.section.SectionState
import app.selection.SelectionState
import app.summary.SummaryState
import app.symptoms.lookup.LoadingStep
import app.toggle.ToggleState
import app.chat3.CommonUtils
import app.ui.util.ComposeUtils
import app.base.EventSink
import app.util2.UiHelpers
import app.util3.AppHelpers
import java.time.LocalDate

/**
 * Composable lambda shared by several screens; [kind] selects which body runs.
 */
class SwitchLambda : Function2<Composer, Int, Unit> {
    /**
     * Picks the branch in invoke. The two dedicated constructors fix it to 2 or 5, and the general
     * one takes any number. A value outside 0 to 21 falls to the else branch.
     */
    val kind: Int

    // Changed flags of the recomposed call; for kind 2 the drawable resource id of the image.
    val changed: Int

    /**
     * First argument of the chosen composable, cast in invoke to the type its kind expects. For
     * kind 5 it holds the event, not the callback.
     */
    val first: Any

    /**
     * Second argument of the chosen composable, cast per kind. For kind 2 it is the text shown
     * under the content.
     */
    val second: Any

    /**
     * Kind 2 only. content must be a lambda taking (Composer, Int), because invoke casts it to
     * that type and calls it inside the column.
     */
    constructor(changed: Int, content: Function2<*, *, *>, text: String) {
        kind = 2
        this.changed = changed
        first = content
        second = text
    }

    /**
     * General constructor for all other kinds. The caller must pair kind with matching first and
     * second types; otherwise a cast in invoke throws ClassCastException.
     */
    constructor(first: Any, second: Any, changed: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.changed = changed
    }

    /**
     * Kind 5 stores event in first and onEvent in second, the reverse of the parameter order. The
     * kind 5 branch casts them back and passes onEvent before event.
     */
    constructor(onEvent: Function1<*, *>, event: ChatOpenedEvent, changed: Int) {
        kind = 5
        second = onEvent
        first = event
        this.changed = changed
    }

    /**
     * Needed for the generic casts of the stored arguments, such as content to Function2<Composer,
     * Int, Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Each delegating branch passes updateChangedFlags(changed or 1). Setting bit 0 forces the
        // callee to recompose, so a stored 6 is passed on as 7 before updateChangedFlags adjusts
        // it. Kind 2 instead reads the flags argument, because its changed field holds a resource
        // id.
        when (kind) {
            0 -> CommonUtils.PillPackStep(
                first as PillType, second as Function1<*, *>,
                composer, updateChangedFlags(changed or 1)
            )
            1 -> {
                HomeComposables.HomeSection(
                    first as TimePickerViewState, second as Function1<*, *>,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            2 -> {
                // Masks bits 0, 1 and 3 of the incoming flags. With flags 2 the masked value is 2,
                // so the body is skipped when the composer allows it. With flags 3 the force bit
                // is set, so the body runs.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // IntrinsicSize.Max makes the row as tall as its tallest child, so the column and
                // the image share one height across the full width.
                val rowModifier = Modifier.height(IntrinsicSize.Max).fillMaxWidth(1.0f)
                val content = first as Function2<Composer, Int, Any?>
                val text = second as String

                // Row node
                val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                // The key hash, composition locals and materialized modifier are read before the
                // node starts, so they belong to the row's own position.
                val rowKeyHash = composer.currentCompositeKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materializeModifier(rowModifier)
                val factory = ComposeUiNode.Constructor
                // Checked once and reused for the column's node.
                val validApplier = composer.applier is Applier<*>
                if (!validApplier) {
                    invalidApplier()
                }
                // A new layout node is created only while inserting. On recomposition the existing
                // node is reused, and the Updater calls below refresh its properties.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                // The key hash is remembered in the slot table, so it is applied to the node only
                // on insert or when it has changed.
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    composer.updateRememberedValue(rowKeyHash)
                    composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)

                // Column node with the caller's content and the text
                val weighted = with(RowScopeInstance) {
                    Modifier.padding(horizontal = 24.dp).weight(1.0f)
                }
                // Used as both the column's minimum height and the image's size, so the text
                // column is never shorter than the 146dp image.
                val imageSize = 146.dp
                val columnModifier = weighted.heightIn(min = imageSize)
                // Centres the content and text vertically and aligns them to the start edge.
                val columnPolicy = columnMeasurePolicy(Arrangement.Center, Alignment.Start, composer, 6)
                val columnKeyHash = composer.currentCompositeKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materializeModifier(columnModifier)
                if (!validApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    composer.updateRememberedValue(columnKeyHash)
                    composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
                // The caller's content is composed first inside the column, with zero changed
                // flags.
                content.invoke(composer, 0)
                // A 6dp gap separates the content from the text.
                Spacer(Modifier.size(6.dp), composer)
                // The text takes its style from the current theme's titleMedium, read through
                // LocalTypography.
                Text(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 3, 0, null,
                    composer.consume(LocalTypography).titleMedium, composer, 0, 3072, 57342
                )
                // Closes the column before the image is emitted, so the image becomes the row's
                // second child.
                composer.endNode()

                // changed is the drawable resource id here. The image has no content description
                // and is drawn at the same 146dp size.
                Image(
                    painterResource(changed, composer, 0), null,
                    Modifier.size(imageSize), null, null, 0.0f, null, composer, 440, 120
                )
                // Closes the row node started at the top of this branch.
                composer.endNode()
            }
            3 -> {
                UiHelpers.Container(
                    first as ExitData, second as OnboardingViewModel,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            4 -> {
                UiHelpers.Container2(
                    first as ExitData, second as Function0<*>,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            // Arguments are passed in Wrap's order: callback from second, event from first.
            5 -> {
                ComposeUtils.Wrap(
                    second as Function1<*, *>, first as ChatOpenedEvent,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            6 -> {
                UiHelpers.Item(
                    first as PregnancyViewState, second as Function0<*>,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            7 -> {
                CommonUtils.ShowActionContent(
                    first as LoadingStep, second as Function1<*, *>,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            8 -> {
                AppHelpers.DateField(
                    first as LocalDate, second as EventSink,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            // first is the RowScope the label is composed in, so this lambda must be invoked
            // within a row.
            9 -> {
                AppHelpers.Label(
                    first as RowScope, second as String,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            10 -> {
                AppHelpers.Section(
                    first as SectionState, second as SectionCallbacks,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            11 -> {
                CommonComposables.HeaderBlock(
                    first as HeaderState, second as Function1<*, *>,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            12 -> {
                AppHelpers.SummaryBlock(
                    first as SummaryState, second as ActionHandler,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            13 -> {
                AppHelpers.OptionsBlock(
                    first as OptionsState, second as Function1<*, *>,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            14 -> {
                ReminderComposables.ReminderBlock(
                    first as ReminderState, second as ActionHandler,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            15 -> {
                AppHelpers.InfoBlock(
                    first as InfoState, second as ActionHandler,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            16 -> {
                AppHelpers.SelectionBlock(
                    first as SelectionState, second as Function1<*, *>,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            17 -> {
                EntryComposables.EntryBlock(
                    first as EntryState, second as EventSink,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            18 -> {
                EntryComposables.EntryFooter(
                    first as EntryState, second as Function0<*>,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            19 -> {
                ComposeUtils.TitleBlock(
                    first as String, second as EventSink,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            20 -> {
                ComposeUtils.ToggleBlock(
                    first as ToggleState, second as Function1<*, *>,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            21 -> {
                ActionBarComposables.ActionBar(
                    first as EventSink, second as Function0<*>,
                    composer, updateChangedFlags(changed or 1)
                )
            }
            else -> {
                AppHelpers.FlowContent(
                    first as Yb.i_2, second as Yb.j_2,
                    composer, updateChangedFlags(changed or 1)
                )
            }
        }
    }
}
