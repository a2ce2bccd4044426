/*
 * Bundles many unrelated three-argument callbacks into one class. invoke switches on caseId, casts
 * its three arguments to the types that case expects, and either runs the body inline or forwards
 * to a helper grouped by receiver: Modifier, ColumnScope, PaddingValues, BoxWithConstraintsScope,
 * DependencyScope or AnimatedVisibilityScope. The only state is the three constructor fields, and
 * each case casts captured and arg to its own types, so values of the wrong type fail with
 * ClassCastException when invoked. Composable cases read remembered slots in a fixed order inside
 * paired replace groups and skip their body when the change flags and the composer allow. The
 * non-composable cases apply a typeface span or append a navigation argument to a route.
 */
package app.layout2

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.navigation.CollectionNavType
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import cyvinia.menstruationtracker.fertilityapp.R
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

/**
 * Three-argument lambda shared by several screens; [caseId] selects which body runs,
 * [captured] and [arg] are the two values it closes over.
 */
class ScreenLambda(
    val captured: Any?,
    val caseId: Int,
    val arg: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the Modifier-returning composable bodies for case 0, case 2, case 3 and, through the
     * else branch, case 4. The incoming Modifier r is never read. Each branch opens and closes its
     * own replace group, so its remembered slots stay apart from those of the other cases.
     */
    fun compose(r: Modifier, o: Composer): Modifier {
        return when (caseId) {
            0 -> {
                // Case 0 asks the captured ModelHolder for a value tied to the interaction source
                // in arg and wraps it in a ContentHolder. The ContentHolder is rebuilt only when
                // that value differs from the previous composition; otherwise the cached one is
                // returned.
                o.startReplaceGroup(-353972293)
                val holder = (captured as ModelHolder).provide(arg as InteractionSource, o)
                val changed = o.changed(holder)
                // Each rememberedValue call reads the next slot in the current group, so these
                // reads must happen in the same order on every composition or cached values would
                // be handed to the wrong step.
                var remembered = o.rememberedValue()
                // Composer.Empty marks a slot with nothing stored yet, which is the case on first
                // composition. The same test guards every remembered value that follows.
                if (changed || remembered === Composer.Empty) {
                    remembered = ContentHolder(holder)
                    o.updateRememberedValue(remembered)
                }
                o.endReplaceGroup()
                remembered as ContentHolder
            }
            2 -> {
                // Case 2 builds a pointerInput modifier from five parts: a remembered coroutine
                // scope, a remembered nullable MutableState, the latest captured callback, a
                // disposable effect and a pointer handler. All of them are keyed to the
                // MutableInteractionSource in arg.
                o.startReplaceGroup(-102778667)
                val rememberedScope = o.rememberedValue()
                val scope = ((if (rememberedScope === Composer.Empty) {
                    // On first composition, a composition-scoped coroutine scope is created and
                    // wrapped by rememberScopeCanceller. Later compositions read the stored
                    // canceller back from this slot and take its coroutineScope, so the scope
                    // survives recomposition.
                    rememberScopeCanceller(createCompositionCoroutineScope(EmptyCoroutineContext, o), o)
                } else {
                    rememberedScope
                }) as CompositionScopedCoroutineScopeCanceller).coroutineScope
                var rememberedState = o.rememberedValue()
                if (rememberedState === Composer.Empty) {
                    // Starts at null. The same state object is handed to both HoverDisposeEffect
                    // and HoverPointerHandler, so it is the value those two share.
                    rememberedState = mutableStateOf<Any?>(null, structuralEqualityPolicy())
                    o.updateRememberedValue(rememberedState)
                }
                val state = rememberedState as MutableState<Any?>
                // rememberUpdatedState lets the handler reach the newest captured callback even in
                // compositions where the handler itself is not rebuilt.
                val latestCallback = rememberUpdatedState(captured as Function1<Any?, Unit>, o)
                val source = arg as MutableInteractionSource
                val sourceChanged = o.changed(source)
                var effect = o.rememberedValue()
                // The effect object is rebuilt whenever the source instance changes, so it always
                // closes over the current source.
                if (sourceChanged || effect === Composer.Empty) {
                    effect = HoverDisposeEffect(state, 14, source)
                    o.updateRememberedValue(effect)
                }
                // Keyed on source: a new source disposes the previous effect and starts the new
                // one, while an unchanged source leaves it running.
                DisposableEffect(source, effect as DisposableEffectScope.() -> DisposableEffectResult, o)
                // The non-short-circuit or makes all three changed checks run on every
                // composition. Each check consumes and updates its own slot, so short-circuiting
                // would shift the slot reads that follow.
                val changed = o.changedInstance(scope) or o.changed(source) or o.changed(latestCallback)
                var handler = o.rememberedValue()
                if (changed || handler === Composer.Empty) {
                    handler = HoverPointerHandler(scope, state, source, latestCallback, null)
                    o.updateRememberedValue(handler)
                }
                // pointerInput restarts its gesture block when the source key changes. The
                // remembered handler is passed as that block.
                val result = Modifier.pointerInput(source, handler as suspend PointerInputScope.() -> Unit)
                o.endReplaceGroup()
                result
            }
            3 -> {
                // Case 3 animates a position toward whatever the captured Offset function yields.
                // It then hands the animated value, through a reader lambda, to the Modifier
                // factory in arg.
                o.startReplaceGroup(759876635)
                val function = captured as Function0<Offset>
                var target = o.rememberedValue()
                if (target === Composer.Empty) {
                    // derivedStateOf re-evaluates the function only when snapshot state it reads
                    // changes, so the target is tracked without recomposing this block.
                    target = derivedStateOf(function)
                    o.updateRememberedValue(target)
                }
                val targetState = target as State<Offset>
                var remembered = o.rememberedValue()
                if (remembered === Composer.Empty) {
                    // The Animatable starts at the target's current value, so there is no jump on
                    // the first frame. MagnifierDefaults supplies the Offset converter and the
                    // visibility threshold.
                    remembered = Animatable(
                        targetState.value,
                        MagnifierDefaults.offsetConverter,
                        MagnifierDefaults.displacementThreshold
                    )
                    o.updateRememberedValue(remembered)
                }
                val animatable = remembered as Animatable<Offset, AnimationVector2D>
                // changedInstance compares by reference, so the effect is rebuilt only for a
                // different Animatable object.
                val changed = o.changedInstance(animatable)
                var effect = o.rememberedValue()
                if (changed || effect === Composer.Empty) {
                    effect = MagnifierPositionEffect(targetState, animatable, null)
                    o.updateRememberedValue(effect)
                }
                // Keyed on Unit, the effect is launched once when this block enters composition
                // and is cancelled when it leaves. It receives both the target state and the
                // animatable.
                LaunchedEffect(Unit, effect as suspend CoroutineScope.() -> Unit, o)
                val position = animatable.asState()
                val positionChanged = o.changed(position)
                var reader = o.rememberedValue()
                if (positionChanged || reader === Composer.Empty) {
                    // Rebuilt only when the position State object changes. This reader is what the
                    // Modifier factory in arg receives as its Offset source.
                    reader = StateReader(position, 4)
                    o.updateRememberedValue(reader)
                }
                val argument = arg as Function1<Function0<Offset>, Modifier>
                val result = argument.invoke(reader as Function0<Offset>)
                o.endReplaceGroup()
                result
            }
            else -> {
                // The remaining case, 4 from invoke, keeps one ItemHolder in its slot and moves
                // the link between that holder and an ItemOwner.
                o.startReplaceGroup(374375707)
                var remembered = o.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = ItemHolder()
                    o.updateRememberedValue(remembered)
                }
                val holder = remembered as ItemHolder
                // The callback is overwritten on every composition, so the holder always refers to
                // the captured function of the most recent ScreenLambda.
                holder.callback = captured as Function1<Any?, Unit>
                val owner = arg as ItemOwner?
                val previous = holder.owner
                // The previous owner's value is cleared before relinking, so only the current
                // owner keeps a reference to the holder. Switching from owner A to owner B sets
                // A.value to null and B.value to the holder. A null arg leaves the holder with no
                // owner.
                if (previous != null) {
                    previous.value = null
                }
                holder.owner = owner
                if (owner != null) {
                    owner.value = holder
                }
                o.endReplaceGroup()
                holder
            }
        }
    }

    /**
     * Column-scope bodies for case 1, case 7, case 9, case 12 and, through the else branch, case
     * 14. Only the else branch reads the scope c.
     */
    fun sheetContent(c: ColumnScope, o: Composer, i1: Int) {
        when (caseId) {
            1 -> {
                // Mask 0x11 tests bits 0 and 4. Only the value 16 (bit 4 set, bit 0 clear) lets a
                // skipping composer reuse the previous output; for example, i1 = 17 masks to 17
                // and always runs the body.
                if ((i1 and 0x11) == 16 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                var remembered = o.rememberedValue()
                if (remembered === Composer.Empty) {
                    // The ListState is remembered once. Its items are cleared before the captured
                    // builder runs, so each composition's list does not pile on top of the
                    // previous one.
                    remembered = ListState()
                    o.updateRememberedValue(remembered)
                }
                val state = remembered as ListState
                val function = captured as Function1<ListState, Unit>
                val target = arg as ListTarget
                state.items.clear()
                function.invoke(state)
                // render draws into the target only after the builder has refilled items, so the
                // order clear, fill, render must be kept.
                state.render(target, o, 0)
            }
            7 -> {
                // Mask 0x51 tests bits 0, 4 and 6, and only the exact value 16 allows skipping.
                // For example, i1 = 80 masks to 80, so the body still runs.
                if ((i1 and 0x51) == 16 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                val modifier = androidx.compose.foundation.layout.e_2.b(Modifier, 0.0f, 1, 1)
                val s1 = captured as String?
                val t1 = arg as State<Any?>
                // Box layout node
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                // The composite key hash and the current composition locals describe this position
                // in the tree. They are read before the node starts and are written into it below.
                val keyHash = o.currentCompositeKeyHash
                val localMap = o.currentCompositionLocalMap
                val materialized = materializeModifier(o, modifier)
                val factory = ComposeUiNode.Constructor
                if (o.applier !is Applier<*>) {
                    invalidApplier()
                }
                // startReusableNode pairs with the endNode after the children. While inserting, a
                // new node is built from the factory; otherwise the node already at this position
                // is reused.
                o.startReusableNode()
                if (o.inserting) {
                    o.createNode(factory)
                } else {
                    o.useNode()
                }
                // The measure policy, locals, key hash and modifier are written to the node in
                // that order. The key hash is written only while inserting or when the stored hash
                // differs from the current one.
                setNodeValue(o, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                setNodeValue(o, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (o.inserting || o.rememberedValue() != keyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, o, keyHash, setKeyHash)
                }
                setNodeValue(o, materialized, ComposeUiNode.SetModifier)
                o.startReplaceGroup(684957426)
                // The outer replace group is opened whether or not s1 is null, so both shapes of
                // the tree share the same group. The inner group holds the dismiss lambda, which
                // is rebuilt when the t1 State object changes.
                if (s1 != null) {
                    o.startReplaceGroup(842726700)
                    val changed = o.changed(t1)
                    var remembered = o.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = StateReader(t1, 9)
                        o.updateRememberedValue(remembered)
                    }
                    val function = remembered as Function0<Unit>
                    o.endReplaceGroup()
                    DismissButton(s1, function, o, 0)
                }
                o.endReplaceGroup()
                o.endNode()
            }
            9 -> {
                if ((i1 and 0x51) == 16 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                // Case 9 reads the current value of the captured MutableState, which subscribes
                // this block to it, so a new value recomposes the sheet. A value that is not a
                // SheetContentState, including null, fails the cast.
                val n0 = captured as MutableState<Any?>
                val value = n0.value as SheetContentState
                o.startReplaceGroup(-144746381)
                val changed = o.changed(n0)
                val remembered = o.rememberedValue()
                // rememberSetter is called only when the MutableState instance changes or the slot
                // is empty; otherwise the stored setter function is reused.
                val function = (if (changed || remembered === Composer.Empty) {
                    rememberSetter(n0, 8, o)
                } else {
                    remembered
                }) as Function1<Any?, Unit>
                o.endReplaceGroup()
                // ModalEffectLayout receives the current value, the setter for that value and the
                // callback from arg.
                ModalEffectLayout(value, function, arg as Function1<Any?, Unit>, o, 0)
            }
            12 -> {
                if ((i1 and 0x51) == 16 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                val modifier = androidx.compose.foundation.layout.e_2.b(Modifier, 0.0f, 1, 1)
                // Case 12 emits a box and, only when the captured TipEntry is non-null, the tip
                // entry with a callback built from arg's function and the entry.
                val entry = captured as TipEntry?
                val function = arg as Function1<Any?, Unit>
                // Box layout node
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val keyHash = o.currentCompositeKeyHash
                val localMap = o.currentCompositionLocalMap
                val materialized = materializeModifier(o, modifier)
                val factory = ComposeUiNode.Constructor
                if (o.applier !is Applier<*>) {
                    invalidApplier()
                }
                // This is the same node sequence as case 7: start, create or reuse, set the node
                // fields, emit the children, then endNode, which must follow the children.
                o.startReusableNode()
                if (o.inserting) {
                    o.createNode(factory)
                } else {
                    o.useNode()
                }
                setNodeValue(o, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                setNodeValue(o, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (o.inserting || o.rememberedValue() != keyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, o, keyHash, setKeyHash)
                }
                setNodeValue(o, materialized, ComposeUiNode.SetModifier)
                o.startReplaceGroup(1242161021)
                if (entry != null) {
                    o.startReplaceGroup(905362646)
                    // Both changed checks run because or does not short-circuit. The callback is
                    // rebuilt if either the function or the entry differs.
                    val changed = o.changed(function) or o.changed(entry)
                    var remembered = o.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = EntryCallback(function, 23, entry)
                        o.updateRememberedValue(remembered)
                    }
                    val callback = remembered as Function0<Unit>
                    o.endReplaceGroup()
                    TipDialogEntry(entry, callback, androidx.compose.foundation.layout.a_2.q(Modifier), o, 0, 0)
                }
                o.endReplaceGroup()
                o.endNode()
            }
            else -> {
                // Bits 1 to 3 (mask 0xe) describe the scope c. If the caller left them at zero,
                // this block checks c itself and sets 4 when it changed or 2 when it did not.
                var flags = i1
                if ((flags and 0xe) == 0) {
                    flags = flags or (if (o.changed(c)) 4 else 2)
                }
                // Mask 0x5b with target 18: for i1 = 16 with c unchanged, the flags become 16 or 2
                // = 18, which skips when the composer allows. If c changed, the flags become 20,
                // which masks to 16, so the body runs.
                if ((flags and 0x5b) == 18 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                // The payload's value must be a SettingsSheetState; any other value, including
                // null, throws.
                val state = (captured as SheetPayload).value as SettingsSheetState
                // Only the scope's own change bits are forwarded, matching the c passed as the
                // first argument.
                SettingsSheet(c, state, arg as Function1<Any?, Unit>, o, flags and 0xe)
            }
        }
    }

    /**
     * Bodies that receive content padding: case 25, case 26 and, through the else branch, case 27.
     * Each derives the padding's change bits and applies the skip test the same way as the column
     * else branch.
     */
    fun paddedContent(p: PaddingValues, o: Composer, i1: Int) {
        when (caseId) {
            25 -> {
                val flags = if ((i1 and 0xe) == 0) i1 or (if (o.changed(p)) 4 else 2) else i1
                if ((flags and 0x5b) == 18 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                // Case 25 shows a type picker padded by p with the state's selected type. The
                // select callback is remembered and rebuilt only when arg's function instance
                // changes.
                val selected = (captured as ProfileUiState).selectedType
                val modifier = Modifier.padding(p)
                o.startReplaceGroup(-734301554)
                val function = arg as Function1<Any?, Unit>
                val changed = o.changed(function)
                val remembered = o.rememberedValue()
                val onSelect = (if (changed || remembered === Composer.Empty) {
                    rememberCallback(4, function, o)
                } else {
                    remembered
                }) as Function1<Any?, Unit>
                o.endReplaceGroup()
                TypePicker(selected, modifier, onSelect, o, 0, 0)
            }
            26 -> {
                val flags = if ((i1 and 0xe) == 0) i1 or (if (o.changed(p)) 4 else 2) else i1
                if ((flags and 0x5b) == 18 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                // Case 26 lists the state's items, filling the available size inside p, and uses
                // the same remembered-callback pattern keyed on arg.
                val items = (captured as ItemsUiState).items
                o.startReplaceGroup(1175608462)
                val function = arg as Function1<Any?, Unit>
                val changed = o.changed(function)
                val remembered = o.rememberedValue()
                val onSelect = (if (changed || remembered === Composer.Empty) {
                    rememberCallback(6, function, o)
                } else {
                    remembered
                }) as Function1<Any?, Unit>
                o.endReplaceGroup()
                ListContent(items, onSelect, Modifier.fillMaxSize().padding(p), null, null, null, null, null, o, 8, 248)
            }
            else -> {
                var flags = i1
                if ((flags and 0xe) == 0) {
                    flags = flags or (if (o.changed(p)) 4 else 2)
                }
                if ((flags and 0x5b) == 18 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                // Case 27 reads the profile view state and builds fresh handler objects on every
                // composition, all bound to the same captured ProfileViewModel. Reading
                // state.value subscribes this block, so a state change recomposes the screen.
                val state = arg as State<ProfileViewState>
                val value = state.value
                val canLogOut = state.value.canLogOut
                val owner = captured as ProfileViewModel
                val onEmail = ProfileCallback(3, owner)
                val onOther = ProfileCallback(4, owner)
                val onResend = ProfileCallback(5, owner)
                ProfileScreen(p, value, canLogOut, ProfileHandler(25, owner), onEmail, onResend, onOther, o, flags and 0xe)
                // After the screen, at most one dialog is added depending on displayAlert. Each
                // branch opens its own keyed group, so switching alerts replaces that group's
                // contents; with no alert the group is left empty.
                when (state.value.displayAlert) {
                    AlertState.A -> {
                        o.startReplaceGroup(124824076)
                        AlertDialogContent(ProfileCallback(6, owner), o, 0)
                        o.endReplaceGroup()
                    }
                    AlertState.B -> {
                        o.startReplaceGroup(124824257)
                        WarningDialogContent(ProfileCallback(7, owner), o, 0)
                        o.endReplaceGroup()
                    }
                    else -> {
                        o.startReplaceGroup(124824394)
                        o.endReplaceGroup()
                    }
                }
            }
        }
    }

    /**
     * Bodies laid out against known constraints: case 13 and, through the else branch, case 21.
     */
    fun boxContent(d: BoxWithConstraintsScope, o: Composer, i1: Int) {
        when (caseId) {
            13 -> {
                val flags = if ((i1 and 0xe) == 0) i1 or (if (o.changed(d)) 4 else 2) else i1
                if ((flags and 0x5b) == 18 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                // Case 13 remembers an animated color, a color state and a visibility flag. It
                // then shows a closeable container, an animated transition over the dialog screen,
                // and an effect that ties the color and visibility to that screen.
                o.startReplaceGroup(54987693)
                var remembered = o.rememberedValue()
                if (remembered === Composer.Empty) {
                    val initial = q0.A_2.b
                    // The Animatable's converter is built for the initial color's color space.
                    remembered = Animatable(initial, Color.VectorConverter(initial.colorSpace))
                    o.updateRememberedValue(remembered)
                }
                val animatable = remembered as Animatable<Color, AnimationVector4D>
                // Each later remembered state is fetched through switchGroup with its own key. An
                // empty slot is filled with a fresh state that is then stored.
                var colorValue = switchGroup(o, false, 54987768)
                if (colorValue === Composer.Empty) {
                    colorValue = mutableStateOf(q0.A_2.e, structuralEqualityPolicy())
                    o.updateRememberedValue(colorValue)
                }
                val colorState = colorValue as MutableState<Color>
                var visibleValue = switchGroup(o, false, 54987847)
                if (visibleValue === Composer.Empty) {
                    visibleValue = mutableStateOf(true, structuralEqualityPolicy())
                    o.updateRememberedValue(visibleValue)
                }
                val visibleState = visibleValue as MutableState<Boolean>
                o.endReplaceGroup()
                o.startReplaceGroup(54987939)
                // LocalInsetHeight supplies an integer pixel height, which is converted to dp with
                // the current density so it can be subtracted from maxHeight.
                val insetHeight = (o.consume(LocalDensity) as Density).toDp((o.consume(LocalInsetHeight) as Number).toInt())
                o.endReplaceGroup()
                // f1 is 82 percent of the height left after the inset. For example, maxHeight 800
                // dp with a 48 dp inset gives (800 − 48) × 0.82 = 616.64 dp, which is passed to
                // the transition content.
                val f1 = (d.maxHeight.value - insetHeight.value) * 0.82f
                o.startReplaceGroup(54988226)
                val function = captured as Function1<Any?, Unit>
                val changed = o.changed(function)
                val rememberedClose = o.rememberedValue()
                // The close action is rebuilt only when the captured function instance changes.
                val onClose = (if (changed || rememberedClose === Composer.Empty) {
                    rememberAction(9, function, o)
                } else {
                    rememberedClose
                }) as Function0<Unit>
                o.endReplaceGroup()
                val modifier = androidx.compose.foundation.layout.a_2.A(Modifier).padding(8.dp)
                kotlin.jvm.internal.q_2.a(
                    onClose,
                    j0.a_2.e(with(BoxScopeInstance) { modifier.align(Alignment.TopStart) }, 1.0f),
                    false,
                    null,
                    null,
                    rememberComposableLambda(1399653036, ColorContent(29, animatable), o),
                    o,
                    196608,
                    28
                )
                // The transition targets the DialogScreen in arg and animates with a 500 ms tween
                // and DialogTransitions.spec. Its content lambda receives the captured function,
                // f1 and both states.
                val screen = arg as DialogScreen
                AnimatedTransitionContent(
                    updateTransition(screen, "transition", o, 48, 0),
                    null,
                    tween<Any?>(500),
                    DialogTransitions.spec,
                    rememberComposableLambda(-403725598, TransitionContent(function, f1, colorState, visibleState), o),
                    o,
                    28032,
                    1
                )
                // The effect is keyed on the screen's class rather than the instance. A new screen
                // of the same class does not restart it, but a change of color or visibility does.
                val kClass = Reflection.getOrCreateKotlinClass(screen.javaClass)
                val color = colorState.value
                val visible = visibleState.value
                LaunchedEffect(kClass, color, visible, TransitionEffect(screen, animatable, visibleState, colorState, null), o)
            }
            else -> {
                val flags = if ((i1 and 0xe) == 0) i1 or (if (o.changed(d)) 4 else 2) else i1
                if ((flags and 0x5b) == 18 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                // Splits the available width into seven equal columns: a maxWidth of 350 dp gives
                // 50 dp per column. That width is passed, with the captured list and the locale,
                // to the week row content.
                val f1 = d.maxWidth.value / 7
                PagerIndicator(
                    Modifier.fillMaxWidth(1.0f), null, null, false, null, null, null, false,
                    WeekRowContent(captured as List<Any?>, f1, arg as Locale, 5), o, 12582918, 126
                )
            }
        }
    }

    /**
     * Registers the captured dependency and the callback in arg into the container, each under its
     * Kotlin class. Case 20 pairs HomeDependency with a Function1; case 23 pairs FlowDependency
     * with a Function0; the else branch, case 24, pairs DetailsDependency with a Function0.
     */
    fun destinationContent(a: DependencyScope, o: Composer, i1: Int) {
        when (caseId) {
            20 -> {
                // The skip test runs before registration, so a skipped composition registers
                // nothing.
                val flags = if ((i1 and 0xe) == 0) i1 or (if (o.changed(a)) 4 else 2) else i1
                if ((flags and 0x5b) == 18 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                val vm = captured as HomeDependency
                // The scope must be a DependencyContainer, or this cast throws.
                val b = a as DependencyContainer
                b.register(vm, Reflection.getOrCreateKotlinClass(HomeDependency::class.java))
                b.register(arg as Function1<*, *>, Reflection.getOrCreateKotlinClass(Function1::class.java))
            }
            23 -> {
                val flags = if ((i1 and 0xe) == 0) i1 or (if (o.changed(a)) 4 else 2) else i1
                if ((flags and 0x5b) == 18 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                val vm = captured as FlowDependency
                val b = a as DependencyContainer
                b.register(vm, Reflection.getOrCreateKotlinClass(FlowDependency::class.java))
                b.register(arg as Function0<*>, Reflection.getOrCreateKotlinClass(Function0::class.java))
            }
            else -> {
                val flags = if ((i1 and 0xe) == 0) i1 or (if (o.changed(a)) 4 else 2) else i1
                if ((flags and 0x5b) == 18 && o.skipping) {
                    o.skipToGroupEnd()
                    return
                }
                val vm = captured as DetailsDependency
                val b = a as DependencyContainer
                b.register(vm, Reflection.getOrCreateKotlinClass(DetailsDependency::class.java))
                b.register(arg as Function0<*>, Reflection.getOrCreateKotlinClass(Function0::class.java))
            }
        }
    }

    /**
     * AnimatedVisibilityScope bodies: case 8, case 10, case 11, case 16, case 19 and, through the
     * else branch, every caseId that invoke does not list. None of them tests the change flags
     * before running.
     */
    fun animatedContent(l: AnimatedVisibilityScope, o: Composer, i1: Int) {
        when (caseId) {
            8 -> {
                AnimatedContentHost(captured as BannerModel, arg as Function0<Unit>, o, 0)
            }
            10 -> {
                // items!! throws a NullPointerException when the list state holds no items.
                val list = (captured as ItemListState).items!!
                val vm = arg as ItemListModel
                com.google.android.gms.internal.play_billing.K_2.p(
                    list,
                    ItemRenderer(vm, 5),
                    ItemRecorder(vm, 10),
                    Modifier.fillMaxWidth(1.0f).padding(bottom = 16.dp),
                    o,
                    3080,
                    0
                )
            }
            11 -> {
                val function = captured as Function0<Unit>
                o.startReplaceGroup(-1699520664)
                // Case 11 builds a graphics-layer block from the State in arg, rebuilt only when
                // that State object changes. The block is applied to ScreenContent together with
                // the captured callback.
                val t1 = arg as State<Any?>
                val changed = o.changed(t1)
                var remembered = o.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = LayerBlock(t1, 8)
                    o.updateRememberedValue(remembered)
                }
                val function1 = remembered as Function1<GraphicsLayerScope, Unit>
                o.endReplaceGroup()
                ScreenContent(0, 0, o, Modifier.graphicsLayer(function1), function)
            }
            16 -> {
                // Case 16 draws a 32 dp box whose background, 1 dp border and clip all use the
                // captured shape. The box is clickable through a handler remembered on arg's
                // function and holds an 18 dp calendar icon.
                val modifier = Modifier.size(32.dp)
                val background = AppColors.iconBackground
                val shape = captured as I.e_2
                val styled = modifier.background(background, shape).border(1.dp, AppColors.iconBorder, shape).clip(shape)
                o.startReplaceGroup(729342721)
                val function = arg as Function0<Unit>
                val changed = o.changed(function)
                val remembered = o.rememberedValue()
                val onClick = (if (changed || remembered === Composer.Empty) {
                    rememberHandler(18, function, o)
                } else {
                    remembered
                }) as Function0<Unit>
                o.endReplaceGroup()
                // clickable is added after clip, so its indication is drawn inside the clipped
                // shape.
                val clickableModifier = styled.clickable(onClick = onClick)
                // Box layout node
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val keyHash = o.currentCompositeKeyHash
                val localMap = o.currentCompositionLocalMap
                val materialized = materializeModifier(o, clickableModifier)
                val factory = ComposeUiNode.Constructor
                if (o.applier !is Applier<*>) {
                    invalidApplier()
                }
                o.startReusableNode()
                if (o.inserting) {
                    o.createNode(factory)
                } else {
                    o.useNode()
                }
                setNodeValue(o, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                setNodeValue(o, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (o.inserting || o.rememberedValue() != keyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, o, keyHash, setKeyHash)
                }
                setNodeValue(o, materialized, ComposeUiNode.SetModifier)
                Icon(
                    R.drawable.ic_calendar_today, 0, 4, o,
                    with(BoxScopeInstance) { Modifier.size(18.dp).align(j0.b_2.i) },
                    null
                )
                o.endNode()
            }
            19 -> {
                // Case 19 wraps arg's content as the first slot of ToggleHost. The second slot is
                // filled only when captured is non-null, by wrapping it with the scope l;
                // otherwise ToggleHost gets null.
                val c1 = arg as Function3<Any?, Any?, Any?, Any?>
                val c3 = rememberComposableLambda(1269507804, ToggleContent(c1, 7), o)
                val c4 = captured as Function3<Any?, Any?, Any?, Any?>?
                o.startReplaceGroup(-1760445950)
                // The replace group surrounds the optional lambda, so its remembered slot exists
                // only when captured is present without shifting later slots.
                val c5 = if (c4 != null) {
                    rememberComposableLambda(1365467467, androidx.compose.foundation.layout.c_2(c4, 29, l), o)
                } else {
                    null
                }
                o.endReplaceGroup()
                ToggleHost(c3, c5, 0.0f, o, 6, 4)
            }
            else -> {
                // Every caseId without its own branch shows a save button whose action wraps the
                // captured function and the SaveTarget in arg.
                val function = captured as Function1<Any?, Unit>
                val target = arg as SaveTarget
                ActionButton(SaveAction(13, target, function), stringResource(R.string.common_save, o), null, false, false, null, o, 0, 60)
            }
        }
    }

    /**
     * Casts the three raw arguments according to caseId. Cases 0 to 4 return the Modifier built by
     * compose, and every other case returns Unit. In the composable cases, the third argument is
     * the change-flag Int.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseId) {
            0 -> compose(p1 as Modifier, p2 as Composer)
            1 -> {
                sheetContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            2 -> compose(p1 as Modifier, p2 as Composer)
            3 -> compose(p1 as Modifier, p2 as Composer)
            4 -> compose(p1 as Modifier, p2 as Composer)
            5 -> {
                // Case 5 resolves a Typeface for the span style, filling an absent weight, style
                // or synthesis with Normal, Normal or All. It then applies that typeface to the
                // captured Spannable from start to end.
                val style = p1 as SpanStyle
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val span = captured as Spannable
                val resolver = arg as Function4<FontFamily?, FontWeight, FontStyle, FontSynthesis, Any?>
                val typeface = resolver.invoke(
                    style.fontFamily,
                    style.fontWeight ?: FontWeight.Normal,
                    style.fontStyle ?: FontStyle.Normal,
                    style.fontSynthesis ?: FontSynthesis.All
                ) as Typeface
                span.setSpan(TypefaceSpan(typeface), start, end, 33)
                Unit
            }
            6 -> {
                // Case 6 appends one navigation argument to the route builder in arg. The argument
                // is found by its index in the builder's serializer, and its values come from the
                // captured map under its name; a name missing from the map throws at !!.
                val index = (p1 as Number).toInt()
                val name = p2 as String
                val type = p3 as NavType<*>
                val values = (captured as Map<*, *>)[name]!! as List<String>
                val builder = arg as RouteBuilder<*>
                // An argument goes into the path only when its type is not a collection and the
                // serializer marks its element as required. Collection types and optional elements
                // go into the query.
                val kind = if (type !is CollectionNavType<*> &&
                    !(builder.serializer as KSerializer<*>).descriptor.isElementOptional(index)
                ) {
                    ArgKind.PATH
                } else {
                    ArgKind.QUERY
                }
                when (kind) {
                    ArgKind.PATH -> {
                        // A path argument must have exactly one value; zero values or several
                        // values throw IllegalArgumentException.
                        if (values.size != 1) {
                            throw IllegalArgumentException("Expected one value for argument $name, found ${values.size}values instead.")
                        }
                        val segment = values.first()
                        // Each path argument adds one slash-separated segment, so path route with
                        // value 7 becomes route/7.
                        builder.path += "/$segment"
                    }
                    ArgKind.QUERY -> {
                        for (value in values) {
                            // The first query value is prefixed with ? and each later one with &.
                            // For example, name id with values a and b on an empty query gives
                            // ?id=a&id=b; an empty value list adds nothing.
                            builder.query += (if (builder.query.isEmpty()) "?" else "&") + "$name=$value"
                        }
                    }
                }
                Unit
            }
            7 -> {
                sheetContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            8 -> {
                animatedContent(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            9 -> {
                sheetContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            10 -> {
                animatedContent(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            11 -> {
                animatedContent(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            12 -> {
                sheetContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            13 -> {
                boxContent(p1 as BoxWithConstraintsScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            14 -> {
                sheetContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            15 -> {
                val row = p1 as RowScope
                val composer = p2 as Composer
                val i1 = (p3 as Number).toInt()
                // Case 15 shows a primary-styled button with the captured label and a badge
                // content lambda built from arg, unless the flags allow skipping.
                if ((i1 and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = captured as String
                    val style = LabelStyle.Primary
                    val alignment = j0.b_2.i
                    val badge = arg as Badge
                    ButtonWithLabel(
                        label, null, style, alignment, "", null,
                        rememberComposableLambda(1010934930, BadgeContent(3, badge), composer),
                        composer, 1600896, 34
                    )
                }
                Unit
            }
            16 -> {
                animatedContent(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            17 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val i1 = (p3 as Number).toInt()
                // Case 17 shows a full-width section item with a title from resources, the
                // captured string and arg's click callback.
                if ((i1 and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SectionItem(
                        stringResource(R.string.library_title, composer),
                        captured as String,
                        arg as Function0<Unit>,
                        Modifier.fillMaxWidth(1.0f).padding(start = 16.dp, end = 8.dp),
                        composer,
                        3072
                    )
                }
                Unit
            }
            18 -> {
                val target = p1 as ScreenTarget
                val composer = p2 as Composer
                val i1 = (p3 as Number).toInt()
                // Case 18 derives the target's change bits and then picks content by state. Empty
                // shows EmptyScreen with a callback on the view model, Loading shows
                // LoadingScreen, Content shows ContentCard with arg's list state, and any other
                // value emits an empty group.
                val flags = if ((i1 and 0xe) == 0) i1 or (if (composer.changed(target)) 4 else 2) else i1
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (target == ScreenState.Empty) {
                    composer.startReplaceGroup(-393802986)
                    val vm = captured as LibraryViewModel
                    EmptyScreen(0, 2, composer, null, ScreenCallback(1, vm))
                    composer.endReplaceGroup()
                } else if (target == ScreenState.Loading) {
                    composer.startReplaceGroup(-393802891)
                    LoadingScreen(composer, 0)
                    composer.endReplaceGroup()
                } else if (target is ScreenState.Content) {
                    composer.startReplaceGroup(-393802796)
                    val q = arg as ContentListState
                    val vm = captured as LibraryViewModel
                    ContentCard(
                        target,
                        q,
                        ClickHandler(
                            1, vm, LibraryViewModel::class.java, "onOpenContent",
                            "onOpenContent(Ltech/torravel/mia/domain/model/content/ContentPreview\$Article;)V", 0
                        ),
                        NavHandler(2, vm),
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-393802448)
                    composer.endReplaceGroup()
                }
                Unit
            }
            19 -> {
                animatedContent(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            20 -> {
                destinationContent(p1 as DependencyScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            21 -> {
                boxContent(p1 as BoxWithConstraintsScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            22 -> {
                val visible = p1 as Boolean
                val composer = p2 as Composer
                val i1 = (p3 as Number).toInt()
                // Case 22 switches on the Boolean argument. True shows a full-width loading
                // button; false shows a full-width Next button enabled from the captured state,
                // with a click handler remembered on arg's function. Each branch has its own group
                // key, so toggling replaces one group with the other.
                val flags = if ((i1 and 0xe) == 0) i1 or (if (composer.changed(visible)) 4 else 2) else i1
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (visible) {
                    composer.startReplaceGroup(261834267)
                    LoadingButton(TriviaLoaderKind.Default, Modifier.fillMaxWidth(1.0f), false, false, composer, 54, 12)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(261834456)
                    val text = stringResource(R.string.common_next, composer)
                    val enabled = (captured as TriviaViewState).enabled
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(261834505)
                    val function = arg as Function1<Any?, Unit>
                    val changed = composer.changed(function)
                    val remembered = composer.rememberedValue()
                    val onClick = (if (changed || remembered === Composer.Empty) {
                        rememberClick(13, function, composer)
                    } else {
                        remembered
                    }) as Function0<Unit>
                    composer.endReplaceGroup()
                    ActionButton(onClick, text, modifier, enabled, false, null, composer, 24960, 32)
                    composer.endReplaceGroup()
                }
                Unit
            }
            23 -> {
                destinationContent(p1 as DependencyScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            24 -> {
                destinationContent(p1 as DependencyScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            25 -> {
                paddedContent(p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            26 -> {
                paddedContent(p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            27 -> {
                paddedContent(p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            else -> {
                // Any caseId not listed above reaches animatedContent's else branch, which shows
                // the save button.
                animatedContent(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
        }
    }
}
