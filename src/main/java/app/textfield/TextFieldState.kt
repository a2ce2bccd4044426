/*
 * Keeps the mutable state of a text field. This includes a TextDelegate that is rebuilt when its
 * parameters change, and an EditProcessor seeded with empty text. Snapshot states cover focus,
 * layout result, handle state, toolbar, cursor, enabled flag and the two handle positions. Each
 * updateState call swaps in fresh callbacks, keyboard actions and focus manager, and replacing the
 * delegate sets isFirstLayout. getLayoutCoordinatesOrNull returns coordinates only while they are
 * attached.
 */
package app.textfield

import focus.FocusManager
import font.FontResolver
import graphics.Color
import graphics.Paint
import input.EditProcessor
import input.EditingBuffer
import input.TextFieldValue
import input.TextInputSession
import layout.LayoutCoordinates
import platform.SoftwareKeyboardController
import runtime.RecomposeScope
import runtime.RecomposeScopeImpl
import runtime.SnapshotMutableState
import runtime.StructuralEqualityPolicy
import snapshots.mutableStateOf
import style.TextOverflow
import text.AnnotatedString
import text.AnnotatedStringDefaults
import text.TextRange
import text.TextStyle
import unit.Density
import unit.Dp

/**
 * State of a text field: its [TextDelegate], layout, focus and handle states and the
 * highlight ranges.
 */
class TextFieldState(
    var textDelegate: TextDelegate,
    focusRequester: RecomposeScopeImpl,
    val hapticFeedbackState: SoftwareKeyboardController
) {
    var textLayoutConfig: TextInputSession? = null
    val focusRequester: RecomposeScope = focusRequester
    var hapticFeedback: AnnotatedString? = null
    /**
     * Starts as an empty callback and is replaced on every updateState call.
     */
    var onValueChange: (TextFieldValue) -> Unit = EmptyCallback.Instance

    val isFocusedState: SnapshotMutableState<Boolean> = mutableStateOf(false, StructuralEqualityPolicy)

    /**
     * Value and buffer both start from empty text and the same zero selection, so they agree
     * before any edit arrives.
     */
    val textFieldSelectionManager: EditProcessor = EditProcessor()
      .apply {
          val initialValue = TextFieldValue(AnnotatedStringDefaults.Empty, TextRange.Zero, null)
          value = initialValue
          buffer = EditingBuffer(AnnotatedStringDefaults.Empty, initialValue.selection)
      }

    val scrollState: SnapshotMutableState<Dp> = mutableStateOf(Dp(0), StructuralEqualityPolicy)
    var layoutCoordinates: LayoutCoordinates? = null
    val textLayoutResultState: SnapshotMutableState<TextLayoutResultProxy?> =
        mutableStateOf(null, StructuralEqualityPolicy)
    val handleStateState: SnapshotMutableState<HandleState> =
        mutableStateOf(HandleState.None, StructuralEqualityPolicy)

    val isShowingSelectionHandlesState: SnapshotMutableState<Boolean> =
        mutableStateOf(false, StructuralEqualityPolicy)

    val isShowingToolbarState: SnapshotMutableState<Boolean> = mutableStateOf(false, StructuralEqualityPolicy)

    val isSelectionDraggingState: SnapshotMutableState<Boolean> = mutableStateOf(false, StructuralEqualityPolicy)

    val isCursorVisibleState: SnapshotMutableState<Boolean> = mutableStateOf(
        false, StructuralEqualityPolicy
    )

    /**
     * Starts true because no layout has happened yet. updateState sets it again whenever it
     * installs a new TextDelegate.
     */
    var isFirstLayout = true
    val isEnabledState: SnapshotMutableState<Boolean> = mutableStateOf(true, StructuralEqualityPolicy)
    /**
     * Receives its keyboard actions and focus manager later, from updateState.
     */
    val selectionRequester = KeyboardActionRunner(hapticFeedbackState)

    /**
     * Both listeners are StateCallbacks bound to this state and differ only in index, 4 for tap
     * and 3 for long press.
     */
    val tapGestureListener: StateCallback = StateCallback(this, 4)
    val longPressListener: StateCallback = StateCallback(this, 3)
    val path: Paint = androidx.compose.ui.graphics.a_2.g()
    /**
     * Starts as Color.Unspecified; updateState overwrites it with the selection background color.
     */
    var lastTouchTime: Long = Color.Unspecified

    /**
     * Both handle positions start from TextRange.Zero. isHandleShowing turns true only once either
     * stored range is not collapsed.
     */
    val startHandlePositionState: SnapshotMutableState<TextRange> = mutableStateOf(
        TextRange(TextRange.Zero), StructuralEqualityPolicy
    )

    val endHandlePositionState: SnapshotMutableState<TextRange> = mutableStateOf(
        TextRange(TextRange.Zero), StructuralEqualityPolicy
    )

    /**
     * Update the callbacks of the text field and replace the [TextDelegate] when its
     * parameters changed.
     */
    fun updateState(
        untransformedText: AnnotatedString,
        text: AnnotatedString,
        style: TextStyle,
        softWrap: Boolean,
        density: Density,
        fontFamilyResolver: FontResolver,
        onValueChange: (TextFieldValue) -> Unit,
        keyboardActions: KeyboardActions,
        focusManager: FocusManager,
        selectionBackgroundColor: Long
    ) {
        this.onValueChange = onValueChange
        lastTouchTime = selectionBackgroundColor
        selectionRequester.keyboardActions = keyboardActions
        selectionRequester.focusManager = focusManager
        // hapticFeedback stores the untransformed text.
        hapticFeedback = untransformedText

        var textDelegate = this.textDelegate
        // The delegate is checked against fixed values: overflow 1, maxLines Int.MAX_VALUE,
        // minLines 1 and no placeholders. A delegate holding other values is therefore replaced
        // even when text and style match.
        val placeholders = emptyList<Nothing>()
        // The font resolver is compared by identity, so an equal but distinct resolver still
        // triggers a rebuild.
        if (textDelegate.text != text || textDelegate.style != style || textDelegate.softWrap != softWrap ||
            !TextOverflow.same(textDelegate.overflow, 1) || textDelegate.maxLines != Int.MAX_VALUE ||
            textDelegate.minLines != 1 || textDelegate.density != density ||
            textDelegate.placeholders != placeholders || textDelegate.fontFamilyResolver !== fontFamilyResolver
        ) {
            // Built with the same fixed values the check expects, so a later call with unchanged
            // inputs keeps this delegate.
            textDelegate = TextDelegate(
                text,
                style,
                Int.MAX_VALUE,
                1,
                softWrap,
                1,
                density,
                fontFamilyResolver,
                placeholders
            )
        }
        // This identity check is true only when a new delegate was just built. isFirstLayout is
        // never cleared here.
        if (this.textDelegate !== textDelegate) {
            isFirstLayout = true
        }
        this.textDelegate = textDelegate
    }

    fun getHandleState(): HandleState {
        return handleStateState.value
    }

    fun getFocused(): Boolean {
        return isFocusedState.value
    }

    fun getLayoutCoordinatesOrNull(): LayoutCoordinates? {
        // Returns null both when no coordinates are stored and when the stored ones are detached.
        return layoutCoordinates?.takeIf { it.isAttached() }
    }

    fun getTextLayoutResult(): TextLayoutResultProxy? {
        return textLayoutResultState.value
    }

    /**
     * True if either handle's stored range is not collapsed.
     */
    val isHandleShowing: Boolean
        get() = !TextRange.isCollapsed(startHandlePositionState.value.packedValue) ||
            !TextRange.isCollapsed(endHandlePositionState.value.packedValue)

    /**
     * Wraps the packed long in a TextRange and writes it to the snapshot state.
     */
    fun setEndHandlePosition(l: Long) {
        endHandlePositionState.value = TextRange(l)
    }

    fun setStartHandlePosition(l: Long) {
        startHandlePositionState.value = TextRange(l)
    }
}
