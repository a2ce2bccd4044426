/*
 * Reads one set of captured values in different ways depending on mode. Mode 2 lays out a
 * horizontal row of grid items sized from the box width, and mode 3 emits a draggable sheet layout
 * node. Mode 0 draws a menu item, and mode 1 applies a selection-range request to an editor value.
 * The two secondary constructors fix modes 2 and 3 by placing their arguments into the shared
 * content, target, state and handler slots. invoke casts its three untyped arguments per mode and
 * sends every mode except 0 and 1 through render, which treats any mode but 2 as the sheet.
 */
package app.compose.lambda

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import app.compose.core.HorizontalItems
import app.compose.core.rangeOf
import app.compose.runtime.invalidApplier
import app.compose.text.updateNode
import app.drag.DragDefaults
import app.gestures.DragAxis
import app.layout.ContentPadding
import app.layout.Spacing
import app.picker.ItemSelection
import app.picker.grid.GridDimens
import app.picker.grid.GridItems
import app.sheet.SheetController
import app.sheet.SheetMeasurePolicy
import app.sheet.SheetPosition
import app.sheet.SheetThreshold
import app.sheet.drag.draggableSheet
import app.text.field.EditorState
import app.text.field.HandleState
import app.text.input.EditorValue
import app.text.input.OffsetTranslator
import app.text.selection.SelectionController

// The mode decides which of the captured values are used and how they are interpreted.
internal class BoxConstraintsContent(
    private val content: Any?,
    private val flag: Boolean,
    private val target: Any?,
    private val state: Any?,
    private val handler: Any?,
    private val mode: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Mode 2: padding goes to content, items to target, selection to state and onSelect to
     * handler.
     */
    constructor(
        padding: ContentPadding,
        items: List<*>,
        selection: ItemSelection,
        flag: Boolean,
        onSelect: Function1<*, *>,
    ) : this(padding, flag, items, selection, onSelect, 2)

    /**
     * Mode 3: sheet content goes to content, the controller to target, the axis to state and the
     * overlay to handler.
     */
    constructor(
        flag: Boolean,
        sheetState: SheetController,
        axis: DragAxis,
        sheetContent: Function2<*, *, *>,
        sheetOverlay: Function2<*, *, *>,
    ) : this(sheetContent, flag, sheetState, axis, sheetOverlay, 3)

    /**
     * The casts made in each branch rely on the slots being filled by the constructor that fixed
     * that mode.
     */
    fun render(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        when (mode) {
            2 -> {
                // When the low bits of changed are zero, the composer is asked whether scope
                // changed and 4 or 2 is merged in; otherwise the caller's bits are used as given.
                val dirty = if (changed and 0xe == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // The body is skipped only while the composer is skipping and the masked bits
                // equal 18; skipToGroupEnd must run before returning so the group is still closed.
                if (dirty and 0x5b == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val maxWidth = scope.maxWidth
                // The item width is remembered inside this replace group and recomputed only when
                // maxWidth's value changes or nothing is stored yet.
                composer.startReplaceGroup(1828064603)
                val widthChanged = composer.changed(maxWidth.value)
                val padding = content as ContentPadding
                var cachedWidth = composer.rememberedValue()
                if (widthChanged || cachedWidth === Composer.Empty) {
                    val startPadding = padding.start(LayoutDirection.Ltr)
                    val available = scope.maxWidth - (padding.end(LayoutDirection.Ltr) + startPadding)
                    // three items share the row, slightly narrowed so the next one peeks in
                    val columns = 3
                    // Spacing is subtracted three times. Example: a 360dp box with 16dp padding on
                    // each side leaves 328dp, and with an 8dp spacing each item is (328 - 24) / 3
                    // × 0.95 ≈ 96.3dp.
                    cachedWidth = (available - GridDimens.spacing * columns) / columns * 0.95f
                    composer.updateRememberedValue(cachedWidth)
                }
                val itemWidth = (cachedWidth as Dp).value
                composer.endReplaceGroup()
                val arrangement = Spacing.spacedBy(GridDimens.spacing)
                val rowModifier = androidx.compose.foundation.layout.e_2.d(Modifier, 1.0f)
                HorizontalItems(
                    rowModifier, null, padding, false, arrangement, null, null, false,
                    GridItems(target as List<*>, state as ItemSelection, flag, handler as Function1<*, *>, itemWidth),
                    composer, 24966, 234,
                )
            }
            else -> {
                val dirty = if (changed and 0xe == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (dirty and 0x5b == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val density = composer.consume(LocalDensity)
                // The box height is converted to pixels with the current density and becomes the
                // collapsed anchor, with 0px as the expanded anchor; for example, 800dp at density
                // 2 gives 1600px.
                val collapsedOffset = with(density) { scope.maxHeight.toPx() }
                val anchors = mapOf(
                    0.0f to SheetPosition.Expanded,
                    collapsedOffset to SheetPosition.Collapsed,
                )
                // Dragging is allowed only when flag is true, the controller has not disabled
                // drag, and the sheet currently rests expanded.
                val dragEnabled = flag &&
                    !(target as SheetController).dragDisabled.value &&
                    target.currentPosition.value == SheetPosition.Expanded
                val resistance = DragDefaults.resistance(anchors.keys, 48.0f, 48.0f)
                // A quarter of the box height, for example 200dp for an 800dp box, is handed to
                // draggableSheet.
                val threshold = scope.maxHeight / 4
                val sheetState = target as SheetController
                val sheetModifier = Modifier.draggableSheet(
                    sheetState, anchors, state as DragAxis, dragEnabled, SheetThreshold.Default, resistance, threshold, 48,
                )
                composer.startReplaceGroup(-176142600)
                // The measure policy is rebuilt only when a different controller arrives, so one
                // policy object serves the node across recompositions.
                val stateChanged = composer.changed(sheetState)
                var measurePolicy = composer.rememberedValue()
                if (stateChanged || measurePolicy === Composer.Empty) {
                    measurePolicy = SheetMeasurePolicy(1, sheetState)
                    composer.updateRememberedValue(measurePolicy)
                }
                val layoutPolicy = measurePolicy as MeasurePolicy
                composer.endReplaceGroup()
                val sheetContent = content as Function2<Composer, Int, Unit>
                val sheetOverlay = handler as Function2<Composer, Int, Unit>

                // emits the layout node holding both slots
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeModifier = materializeModifier(composer, sheetModifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // A new ComposeUiNode is created while inserting; otherwise the existing node is
                // reused through useNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                updateNode(composer, layoutPolicy, ComposeUiNode.SetMeasurePolicy)
                updateNode(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is stored and applied only on insertion or when it differs from the
                // remembered one.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setKeyHash)
                }
                updateNode(composer, nodeModifier, ComposeUiNode.SetModifier)
                // Content and then overlay are emitted before endNode, so both become children of
                // this node in that order.
                sheetContent.invoke(composer, 0)
                sheetOverlay.invoke(composer, 0)
                composer.endNode()
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val style = p1 as MenuItemStyle
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // Mode 0: the change bits for style are filled in from the composer when the
                // caller left them unset, and then the same skip rule as render applies with mask
                // 0x13.
                if (changed and 6 == 0) {
                    changed = changed or (if (composer.changed(style)) 4 else 2)
                }
                if (changed and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label comes from running the content lambda as a composable; a blank
                    // label makes check throw IllegalStateException.
                    val label = (content as Function2<Composer, Int, String>).invoke(composer, 0)
                    check(label.isNotBlank()) { "Label must not be blank" }
                    MenuItem(
                        label, flag, style, target as Modifier, state as Function3<*, *, *, *>, handler as Function0<*>,
                        composer, (changed shl 6) and 0x380, 0,
                    )
                }
                return Unit
            }
            1 -> {
                // Mode 1 receives start, end and whether both are already original offsets; if
                // they are not, each is mapped through the OffsetTranslator.
                var start = (p1 as Number).toInt()
                var end = (p2 as Number).toInt()
                val relativeToOriginal = p3 as Boolean
                if (!relativeToOriginal) {
                    start = (content as OffsetTranslator).toOriginal(start)
                }
                if (!relativeToOriginal) {
                    end = (content as OffsetTranslator).toOriginal(end)
                }
                // Nothing happens while flag is false, and a range equal to the current selection
                // returns false without touching the controller.
                if (flag) {
                    val value = target as EditorValue
                    if (start != value.selection.start || end != value.selection.end) {
                        // Bounds are checked with min and max, so reversed ranges pass; for text
                        // of length 5, (4, 1) is accepted, while (2, 7) falls through to hiding
                        // the toolbar and returning false.
                        if (minOf(start, end) >= 0) {
                            val annotatedText = value.annotatedText
                            if (maxOf(start, end) <= annotatedText.text.length) {
                                // A non-empty range in transformed offsets enters selection mode;
                                // a collapsed range or one already in original offsets hides the
                                // toolbar and handles instead.
                                if (!relativeToOriginal && start != end) {
                                    (state as SelectionController).enterSelectionMode(true)
                                } else {
                                    val controller = state as SelectionController
                                    controller.setShowToolbar(false)
                                    controller.setHandleState(HandleState.None)
                                }
                                (handler as EditorState).onValueChange.invoke(
                                    EditorValue(annotatedText, rangeOf(start, end))
                                )
                                // True is returned once onValueChange has received the same text
                                // with the requested range.
                                return true
                            }
                        }
                        val controller = state as SelectionController
                        controller.setShowToolbar(false)
                        controller.setHandleState(HandleState.None)
                    }
                }
                return false
            }
            2 -> {
                render(p1 as BoxWithConstraintsScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                render(p1 as BoxWithConstraintsScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
        }
    }
}
