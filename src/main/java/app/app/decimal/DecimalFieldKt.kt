/*
 * Composable input card for the decimal value. DecimalField remembers the field's height, a
 * bring-into-view requester, a focus flag, a focus-dependent color and a focus requester. It wraps
 * DecimalFieldBody in a titled section that requests focus on click. Two effects follow: one keeps
 * the card visible while focused with the keyboard shown, and one confirms input whenever the
 * keyboard hides. Remembered values are read in a fixed group order, so reordering groups changes
 * which slot each one reads.
 */
@file:JvmName("DecimalFieldKt")

package app.decimal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.compose.util.content
import app.model2.TemperatureUnit
import symptoms.BbtTrackerViewState

/**
 * Evaluates to 67 (25 + 22 + 8 + 12).
 */
@JvmField
val DecimalFieldWidth: Float = 25f + 22 + 8 + 12

@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
fun DecimalField(
    viewState: BbtTrackerViewState?,
    preferredUnits: TemperatureUnit?,
    onInputChange: Function1<Any?, Unit>,
    onTextInputPositionUpdate: Function1<Any?, Unit>,
    onTextInputFocusChanged: Function1<Any?, Unit>,
    onConfirmInput: Function0<Unit>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int
) {
    // This group is closed by endRestartGroup at the end on every path, including the skip branch.
    // That scope receives the restart callback.
    val composerImpl = composer.startRestartGroup(1325140374)
    // Change flags per parameter, or the "static" flag when the parameter uses its default.
    var dirty: Int
    // For the first parameter, a default sets 6 in bits 1–3. A caller-supplied zero group becomes
    // 4 when viewState changed and 2 when it did not. Each later parameter repeats this three bits
    // higher: 0x30/32/16, 0x180/256/128, and so on.
    if ((default and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.changed(viewState)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((default and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(preferredUnits)) 32 else 16)
    }
    if ((default and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onInputChange)) 256 else 128)
    }
    if ((default and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onTextInputPositionUpdate)) 2048 else 1024)
    }
    if ((default and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onTextInputFocusChanged)) 16384 else 8192)
    }
    if ((default and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onConfirmInput)) 131072 else 65536)
    }
    // The modifier's default bit is kept so that the default Modifier can be substituted after the
    // skip test.
    val modifierDefault = default and 0x40
    var modifier1: Modifier?
    if (modifierDefault != 0) {
        dirty = dirty or 0x180000
        modifier1 = modifier
    } else if ((0x380000 and changed) == 0) {
        modifier1 = modifier
        dirty = dirty or (if (composerImpl.changed(modifier)) 1048576 else 524288)
    } else {
        modifier1 = modifier
    }
    // 599186 is 0x92492, the value 2 in each of seven three-bit groups. Skipping needs bit 0 clear
    // and every parameter flagged 2 or defaulted (6). One changed argument (4), or the restart's
    // bit 0, forces the body.
    if ((dirty and 0x2db6db) == 599186 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            modifier1 = Modifier
        }
        // Focus manager, density and keyboard insets are read again on every run of the body.
        val focusManager = composerImpl.content { LocalFocusManager.current }
        val density = composerImpl.content { LocalDensity.current }
        val windowInsets = composerImpl.content { WindowInsets.ime }
        composerImpl.startReplaceGroup(-1245479631)
        // Remember pattern: rememberedValue() reads the current slot, the empty sentinel means nothing
        // is stored yet, and updateRememberedValue stores the new value.
        var positionCached = composerImpl.rememberedValue()
        val empty = Composer.Empty
        val policy = structuralEqualityPolicy<Any?>()
        if (positionCached === empty) {
            // The height starts at 0 until the first layout pass reports a size.
            positionCached = mutableStateOf<Any?>(0, policy)
            composerImpl.updateRememberedValue(positionCached)
        }
        @Suppress("UNCHECKED_CAST")
        val positionState = positionCached as MutableState<Int>
        // Each remembered value sits in its own replace group, so its slot stays the same across
        // recompositions.
        var requesterCached = nextGroup(composerImpl, -1245479576)
        if (requesterCached === empty) {
            requesterCached = BringIntoViewRequester()
            composerImpl.updateRememberedValue(requesterCached)
        }
        val bringIntoViewRequester = requesterCached as BringIntoViewRequester
        var focusedCached = nextGroup(composerImpl, -1245479519)
        if (focusedCached === empty) {
            focusedCached = mutableStateOf<Any?>(false, policy)
            composerImpl.updateRememberedValue(focusedCached)
        }
        @Suppress("UNCHECKED_CAST")
        val focusedState = focusedCached as MutableState<Boolean>
        composerImpl.endReplaceGroup()
        val theme = composerImpl.content { MaterialTheme.colorScheme }
        composerImpl.startReplaceGroup(-1245479419)
        var themedCached = composerImpl.rememberedValue()
        if (themedCached === empty) {
            // The color is primary while focusedState is true, otherwise onSurfaceVariant. The
            // theme used is the one captured when this state was first remembered.
            themedCached = derivedStateOf { if (isFocused(focusedState)) theme.primary else theme.onSurfaceVariant }
            composerImpl.updateRememberedValue(themedCached)
        }
        val themedState = themedCached as State<*>
        var focusCached = nextGroup(composerImpl, -1245479279)
        if (focusCached === empty) {
            focusCached = FocusRequester()
            composerImpl.updateRememberedValue(focusCached)
        }
        val focusRequester = focusCached as FocusRequester
        composerImpl.endReplaceGroup()
        // Confirming always clears focus before the caller's onConfirmInput runs.
        val confirmAction = {
            focusManager.clearFocus()
            onConfirmInput()
        }
        val padding = 12f
        composerImpl.startReplaceGroup(-1245478533)
        val sourceCached = composerImpl.rememberedValue()
        // A null indication makes the card clickable with no visual feedback. The interaction
        // source is remembered once.
        val interactionSource =
            (if (sourceCached === empty) MutableInteractionSource().also(composerImpl::updateRememberedValue) else sourceCached) as MutableInteractionSource
        var clickCached = nextGroup(composerImpl, -1245478423)
        if (clickCached === empty) {
            clickCached = { focusRequester.requestFocus() }
            composerImpl.updateRememberedValue(clickCached)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = clickCached as Function0<Unit>
        composerImpl.endReplaceGroup()
        // The fallback covers an explicit null passed without the default bit.
        val clickableModifier = (modifier1 ?: Modifier)
            .clickable(interactionSource, null, onClick = onClick)
            .bringIntoViewRequester(bringIntoViewRequester)
        composerImpl.startReplaceGroup(-1245478187)
        var positionedCached = composerImpl.rememberedValue()
        if (positionedCached === empty) {
            // The field's height, which the effect below keeps in view above the keyboard.
            positionedCached = { coordinates: Any? -> positionState.value = (coordinates as LayoutCoordinates).size.height }
            composerImpl.updateRememberedValue(positionedCached)
        }
        @Suppress("UNCHECKED_CAST")
        val onPositioned = positionedCached as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        // The card with the basal temperature title over the field.
        composerImpl.content {
            // The section gets 12.dp padding. Its modifier carries the click, the bring-into-view
            // requester and the height callback.
            SymptomComponents.TitledSection(
                { basalTemperatureContent() },
                padding.dp,
                clickableModifier.onGloballyPositioned(onPositioned),
                content = DecimalFieldBody(
                    preferredUnits,
                    viewState,
                    focusRequester,
                    onInputChange,
                    onTextInputFocusChanged,
                    onTextInputPositionUpdate,
                    confirmAction,
                    themedState as State<androidx.compose.ui.graphics.Color>,
                    focusedState
                ),
            )
        }
        val imeVisible = composerImpl.content { WindowInsets.isImeVisible }
        val imeVisibleState = composerImpl.content { rememberUpdatedState(imeVisible) }
        // The keyboard inset is measured in pixels for the current density.
        val insetBottom = windowInsets.getBottom(density)
        // Brings the field into view while it is focused and the keyboard is shown.
        composerImpl.content {
            // The effect restarts whenever the combined focused-and-keyboard condition flips or
            // the inset height changes.
            LaunchedEffect(isFocused(focusedState) && imeVisibleState.value as Boolean, insetBottom) {
                AutoScrollEffect(
                    insetBottom,
                    density,
                    bringIntoViewRequester,
                    positionState,
                    focusedState,
                    imeVisibleState,
                )
            }
        }
        val latestConfirm = composerImpl.content { rememberUpdatedState(confirmAction) }
        val key = Unit
        composerImpl.startReplaceGroup(-1245475676)
        // A new collector is built when imeVisibleState or confirmAction differs from the previous
        // composition.
        val invalid = composerImpl.changed(imeVisibleState) or composerImpl.changed(confirmAction)
        var collectorCached = composerImpl.rememberedValue()
        if (invalid || collectorCached === empty) {
            // The collector calls through latestConfirm, so it always runs the newest confirm
            // action.
            collectorCached = InputStateCollector(imeVisibleState, { latestConfirm.value() })
            composerImpl.updateRememberedValue(collectorCached)
        }
        @Suppress("UNCHECKED_CAST")
        val collect = collectorCached as InputStateCollector
        composerImpl.endReplaceGroup()
        // With the constant key, the effect launches once, and only the first collector ever runs.
        // Confirm calls stay current only because they go through latestConfirm.
        composerImpl.content { LaunchedEffect(key) { collect(this) } }
    }
    // The scope is null when nothing read in this group can trigger recomposition. Otherwise
    // DecimalField reruns with the same arguments and bit 0 set, so it never skips.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { restarted, _ ->
            DecimalField(
                viewState,
                preferredUnits,
                onInputChange,
                onTextInputPositionUpdate,
                onTextInputFocusChanged,
                onConfirmInput,
                modifier1,
                restarted,
                changed or 1,
                default
            )
        }
    }
}

/** Closes the current replace group, opens the next one under [key] and gives its remembered value. */
private fun nextGroup(composer: Composer, key: Int): Any? {
    // The caller must already have a replace group open. Closing it before opening the next keeps
    // the groups as siblings.
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    return composer.rememberedValue()
}

/**
 * Casts the state's value to Boolean, so the state must hold a Boolean, as focusedState does from
 * its initial false.
 */
fun isFocused(state: MutableState<*>): Boolean {
    return state.value as Boolean
}
