/*
 * Packs many unrelated three-argument composable bodies into one Function3 whose four untyped
 * captures and kind are fixed when the instance is built. invoke casts p1, p2 and p3 according to
 * kind, then either renders the body itself or forwards to one of four grouped methods.
 * applyModifier builds a Modifier for kinds 1 and 3. ModalSheetContent fills sheet columns for
 * kinds 7, 10, 12 and 13, PaddedContent renders padded bodies for 6 and 14, and AnimatedContent
 * takes 0, 9, 15, 16 and any unlisted kind. Every body follows one runtime pattern: remembered
 * values are read from the composer's slots in a fixed order and rebuilt only when their inputs
 * report a change, and each group or layout node opened with a start call is closed by a matching
 * end call.
 */
package app.compose.transition

import actions.ViewModelAction
import adaptive.AdaptiveLayouts
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalView
import app.content3.Animatable
import animation.Animatables
import animation.Easings
import animation.PrefetchDisposable
import animation.SubmitFeedbackAction
import androidx.compose.animation.core.TweenSpec
import composition.ComposableLambdas
import confirm.ConfirmAction
import confirm.ConfirmViewModel
import controls.Buttons
import core.Composables
import core.LaunchScope
import cursor.CursorAnimationState
import data.DataState
import details.DetailsSheets
import details.ItemDetails
import dialogs.ErrorDialogs
import editor.EditorMode
import editor.EditorViewModel
import errors.ScreenError
import feed.FeedModel
import cyvinia.menstruationtracker.fertilityapp.R
import fields.TextFields
import focus.FocusHandle
import forms.ClickAction
import forms.FormContents
import forms.FormShapes
import geometry.Bounds
import androidx.compose.ui.graphics.Brush
import graphics.Shapes
import androidx.compose.ui.graphics.SolidColor
import handlers.ItemHandler
import helpers.ComposeHelpers
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import interaction.InteractionSourceImpl
import labels.ButtonLabel
import lambdas.ActivityLauncher
import lambdas.ContentEffectLambda
import lambdas.CursorDrawLambda
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import androidx.compose.foundation.layout.ColumnScope
import layout.FixedPaddingValues
import app.screen.PaddingValues
import lazy.ItemContentFactory
import lazy.ItemReusePolicy
import lazy.PrefetchState
import lazy.ViewPrefetchScheduler
import lists.ListScrollState
import app.pills.ui.StateLambda
import material.AlphaAnimationBlock
import material.BottomSheetState
import material.PopupCallback
import material.PopupState
import material.ScaleAnimationBlock
import material.SemanticsBlock
import androidx.compose.ui.layout.SubcomposeLayoutState
import measure.SubcomposeLayouts
import node.ComposeUiNodes
import painters.Painters
import password.HideSheetAction
import password.PasswordState
import password.SubmitKeyboardAction
import password.SubmitPasswordAction
import platform.KeyboardController
import platform.PlatformLocals
import platform.WindowInfoImpl
import resources.Strings
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.Effects
import androidx.compose.runtime.MutableState
import runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import screens.Screens
import scrolling.ScrollAction
import semantics.SemanticsModifiers
import settings.DismissDialogAction
import settings.SettingsState
import app.notifications2.SettingsViewModel
import settingslist.SettingsList
import shapes.RoundedShapes
import sheet.SheetModel
import sheets.SheetButtonsLambda
import sheetviews.SheetViews
import signup.SignUpSingletons
import signupstate.SignUpState
import snapshots.StateList
import textfield.CursorBlinkBlock
import textfield.KeyboardActionSet
import textfield.LegacyTextFieldState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import textunits.TextUnits
import theme.ColorLocals
import theme.Colors
import theme.TextContent
import theme.TextStyles
import theme.Typography
import theme.TypographyLocals
import tooltips.TooltipData
import tooltips.TooltipTarget
import tooltipui.TooltipViewModel
import tooltipui.Tooltips
import ui.Alignments
import ui.ComposedModifiers
import androidx.compose.ui.Modifier
import ui.ModifierCompanion
import units.DpValue
import androidx.compose.material.icons.Icons
import widgets.SheetLayouts
import widgets.Updaters
import kotlin.jvm.internal.Lambda

/**
 * Three-argument composable lambdas; [kind] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
public class ComposeLambda3(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val fourth: Any?,
    public val kind: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns the Modifier for kind 1. Every other kind that reaches this method gets the
     * text-cursor modifier, and invoke sends kind 3 here. Both branches cast composer to
     * ComposerImpl before opening their replace group, so another Composer implementation fails
     * with a ClassCastException.
     */
    public fun applyModifier(modifier: Modifier, composer: Composer): Modifier {
        when (kind) {
            1 -> {
                val composerImpl = composer as ComposerImpl
                // Each branch opens a replace group with its own key and closes it before
                // returning. The slot table therefore sees one well-formed group whichever branch
                // runs.
                composerImpl.startReplaceGroup(1840112047)
                // The captures are read by position. first must be an AnimatedVisibilityScope,
                // whose transition is used; second the EnterTransition; third the ExitTransition;
                // fourth the String label. Any other type throws ClassCastException on this line.
                val result = modifier.then(
                    androidx.compose.animation.b_2.a(
                        (first as AnimatedVisibilityScope).transition,
                        second as EnterTransition,
                        third as ExitTransition,
                        fourth as String,
                        composerImpl,
                        0,
                    ),
                )
                // Closing the group before the return keeps start and end calls balanced.
                // Returning between them would leave the composer's group stack one level deep.
                composerImpl.end(false)
                return result
            }

            else -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-84507373)
                // On the first pass through this slot, rememberedValue returns
                // ComposerDefaults.Empty, so the CursorAnimationState is created once. Every later
                // recomposition of this group reuses that same instance, because the slot is no
                // longer Empty.
                var cursorValue = composerImpl.rememberedValue()
                val emptyValue = ComposerDefaults.Empty
                if (cursorValue === emptyValue) {
                    cursorValue = CursorAnimationState()
                    composerImpl.updateRememberedValue(cursorValue)
                }
                val cursorState = cursorValue as CursorAnimationState
                val brush = first as Brush
                // A solid brush with the unspecified colour draws no cursor
                val brushVisible = if (brush is SolidColor && brush.value == 16L) 0 else 1
                val result: Modifier
                // A cursor is drawn only when all four conditions hold: the window is focused, the
                // field state has focus, the selection is collapsed to a caret, and the brush is
                // visible. Selecting characters 2 to 5 fails the collapsed test, so the empty
                // branch runs instead.
                if ((composerImpl.consume(PlatformLocals.LocalWindowInfo) as WindowInfoImpl).isWindowFocused &&
                    (second as LegacyTextFieldState).hasFocus &&
                    TextRange.collapsed((third as TextFieldValue).selection) &&
                    brushVisible != 0
                ) {
                    val textFieldState = second as LegacyTextFieldState
                    val value = third as TextFieldValue
                    // The drawing path and the empty path below use different group keys. When the
                    // field gains or loses focus, the remembered slots of the path that stops
                    // running are discarded rather than misread by the other path.
                    composerImpl.startReplaceGroup(808320157)
                    // This copy of the selection is passed as a key to the blink effect, next to
                    // the text string.
                    val selection = TextRange(value.selection)
                    val cursorChanged = composerImpl.changedInstance(cursorState)
                    var blinkBlock = composerImpl.rememberedValue()
                    // The blink block is rebuilt on first composition, or when the cursor state
                    // instance differs from the one recorded last time. Otherwise the stored block
                    // is reused.
                    if (cursorChanged || blinkBlock === emptyValue) {
                        blinkBlock = CursorBlinkBlock(cursorState, null)
                        composerImpl.updateRememberedValue(blinkBlock)
                    }
                    // The two keys are the current text and the selection copy. A new character or
                    // a moved caret produces different keys on the next composition.
                    Effects.launchedEffectTwoKeys(value.text, selection, blinkBlock as CursorBlinkBlock, composerImpl)
                    val cursorChangedAgain = composerImpl.changedInstance(cursorState)
                    val offsetMapping = fourth as OffsetMapping
                    // The draw block depends on five inputs. The non-short-circuit `or` makes
                    // every changed and changedInstance call run, so each records its value in the
                    // same slot order whether or not an earlier input changed. With `||`, one true
                    // result would skip the later calls and shift every following slot.
                    val drawChanged = composerImpl.changedInstance(offsetMapping) or cursorChangedAgain or
                        composerImpl.changed(value) or composerImpl.changedInstance(textFieldState) or
                        composerImpl.changed(brush)
                    var drawBlock = composerImpl.rememberedValue()
                    // When a character is typed, a new TextFieldValue arrives, changed(value) is
                    // true, and a fresh CursorDrawLambda captures the new text and selection. A
                    // recomposition with identical inputs reuses the stored lambda.
                    if (drawChanged || drawBlock === emptyValue) {
                        drawBlock = CursorDrawLambda(cursorState, offsetMapping, value, textFieldState, brush, 1)
                        composerImpl.updateRememberedValue(drawBlock)
                    }
                    // The result is built from the incoming modifier and the remembered draw
                    // block. The inner group is then closed before the outer one, in the reverse
                    // of the order they were opened.
                    result = androidx.compose.ui.draw.a_2.g(modifier, drawBlock as CursorDrawLambda)
                    composerImpl.end(false)
                } else {
                    // The empty path still opens and closes a group with its own key. This keeps
                    // the group layout consistent when the cursor conditions flip between
                    // compositions.
                    composerImpl.startReplaceGroup(809534830)
                    composerImpl.end(false)
                    result = ModifierCompanion.INSTANCE
                }
                // This closes the outer group opened with key -84507373. Both paths reach this
                // line after their inner group is closed.
                composerImpl.end(false)
                return result
            }
        }
    }

    /**
     * Fills a ColumnScope with sheet content. invoke routes kinds 7, 10, 12 and 13 here, and any
     * kind other than 7, 10 or 12 runs the confirm-sheet branch. The scope parameter is never
     * read; each branch uses only the captures.
     */
    public fun ModalSheetContent(scope: ColumnScope, composer: Composer, changedFlags: Int) {
        val baseModifier = ModifierCompanion.INSTANCE
        when (kind) {
            7 -> {
                // All four branches use the same skip test. The body is skipped only when the
                // masked flags equal 16 and the composer reports skipping. For example, flags 16
                // mask to 16 and may skip, while flags 17 mask to 17 and always render.
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // first must be a State whose value is a SheetModel. A value of another type
                // throws ClassCastException before the sheet is built.
                val value = (first as State<*>).value as SheetModel
                val mode = EditorMode.EDIT
                val viewModel = second as EditorViewModel
                val launchScope = third as LaunchScope
                val sheetState = fourth as BottomSheetState
                // The sheet is always opened in EditorMode.EDIT. Its buttons come from a
                // remembered composable lambda that captures the editor view model, launch scope
                // and bottom sheet state, so they can act on the sheet.
                SheetLayouts.sheetContainer(
                    value,
                    null,
                    mode,
                    null,
                    "",
                    null,
                    ComposableLambdas.rememberComposableLambda(
                        -934868075,
                        SheetButtonsLambda(viewModel, launchScope, sheetState, 1),
                        composer,
                    ),
                    composer,
                    1597824,
                    42,
                )
            }

            10 -> {
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.e_2.b(baseModifier, 0.0f, 1, 1)
                val dataState = first as State<*>
                val selectedState = second as State<*>
                val onAction = third as Function2<Any?, Any?, Unit>
                val onClose = fourth as Function0<Unit>
                // The box aligns its children top-start. The same policy object is written into
                // the node by the first Updaters.set below.
                val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.TopStart, false)
                val composerImpl = composer as ComposerImpl
                // The compound key hash and the current composition local map are read before the
                // node is created, because the setters below write both into it.
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ComposedModifiers.materializeModifier(composer, modifier)
                val constructor = ComposeUiNodes.Constructor
                // Emits the box layout node
                if (composerImpl.applier !is Applier<*>) {
                    Composables.invalidApplier()
                    throw NullPointerException()
                }
                // Node emission runs in this order: startReusableNode, then createNode on first
                // insertion or useNode to reuse the existing node. The setters that follow need
                // that node to be current. The matching end(true) further down closes it.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updaters.set(composer, measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                Updaters.set(composer, localMap, ComposeUiNodes.SetCompositionLocals)
                val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                // The key hash is written only on insertion or when the remembered hash differs.
                // An unchanged hash costs a comparison instead of an apply on the node.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                }
                Updaters.set(composer, materialized, ComposeUiNodes.SetModifier)
                // The value in first must be a DataState, and its data is cast to ItemDetails?.
                // Null data leaves the box empty, while non-null data of another type throws
                // ClassCastException.
                val details = (dataState.value as DataState<*>).data as ItemDetails?
                composerImpl.startReplaceGroup(-1206010969)
                // The details sheet sits inside a replace group. Its slots are dropped when data
                // becomes null and rebuilt when data returns.
                if (details != null) {
                    DetailsSheets.detailsSheet(
                        details,
                        selectedState,
                        onAction,
                        onClose,
                        androidx.compose.foundation.layout.a_2.q(baseModifier),
                        composer,
                        0,
                        0,
                    )
                }
                // The replace group is closed with end(false) before the box node is closed with
                // end(true). Swapping the two calls would close the node while the group inside it
                // is still open.
                composerImpl.end(false)
                composerImpl.end(true)
            }

            12 -> {
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Here second is the State and first the ItemHandler, the reverse of kind 7's
                // positions. HideSheetAction receives the sheet state and launch scope so the list
                // can act on the sheet.
                val value = (second as State<*>).value as DataState<*>
                val launchScope = third as LaunchScope
                val sheetState = fourth as BottomSheetState
                SheetViews.listSheet(
                    value,
                    HideSheetAction(1, sheetState, launchScope),
                    first as ItemHandler,
                    androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.a_2.q(baseModifier)),
                    composer,
                    0,
                    0,
                )
            }

            else -> {
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // This is the default branch, which invoke reaches for kind 13. second must be a
                // State holding a Boolean, and its value is passed as the last argument.
                // ConfirmAction and ViewModelAction(7, viewModel) are constructed inline, so each
                // composition creates new instances.
                val visible = (second as State<*>).value as Boolean
                val viewModel = first as ConfirmViewModel
                val launchScope = third as LaunchScope
                val sheetState = fourth as BottomSheetState
                SheetViews.confirmSheet(
                    0,
                    composer,
                    ConfirmAction(viewModel, launchScope, sheetState, 0),
                    ViewModelAction(7, viewModel),
                    visible,
                )
            }
        }
    }

    /**
     * Renders a body inside the given padding. Kind 6 draws the password form and its dialogs;
     * every other kind, 14 from invoke, draws the settings list. padding is the only parameter
     * that feeds the dirty flags.
     */
    public fun PaddedContent(padding: PaddingValues, composer: Composer, changedFlags: Int) {
        when (kind) {
            6 -> {
                // If the caller set no bits for padding, it is compared with the previous
                // composition: 4 means changed, 2 means equal. Flags 0 with equal padding give
                // dirty 2, and 2 and 0x5b is 2, not 18, so the body renders. Flags 16 with equal
                // padding give 18, which allows a skip.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).changed(padding)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val baseModifier = ModifierCompanion.INSTANCE
                val modifier = androidx.compose.foundation.layout.a_2.u(androidx.compose.foundation.layout.e_2.c, padding)
                val horizontal = 16f
                val contentModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.a_2.y(modifier, horizontal, 24f, horizontal, horizontal),
                    ),
                )
                // Column children are spaced 14 apart and aligned to the start. The measure policy
                // built from them is written into the column node below.
                val arrangement = Arrangements.spacedBy(14f)
                val state = second as State<*>
                val keyboard = third as KeyboardController
                val onEvent = first as Function1<Any?, Unit>
                val focusHandle = fourth as FocusHandle
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(arrangement, Alignments.Start, composer, 6)
                val composerImpl = composer as ComposerImpl
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ComposedModifiers.materializeModifier(composer, contentModifier)
                val constructor = ComposeUiNodes.Constructor
                // Emits the column layout node
                if (composerImpl.applier !is Applier<*>) {
                    Composables.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updaters.set(composer, measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                Updaters.set(composer, localMap, ComposeUiNodes.SetCompositionLocals)
                val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                }
                Updaters.set(composer, materialized, ComposeUiNodes.SetModifier)
                // state must hold a PasswordState. It is read again below for loading, password
                // validity and error, and each read takes the value current at that point in this
                // composition.
                val password = (state.value as PasswordState).password.text
                val label = Strings.stringResource(R.string.common_password, composer)
                composerImpl.startReplaceGroup(632037133)
                // The Done keyboard action depends on state, keyboard and onEvent. The
                // non-short-circuit `or` makes all three changed calls run, so their slots stay in
                // order.
                val keyboardActionChanged = composerImpl.changed(state) or composerImpl.changed(keyboard) or
                    composerImpl.changed(onEvent)
                var keyboardAction = composerImpl.rememberedValue()
                val emptyValue = ComposerDefaults.Empty
                if (keyboardActionChanged || keyboardAction === emptyValue) {
                    keyboardAction = SubmitKeyboardAction(keyboard, onEvent, state, 0)
                    composerImpl.updateRememberedValue(keyboardAction)
                }
                val onDone = keyboardAction as SubmitKeyboardAction
                composerImpl.end(false)
                // Only the Done handler is supplied to the action set; the second argument is
                // null.
                val keyboardActions = KeyboardActionSet(onDone, null, 62)
                // The field is disabled while a request is loading: loading true gives enabled
                // false.
                val enabled = !(state.value as PasswordState).loading
                composerImpl.startReplaceGroup(632036948)
                val valueChangeChanged = composerImpl.changed(onEvent)
                var valueChange = composerImpl.rememberedValue()
                if (valueChangeChanged || valueChange === emptyValue) {
                    // The value-change lambda depends only on onEvent. It is rebuilt when onEvent
                    // changes and reused otherwise.
                    valueChange = ValueChangeLambda(21, onEvent)
                    composerImpl.updateRememberedValue(valueChange)
                }
                val onPasswordChange = valueChange as ValueChangeLambda
                composerImpl.end(false)
                TextFields.passwordField(
                    password,
                    onPasswordChange,
                    null,
                    enabled,
                    label,
                    null,
                    keyboardActions,
                    null,
                    null,
                    focusHandle,
                    composer,
                    805306368,
                    420,
                )
                composerImpl.startReplaceGroup(632037647)
                val linkChanged = composerImpl.changed(onEvent)
                val rememberedLink = composerImpl.rememberedValue()
                // When onEvent is unchanged and a value is already stored, the stored action is
                // reused. Otherwise the helper builds one from code 11, onEvent and the composer.
                val onLinkClick = (
                    if (linkChanged || rememberedLink === emptyValue) {
                        ComposeHelpers.rememberPasswordAction(11, onEvent, composerImpl)
                    } else {
                        rememberedLink
                    }
                    ) as Function0<Unit>
                composerImpl.end(false)
                Screens.linkButton(0, 2, composer, null, onLinkClick)
                if (!(1.0f > 0.0)) {
                    val message = ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero").toString()
                    throw IllegalArgumentException(message)
                }
                val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                // A LayoutWeightElement with weight 1 and fill true is emitted between the link
                // button and the submit button.
                androidx.compose.foundation.layout.a_2.f(LayoutWeightElement(weight, true), composer)
                composerImpl.startReplaceGroup(632037833)
                // The submit action is keyed only on keyboard and onEvent. Unlike the Done action,
                // it is not rebuilt when the state object changes.
                val submitChanged = composerImpl.changed(keyboard) or composerImpl.changed(onEvent)
                var submit = composerImpl.rememberedValue()
                if (submitChanged || submit === emptyValue) {
                    submit = SubmitPasswordAction(keyboard, onEvent, 0)
                    composerImpl.updateRememberedValue(submit)
                }
                val onSubmit = submit as SubmitPasswordAction
                composerImpl.end(false)
                // The button is enabled only when password.isValid is true, its loading argument
                // follows PasswordState.loading, and its label is the common_submit string.
                Buttons.primaryButton(
                    onSubmit,
                    Strings.stringResource(R.string.common_submit, composer),
                    androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f),
                    (state.value as PasswordState).password.isValid,
                    false,
                    (state.value as PasswordState).loading,
                    null,
                    composer,
                    384,
                    80,
                )
                // The column node ends here. The dialogs below are therefore emitted after the
                // column, not inside it.
                composerImpl.end(true)
                // At most one dialog is shown, chosen by the error value. Each case opens an outer
                // and an inner replace group with its own keys. Any unlisted value still opens and
                // closes an empty group, so switching between error kinds keeps the group layout
                // aligned.
                when ((state.value as PasswordState).error) {
                    ScreenError.ERROR -> {
                        composerImpl.startReplaceGroup(-706119961)
                        composerImpl.startReplaceGroup(-706119889)
                        // Each dialog callback is remembered in its own inner group keyed on
                        // onEvent. The helper receives a different code per callback: 12 here, and
                        // 13 to 16 in the cases below.
                        val dismissChanged = composerImpl.changed(onEvent)
                        val rememberedDismiss = composerImpl.rememberedValue()
                        val onDismiss = (
                            if (dismissChanged || rememberedDismiss === emptyValue) {
                                ComposeHelpers.rememberPasswordAction(12, onEvent, composerImpl)
                            } else {
                                rememberedDismiss
                            }
                            ) as Function0<Unit>
                        composerImpl.end(false)
                        ErrorDialogs.errorDialog(onDismiss, composer, 0)
                        composerImpl.end(false)
                    }

                    ScreenError.WARNING -> {
                        composerImpl.startReplaceGroup(-706119745)
                        composerImpl.startReplaceGroup(-706119678)
                        val dismissChanged = composerImpl.changed(onEvent)
                        val rememberedDismiss = composerImpl.rememberedValue()
                        val onDismiss = (
                            if (dismissChanged || rememberedDismiss === emptyValue) {
                                ComposeHelpers.rememberPasswordAction(13, onEvent, composerImpl)
                            } else {
                                rememberedDismiss
                            }
                            ) as Function0<Unit>
                        composerImpl.end(false)
                        ErrorDialogs.warningDialog(onDismiss, composer, 0)
                        composerImpl.end(false)
                    }

                    // CHOICE is the only case with two callbacks. Dismiss and confirm each sit in
                    // their own inner group, so both stored actions persist across recompositions
                    // independently.
                    ScreenError.CHOICE -> {
                        composerImpl.startReplaceGroup(-706119537)
                        composerImpl.startReplaceGroup(-706119473)
                        val dismissChanged = composerImpl.changed(onEvent)
                        val rememberedDismiss = composerImpl.rememberedValue()
                        val onDismiss = (
                            if (dismissChanged || rememberedDismiss === emptyValue) {
                                ComposeHelpers.rememberPasswordAction(14, onEvent, composerImpl)
                            } else {
                                rememberedDismiss
                            }
                            ) as Function0<Unit>
                        composerImpl.end(false)
                        composerImpl.startReplaceGroup(-706119386)
                        val confirmChanged = composerImpl.changed(onEvent)
                        val rememberedConfirm = composerImpl.rememberedValue()
                        val onConfirm = (
                            if (confirmChanged || rememberedConfirm === emptyValue) {
                                ComposeHelpers.rememberPasswordAction(15, onEvent, composerImpl)
                            } else {
                                rememberedConfirm
                            }
                            ) as Function0<Unit>
                        composerImpl.end(false)
                        ErrorDialogs.choiceDialog(onDismiss, onConfirm, composer, 0)
                        composerImpl.end(false)
                    }

                    ScreenError.NOTICE -> {
                        composerImpl.startReplaceGroup(-706119241)
                        composerImpl.startReplaceGroup(-706119172)
                        val dismissChanged = composerImpl.changed(onEvent)
                        val rememberedDismiss = composerImpl.rememberedValue()
                        val onDismiss = (
                            if (dismissChanged || rememberedDismiss === emptyValue) {
                                ComposeHelpers.rememberPasswordAction(16, onEvent, composerImpl)
                            } else {
                                rememberedDismiss
                            }
                            ) as Function0<Unit>
                        composerImpl.end(false)
                        ErrorDialogs.noticeDialog(onDismiss, composer, 0)
                        composerImpl.end(false)
                    }

                    else -> {
                        composerImpl.startReplaceGroup(-706119071)
                        composerImpl.end(false)
                    }
                }
            }

            else -> {
                // The dirty bits are computed the same way as in kind 6. An unmarked padding
                // becomes 4 when changed and 2 when equal, and 18 after masking lets the body
                // skip.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).changed(padding)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // second must hold a SettingsState. Its items feed the list, and its dialog field
                // decides below whether a dialog is shown.
                val state = second as State<*>
                val items = (state.value as SettingsState).items
                val viewModel = first as SettingsViewModel
                // viewModel::onItemClick is a bound reference created on each composition, not a
                // remembered one.
                SettingsList.settingsList(
                    items,
                    viewModel::onItemClick,
                    androidx.compose.foundation.layout.a_2.u(androidx.compose.foundation.layout.e_2.c, padding),
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    0,
                    248,
                )
                // The dialog is shown only when SettingsState.dialog is non-null. third (Context)
                // and fourth (ActivityLauncher) are cast only inside this branch, so they go
                // unchecked while no dialog is shown.
                if ((state.value as SettingsState).dialog != null) {
                    // DismissDialogAction is constructed inline and is not remembered.
                    val onDismiss = DismissDialogAction(viewModel, 0)
                    val context = third as Context
                    val launcher = fourth as ActivityLauncher
                    SheetLayouts.dialog(
                        onDismiss,
                        null,
                        ComposableLambdas.rememberComposableLambda(
                            639724267,
                            ContentLambda(viewModel, context, state, launcher, 10),
                            composer,
                        ),
                        composer,
                        384,
                        2,
                    )
                }
            }
        }
    }

    /**
     * Takes the AnimatedVisibilityScope bodies: kind 0 is an animated-content item, 9 a box with a
     * floating button, 15 an outlined button, 16 a tooltip, and any other kind a dismissible
     * message box. Only kind 0 reads scope or checks for skipping; the other branches render fully
     * on every call.
     */
    public fun AnimatedContent(scope: AnimatedVisibilityScope, composer: Composer, changedFlags: Int) {
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val emptyValue = ComposerDefaults.Empty
        val baseModifier = ModifierCompanion.INSTANCE
        when (kind) {
            0 -> {
                // When the caller gave no bits for scope, bit 8 selects the comparison: unset uses
                // changed (equality), set uses changedInstance (identity). The result is 2 when
                // unchanged and 4 when changed. For example, flags 16 with an unchanged scope give
                // 18, and 18 and 0x13 is 18, so the body may skip.
                val dirty = if ((changedFlags and 6) == 0) {
                    val scopeChanged = if ((changedFlags and 8) == 0) {
                        (composer as ComposerImpl).changed(scope)
                    } else {
                        (composer as ComposerImpl).changedInstance(scope)
                    }
                    changedFlags or (if (!scopeChanged) 2 else 4)
                } else {
                    changedFlags
                }
                if ((dirty and 0x13) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val visibleItems = first as StateList<*>
                val composerImpl = composer as ComposerImpl
                // second acts as this item's key. The effect block is rebuilt when the visible
                // item list, that key, or the transition scope instance changes.
                val itemsChanged = composerImpl.changed(visibleItems) or composerImpl.changedInstance(second)
                val transitionScope = third as AnimatedContentTransitionScopeImpl
                val effectChanged = itemsChanged or composerImpl.changedInstance(transitionScope)
                var effect = composerImpl.rememberedValue()
                if (effectChanged || effect === emptyValue) {
                    effect = ContentEffectLambda(visibleItems, second, transitionScope, 2)
                    composerImpl.updateRememberedValue(effect)
                }
                // The effect runs with scope as its first argument and the remembered
                // ContentEffectLambda as its block.
                Effects.disposableEffect(scope, effect as ContentEffectLambda, composerImpl)
                val targetSizeMap = transitionScope.targetSizeMap
                // Each composition stores this item's target size under key second, replacing any
                // earlier entry for the same key. scope must be an AnimatedVisibilityScopeImpl, or
                // the cast throws.
                targetSizeMap.set(second, (scope as AnimatedVisibilityScopeImpl).targetSize)
                var contentScope = composerImpl.rememberedValue()
                // The content scope is created once per slot without keys and is reused on later
                // recompositions.
                if (contentScope === emptyValue) {
                    contentScope = AnimatedContentScopeImpl(scope)
                    composerImpl.updateRememberedValue(contentScope)
                }
                // fourth is the caller's item content. It is invoked with the content scope, the
                // target key second, the composer, and 0 as its changed flags.
                val animatedContentScope = contentScope as AnimatedContentScopeImpl
                (fourth as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(animatedContentScope, second, composerImpl, 0)
            }

            9 -> {
                // The fifth argument grows with the Dp held in first: a stored value of 20 passes
                // 28, and 0 passes 8. The other values are fixed.
                val modifier = androidx.compose.foundation.layout.a_2.z(
                    androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f),
                    0.0f,
                    0.0f,
                    16f,
                    ((first as MutableState<*>).value as DpValue).value + 8,
                    3,
                )
                val launchScope = second as LaunchScope
                val listState = third as ListScrollState
                val model = fourth as FeedModel
                val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.TopStart, false)
                val composerImpl = composer as ComposerImpl
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ComposedModifiers.materializeModifier(composer, modifier)
                val constructor = ComposeUiNodes.Constructor
                // Emits the box layout node
                if (composerImpl.applier !is Applier<*>) {
                    Composables.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updaters.set(composer, measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                Updaters.set(composer, localMap, ComposeUiNodes.SetCompositionLocals)
                val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                }
                Updaters.set(composer, materialized, ComposeUiNodes.SetModifier)
                // The floating button is placed with ButtonAlignment inside the box. Its
                // ScrollAction takes the launch scope, list state and feed model and is created on
                // each composition.
                Buttons.floatingButton(
                    0,
                    0,
                    composer,
                    boxScope.a(baseModifier, Alignments.ButtonAlignment),
                    ScrollAction(launchScope, listState, model, 16),
                )
                composerImpl.end(true)
            }

            15 -> {
                // Content padding is built from 24 for both horizontal sides and 10 for both
                // vertical sides, in that alternating argument order.
                val horizontal = 24f
                val vertical = 10f
                val contentPadding = FixedPaddingValues(horizontal, vertical, horizontal, vertical)
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(2080842141)
                val onPositioned = first as Function1<Any?, Unit>
                val positionedChanged = composerImpl.changed(onPositioned)
                val rememberedPosition = composerImpl.rememberedValue()
                val positionCallback = (
                    if (positionedChanged || rememberedPosition === emptyValue) {
                        // The position callback is rebuilt only when onPositioned changes.
                        // Otherwise the stored callback is reused.
                        ComposeHelpers.rememberPositionCallback(10, onPositioned, composerImpl)
                    } else {
                        rememberedPosition
                    }
                    ) as Function1<Any?, Unit>
                composerImpl.end(false)
                val modifier = androidx.compose.ui.layout.a_2.k(baseModifier, positionCallback)
                composerImpl.startReplaceGroup(2080841931)
                val onClick = second as Function0<Unit>
                val clickChanged = composerImpl.changed(onClick)
                val pressedState = third as MutableState<*>
                var click = composerImpl.rememberedValue()
                if (clickChanged || click === emptyValue) {
                    // ClickAction captures onClick and the pressed MutableState. It is rebuilt
                    // only when onClick changes; a different pressedState instance alone does not
                    // rebuild it.
                    click = ClickAction(onClick, pressedState, 4)
                    composerImpl.updateRememberedValue(click)
                }
                val clickAction = click as ClickAction
                composerImpl.end(false)
                // The button label comes from a remembered composable lambda that reads the State
                // in fourth through ButtonLabel.
                Buttons.outlinedButton(
                    clickAction,
                    modifier,
                    false,
                    false,
                    contentPadding,
                    ComposableLambdas.rememberComposableLambda(
                        -280990331,
                        ButtonLabel(fourth as State<*>, 2),
                        composerImpl,
                    ),
                    composerImpl,
                    221184,
                    12,
                )
            }

            16 -> {
                // The tooltip is emitted only when both first (the data) and second (the target)
                // are non-null. Otherwise nothing is composed. The bounds in fourth may be null
                // and are passed through as they are.
                val data = first as TooltipData?
                if (data != null) {
                    val target = second as TooltipTarget?
                    if (target != null) {
                        val boundsState = fourth as MutableState<*>
                        val offset = Tooltips.offset
                        val bounds = boundsState.value as Bounds?
                        Tooltips.tooltip(
                            data.text,
                            bounds,
                            target.target,
                            (third as TooltipViewModel)::onTooltipTargetClick,
                            null,
                            composer,
                            0,
                            16,
                        )
                    }
                }
            }

            else -> {
                // The captures are read as follows: first is the incoming Modifier, second the
                // click callback, third the visibility State, and fourth the message String.
                val modifier = androidx.compose.foundation.layout.e_2.d(first as Modifier, 1.0f)
                val horizontal = 8.5.toFloat()
                val clickableModifier = androidx.compose.foundation.a_2.j(
                    androidx.compose.ui.draw.a_2.c(
                        androidx.compose.foundation.layout.a_2.A(
                            androidx.compose.foundation.layout.a_2.z(modifier, horizontal, 4f, horizontal, 0.0f, 8),
                        ),
                        RoundedShapes.rounded(12f),
                    ),
                    false,
                    null,
                    second as Function0<Unit>,
                    7,
                )
                val colorsLocal = ColorLocals.LocalColors
                val composerImpl = composer as ComposerImpl
                // The background uses containerColor from the colours local. The same local is
                // consumed again below for the text's content colour.
                val backgroundModifier = androidx.compose.foundation.a_2.e(
                    clickableModifier,
                    (composerImpl.consume(colorsLocal) as Colors).containerColor,
                    Shapes.Rectangle,
                )
                val visibleState = third as State<*>
                val message = fourth as String
                val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.TopStart, false)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ComposedModifiers.materializeModifier(composer, backgroundModifier)
                val constructor = ComposeUiNodes.Constructor
                // Emits the box layout node
                if (composerImpl.applier !is Applier<*>) {
                    Composables.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updaters.set(composer, measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                Updaters.set(composer, localMap, ComposeUiNodes.SetCompositionLocals)
                val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                }
                Updaters.set(composer, materialized, ComposeUiNodes.SetModifier)
                val typographyLocal = TypographyLocals.LocalTypography
                val messageStyle = (composerImpl.consume(typographyLocal) as Typography).messageStyle
                // The message text uses a font size of 21 sp on top of the typography's
                // messageStyle, with the content colour from the colours local.
                val fontSize = TextUnits.sp(21)
                TextStyles.provideTextStyle(
                    TextStyle.copyDefault(
                        3,
                        16613374,
                        (composerImpl.consume(colorsLocal) as Colors).contentColor,
                        0L,
                        0L,
                        fontSize,
                        null,
                        messageStyle,
                        null,
                        null,
                        null,
                    ),
                    ComposableLambdas.rememberComposableLambda(-654764471, TextContent(message, 10), composer),
                    composer,
                    48,
                )
                // The close icon is aligned to the top end of the box.
                val closeModifier = boxScope.a(baseModifier, Alignments.TopEnd)
                composerImpl.startReplaceGroup(1213206948)
                // The interaction source is remembered once, with no keys, and is reused for the
                // close icon's click on every recomposition.
                val rememberedSource = composerImpl.rememberedValue()
                val interactionSource = (
                    if (rememberedSource === emptyValue) {
                        ComposeHelpers.rememberInteractionSource(composerImpl)
                    } else {
                        rememberedSource
                    }
                    ) as InteractionSourceImpl
                composerImpl.end(false)
                composerImpl.startReplaceGroup(1213207074)
                val visibleChanged = composerImpl.changed(visibleState)
                var close = composerImpl.rememberedValue()
                if (visibleChanged || close === emptyValue) {
                    // The close lambda captures the visibility State and is rebuilt only when that
                    // State changes.
                    close = StateLambda(visibleState, 19)
                    composerImpl.updateRememberedValue(close)
                }
                val onClose = close as StateLambda
                composerImpl.end(false)
                // The icon's modifier chain starts from closeModifier, adds the click with the
                // remembered interaction source and onClose, and then takes the values 5 and 16.
                Icons.icon(
                    R.drawable.ic_close_top_indicator,
                    0,
                    4,
                    composer,
                    androidx.compose.foundation.layout.e_2.o(
                        androidx.compose.foundation.layout.a_2.v(
                            androidx.compose.foundation.a_2.i(closeModifier, interactionSource, null, false, null, onClose, 28),
                            5f,
                        ),
                        16f,
                    ),
                    null,
                )
                // This closes the message box node opened above, after both the text and the close
                // icon have been emitted inside it.
                composerImpl.end(true)
            }
        }
    }

    /**
     * p2 is always the composer, and p3, where it is used, carries the changed flags boxed as a
     * Number. Kinds 1 and 3 return a Modifier; every other kind returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val emptyValue = ComposerDefaults.Empty
        val baseModifier = ModifierCompanion.INSTANCE
        return when (kind) {
            // Kind 3 reaches the cursor branch, because applyModifier singles out only kind 1.
            1, 3 -> applyModifier(p1 as Modifier, p2 as Composer)

            2 -> {
                // Kind 2 has no skip check, so the lazy-layout setup runs on every invocation.
                val stateHolder = p1 as SaveableStateHolder
                val itemProviderState = fourth as State<*>
                val composerImpl = p2 as ComposerImpl
                // The factory and the layout state occupy consecutive slots with no keys. Both are
                // created on first composition and kept for as long as this slot lives. The
                // factory's StateLambda reads the item provider State in fourth.
                var factoryValue = composerImpl.rememberedValue()
                if (factoryValue === emptyValue) {
                    factoryValue = ItemContentFactory(stateHolder, StateLambda(itemProviderState, 2))
                    composerImpl.updateRememberedValue(factoryValue)
                }
                val factory = factoryValue as ItemContentFactory
                var layoutStateValue = composerImpl.rememberedValue()
                if (layoutStateValue === emptyValue) {
                    // The SubcomposeLayoutState is built around an ItemReusePolicy made from the
                    // remembered factory.
                    layoutStateValue = SubcomposeLayoutState(ItemReusePolicy(factory))
                    composerImpl.updateRememberedValue(layoutStateValue)
                }
                val layoutState = layoutStateValue as SubcomposeLayoutState
                // Prefetching is set up only when first is non-null. Otherwise an empty group
                // keeps the layout consistent, and prefetchState is passed as null to the modifier
                // below.
                val prefetchState = first as PrefetchState?
                if (prefetchState != null) {
                    composerImpl.startReplaceGroup(205264983)
                    // The state's own scheduler is used when present. Only when it is null is a
                    // view-based one created and remembered per LocalView.
                    var scheduler = prefetchState.scheduler
                    if (scheduler == null) {
                        // Without a scheduler, prefetching runs on the current view
                        composerImpl.startReplaceGroup(6622915)
                        val view = composerImpl.consume(LocalView) as View
                        val viewChanged = composerImpl.changed(view)
                        var schedulerValue = composerImpl.rememberedValue()
                        if (viewChanged || schedulerValue === emptyValue) {
                            schedulerValue = ViewPrefetchScheduler(view)
                            composerImpl.updateRememberedValue(schedulerValue)
                        }
                        val viewScheduler = schedulerValue as ViewPrefetchScheduler
                        composerImpl.end(false)
                        scheduler = viewScheduler
                    } else {
                        composerImpl.startReplaceGroup(6621830)
                        composerImpl.end(false)
                    }
                    // These four values are passed as keys to the disposable effect. The same four
                    // are compared individually just below.
                    val keys = arrayOf<Any?>(prefetchState, factory, layoutState, scheduler)
                    // The non-short-circuit `or` runs all four comparisons so each records its
                    // slot. A new scheduler or factory then rebuilds the PrefetchDisposable.
                    val keysChanged = composerImpl.changed(prefetchState) or composerImpl.changedInstance(factory) or
                        composerImpl.changedInstance(layoutState) or composerImpl.changedInstance(scheduler)
                    var effect = composerImpl.rememberedValue()
                    if (keysChanged || effect === emptyValue) {
                        val disposable = PrefetchDisposable(prefetchState, factory, layoutState, scheduler, 2)
                        composerImpl.updateRememberedValue(disposable)
                        effect = disposable
                    }
                    Effects.disposableEffectKeys(keys, effect as PrefetchDisposable, composerImpl)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(205858881)
                    composerImpl.end(false)
                }
                // The layout modifier is built from second and prefetchState, which may be null
                // here.
                val modifier = androidx.compose.foundation.lazy.layout.c_2.a(second as Modifier, prefetchState)
                val factoryChanged = composerImpl.changed(factory)
                val content = third as Function2<Any?, Any?, Any?>
                val measureChanged = factoryChanged or composerImpl.changed(content)
                var measure = composerImpl.rememberedValue()
                // The measure lambda is rebuilt when the factory or the item content in third
                // changes. Otherwise the stored lambda is reused.
                if (measureChanged || measure === emptyValue) {
                    measure = androidx.compose.foundation.layout.c_2(factory, 3, content)
                    composerImpl.updateRememberedValue(measure)
                }
                SubcomposeLayouts.subcomposeLayout(
                    layoutState,
                    modifier,
                    measure as Function2<Any?, Any?, Any?>,
                    composerImpl,
                    8,
                    0,
                )
                Unit
            }

            // For kind 4, p1 is the popup content, which is composed inside an animated box.
            4 -> {
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // Content is compared by identity with changedInstance. 4 marks it changed and 2
                // unchanged, when the caller gave no bits.
                val dirty = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).changedInstance(content)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    com.amplifyframework.auth.cognito.actions.a_2.z(first)
                    com.amplifyframework.auth.cognito.actions.a_2.z(second)
                    val visible = null == null
                    // With visible true, duration is 150 and the delay depends on third. A list
                    // with exactly one non-null element gives 0, and any other count gives 75. For
                    // example, [a, null] counts one and starts at once, while [a, b] waits 75.
                    val duration = if (visible) 150 else 75
                    val delay: Int
                    if (visible) {
                        val items = third as List<*>
                        // Non-null elements are copied into a separate list only to be counted;
                        // nulls in third are ignored.
                        val nonNullItems = ArrayList<Any?>(items.size)
                        val size = items.size
                        for (index in 0 until size) {
                            val item = items[index]
                            if (item != null) {
                                nonNullItems.add(item)
                            }
                        }
                        delay = if (nonNullItems.size != 1) 75 else 0
                    } else {
                        delay = 0
                    }
                    val alphaSpec = TweenSpec<Float>(duration, delay, Easings.AlphaEasing)
                    com.amplifyframework.auth.cognito.actions.a_2.z(first)
                    val composerImpl = composer as ComposerImpl
                    // changedInstance(null) still runs and records its slot, keeping the slot
                    // sequence fixed for the calls that follow.
                    val nullChanged = composerImpl.changedInstance(null)
                    val popupState = fourth as PopupState
                    val dismissChanged = composerImpl.changedInstance(popupState) or nullChanged
                    com.amplifyframework.auth.cognito.actions.a_2.z(first)
                    var dismiss = composerImpl.rememberedValue()
                    if (dismissChanged || dismiss === emptyValue) {
                        // The dismiss callback captures the popup state and is rebuilt when that
                        // state instance changes.
                        dismiss = PopupCallback(null, 3, popupState)
                        composerImpl.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as PopupCallback
                    var alphaValue = composerImpl.rememberedValue()
                    if (alphaValue === emptyValue) {
                        // The starting alpha is 0 when visible and 1 otherwise. The animatable is
                        // remembered with no key, so only the first composition's visibility sets
                        // its start value.
                        alphaValue = Animatables.animatable(if (!visible) 1.0f else 0.0f)
                        composerImpl.updateRememberedValue(alphaValue)
                    }
                    val alpha = alphaValue as Animatable<*, *>
                    // The alpha block is rebuilt when the animatable, visibility, tween spec or
                    // dismiss callback changes. A new TweenSpec object is created on each pass
                    // above and is compared by identity.
                    val alphaChanged = composerImpl.changedInstance(alpha) or composerImpl.changedBoolean(visible) or
                        composerImpl.changedInstance(alphaSpec) or composerImpl.changed(onDismiss)
                    var alphaBlock = composerImpl.rememberedValue()
                    if (alphaChanged || alphaBlock === emptyValue) {
                        alphaBlock = AlphaAnimationBlock(alpha, visible, alphaSpec, onDismiss, null)
                        composerImpl.updateRememberedValue(alphaBlock)
                    }
                    // The alpha effect gets the dismiss callback; the scale effect below does not.
                    // Both effects receive visible as their key.
                    Effects.launchedEffect(visible, alphaBlock as AlphaAnimationBlock, composerImpl)
                    val alphaState = alpha.state
                    val scaleSpec = TweenSpec<Float>(duration, delay, Easings.ScaleEasing)
                    var scaleValue = composerImpl.rememberedValue()
                    if (scaleValue === emptyValue) {
                        // The starting scale is 0.8 when visible and 1 otherwise, remembered the
                        // same way as alpha.
                        scaleValue = Animatables.animatable(if (!visible) 1.0f else 0.8f)
                        composerImpl.updateRememberedValue(scaleValue)
                    }
                    val scale = scaleValue as Animatable<*, *>
                    val scaleChanged = composerImpl.changedInstance(scale) or composerImpl.changedBoolean(visible) or
                        composerImpl.changedInstance(scaleSpec)
                    var scaleBlock = composerImpl.rememberedValue()
                    if (scaleChanged || scaleBlock === emptyValue) {
                        scaleBlock = ScaleAnimationBlock(scale, visible, scaleSpec, null)
                        composerImpl.updateRememberedValue(scaleBlock)
                    }
                    Effects.launchedEffect(visible, scaleBlock as ScaleAnimationBlock, composerImpl)
                    val scaleState = scale.state
                    // The current scale value is passed twice, followed by the current alpha
                    // value. Both are read from the animatables' valueState.
                    val modifier = androidx.compose.ui.graphics.a_2.q(
                        baseModifier,
                        (scaleState.valueState.value as Number).toFloat(),
                        (scaleState.valueState.value as Number).toFloat(),
                        (alphaState.valueState.value as Number).toFloat(),
                        0.0f,
                        0.0f,
                        null,
                        false,
                        131064,
                    )
                    com.amplifyframework.auth.cognito.actions.a_2.z(first)
                    val semanticsChanged = composerImpl.changedInstance(null)
                    com.amplifyframework.auth.cognito.actions.a_2.z(first)
                    var semanticsBlock = composerImpl.rememberedValue()
                    if (semanticsChanged || semanticsBlock === emptyValue) {
                        // The semantics block is created on first composition and rebuilt only if
                        // the null comparison reports a change.
                        semanticsBlock = SemanticsBlock(0)
                        composerImpl.updateRememberedValue(semanticsBlock)
                    }
                    val semanticsModifier = SemanticsModifiers.semantics(modifier, false, semanticsBlock as SemanticsBlock)
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.TopStart, false)
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materializeModifier(composerImpl, semanticsModifier)
                    val constructor = ComposeUiNodes.Constructor
                    // Emits the box layout node
                    if (composerImpl.applier !is Applier<*>) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updaters.set(composerImpl, measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                    Updaters.set(composerImpl, localMap, ComposeUiNodes.SetCompositionLocals)
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                    }
                    Updaters.set(composerImpl, materialized, ComposeUiNodes.SetModifier)
                    // content receives only its own two dirty bits. For example, dirty 0x16 masked
                    // with 0xe passes 6.
                    ComposeHelpers.invokeAndEndNode(dirty and 0xe, content, composerImpl, true)
                }
                Unit
            }

            5 -> {
                // For kind 5, scope must be a DestinationScopeImpl. The four captures are
                // Function0 callbacks passed in capture order after the scope's navigator.
                val scope = p1 as DestinationScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                // Skipping needs both the masked value 18 and a skipping composer. Dirty 18 while
                // the composer is not skipping still renders the screen.
                if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    Screens.navigationScreen(
                        (scope as DestinationScopeImpl).navigator,
                        first as Function0<Unit>,
                        second as Function0<Unit>,
                        third as Function0<Unit>,
                        fourth as Function0<Unit>,
                        composer,
                        0,
                    )
                }
                Unit
            }

            6, 14 -> {
                // p3 arrives boxed, so Number.toInt unboxes the flags before they are forwarded.
                PaddedContent(p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt())
                Unit
            }

            7, 10, 12, 13 -> {
                // p1 must be a ColumnScope even though ModalSheetContent does not read it.
                ModalSheetContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }

            8 -> {
                val scope = p1 as androidx.compose.foundation.layout.d_2
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The two images are emitted before the adaptive content and the top-end box,
                    // each placed with its own alignment.
                    val topImage = Painters.painterResource(2131231191, composer, 0)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    androidx.compose.foundation.a_2.c(
                        topImage,
                        null,
                        boxScope.a(baseModifier, Alignments.TopStart),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        56,
                        120,
                    )
                    androidx.compose.foundation.a_2.c(
                        Painters.painterResource(R.drawable.img_sign_up_bg_bottom, composer, 0),
                        null,
                        boxScope.a(baseModifier, Alignments.BottomImageAlignment),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        56,
                        120,
                    )
                    // first must hold a SignUpState and second is the event callback. third and
                    // fourth may be null Strings and are passed into the remembered content
                    // lambda.
                    val state = first as State<*>
                    val title = third as String?
                    val subtitle = fourth as String?
                    val onEvent = second as Function1<Any?, Unit>
                    AdaptiveLayouts.adaptiveContent(
                        scope.b(),
                        ComposableLambdas.rememberComposableLambda(
                            504268081,
                            ContentLambda(state, title, subtitle, onEvent, 3),
                            composer,
                        ),
                        composer,
                        48,
                    )
                    val modifier = androidx.compose.foundation.layout.a_2.z(
                        androidx.compose.foundation.layout.a_2.A(boxScope.a(baseModifier, Alignments.TopEnd)),
                        0.0f,
                        24f,
                        16f,
                        0.0f,
                        9,
                    )
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.TopStart, false)
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNodes.Constructor
                    // Emits the box layout node
                    if (composerImpl.applier !is Applier<*>) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updaters.set(composer, measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                    Updaters.set(composer, localMap, ComposeUiNodes.SetCompositionLocals)
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, ComposeUiNodes.SetModifier)
                    // The button is disabled while sign-up is loading.
                    val enabled = !(state.value as SignUpState).loading
                    val buttonModifier = androidx.compose.foundation.layout.a_2.t(baseModifier, 8f, 0.0f, 2)
                    composerImpl.startReplaceGroup(1465519795)
                    val buttonChanged = composerImpl.changed(onEvent)
                    val rememberedButton = composerImpl.rememberedValue()
                    val onButtonClick = (
                        if (buttonChanged || rememberedButton === emptyValue) {
                            // Sign-up actions are built by one helper with codes 1 to 3: 1 for
                            // this button, 2 for the alert dismiss, and 3 for the error dismiss.
                            ComposeHelpers.rememberSignUpAction(1, onEvent, composerImpl)
                        } else {
                            rememberedButton
                        }
                        ) as Function0<Unit>
                    composerImpl.end(false)
                    kotlin.jvm.internal.q_2.a(
                        onButtonClick,
                        buttonModifier,
                        enabled,
                        null,
                        null,
                        SignUpSingletons.buttonContent,
                        composer,
                        196656,
                        24,
                    )
                    // The button box closes here. The dialogs below follow as siblings, and only
                    // ALERT and ERROR show one.
                    composerImpl.end(true)
                    when ((state.value as SignUpState).error) {
                        ScreenError.ALERT -> {
                            composerImpl.startReplaceGroup(1840023023)
                            composerImpl.startReplaceGroup(1840023041)
                            val dismissChanged = composerImpl.changed(onEvent)
                            val rememberedDismiss = composerImpl.rememberedValue()
                            val onDismiss = (
                                if (dismissChanged || rememberedDismiss === emptyValue) {
                                    ComposeHelpers.rememberSignUpAction(2, onEvent, composerImpl)
                                } else {
                                    rememberedDismiss
                                }
                                ) as Function0<Unit>
                            composerImpl.end(false)
                            ErrorDialogs.alertDialog(onDismiss, composer, 0)
                            composerImpl.end(false)
                        }

                        ScreenError.ERROR -> {
                            composerImpl.startReplaceGroup(1840023189)
                            composerImpl.startReplaceGroup(1840023213)
                            val dismissChanged = composerImpl.changed(onEvent)
                            val rememberedDismiss = composerImpl.rememberedValue()
                            val onDismiss = (
                                if (dismissChanged || rememberedDismiss === emptyValue) {
                                    ComposeHelpers.rememberSignUpAction(3, onEvent, composerImpl)
                                } else {
                                    rememberedDismiss
                                }
                                ) as Function0<Unit>
                            composerImpl.end(false)
                            ErrorDialogs.errorDialog(onDismiss, composer, 0)
                            composerImpl.end(false)
                        }

                        else -> {
                            composerImpl.startReplaceGroup(1840023321)
                            composerImpl.end(false)
                        }
                    }
                }
                Unit
            }

            11 -> {
                val loading = p1 as Boolean
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                val dirty = if ((changedFlags and 0xe) == 0) {
                    // For kind 11, p1 is the loading flag, compared with changedBoolean. 4 marks
                    // it changed and 2 unchanged.
                    changedFlags or (if ((composer as ComposerImpl).changedBoolean(loading)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else if (loading) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(153090232)
                    Buttons.loadingButton(
                        FormContents.Loading,
                        androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f),
                        false,
                        false,
                        composerImpl,
                        54,
                        12,
                    )
                    composerImpl.end(false)
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(153090421)
                    val label = Strings.stringResource(R.string.common_submit, composerImpl)
                    val textState = second as MutableState<*>
                    val shape = FormShapes.Default
                    // Submit is enabled only for non-empty text in second: "" gives false, and "a"
                    // gives true.
                    val enabled = (textState.value as String).length > 0
                    val modifier = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
                    composerImpl.startReplaceGroup(153090470)
                    val onSubmit = first as Function3<Any?, Any?, Any?, Any?>
                    val submitChanged = composerImpl.changed(onSubmit)
                    val ratingState = third as MutableState<*>
                    val extraState = fourth as MutableState<*>
                    var submit = composerImpl.rememberedValue()
                    if (submitChanged || submit === emptyValue) {
                        // The feedback action is rebuilt only when onSubmit changes. The three
                        // MutableStates are captured as instances, so later reads inside the
                        // action see their current values.
                        submit = SubmitFeedbackAction(onSubmit, ratingState, textState, extraState, 15)
                        composerImpl.updateRememberedValue(submit)
                    }
                    val submitAction = submit as SubmitFeedbackAction
                    composerImpl.end(false)
                    Buttons.submitButton(submitAction, label, modifier, enabled, false, null, composerImpl, 384, 48)
                    composerImpl.end(false)
                }
                Unit
            }

            0, 9, 15, 16 -> {
                // These kinds are listed explicitly but go to the same place as the else branch.
                // AnimatedContent then selects its body by kind again.
                AnimatedContent(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }

            else -> {
                // Any other kind, including negative values, lands here. p1 must still be an
                // AnimatedVisibilityScope even though AnimatedContent's default branch never reads
                // it.
                AnimatedContent(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
        }
    }
}
