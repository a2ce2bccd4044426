/*
 * Top-level helpers for an Android Compose UI. Several of them are composables that drive
 * ComposerImpl directly; the rest are small stateless utilities for arrays, strings, config
 * values, bit fields and tracing. The composables share one protocol. Each opens a restart group
 * and folds the caller's changed bits, plus a defaults mask where present, into a dirty mask. It
 * skips its body when every argument reads unchanged and the composer allows skipping. Otherwise
 * it reads or writes remembered slots inside balanced replace groups and finally attaches a
 * restart lambda holding the same arguments. In the settings flow, settingItem calls
 * settingViewModelScreen, which resolves a SettingsViewModel and feeds its state into a sheet and
 * a screen body. State that outlives one pass is kept in composer slots or in a view tag, so each
 * start call must meet its matching end in order.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Trace
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import animation.CardContentLambda
import animation.ScopeHolderFactory
import callbacks.ActivityResultLambda
import cards.Cards
import app.article.ScreenEventLambda
import column.Arrangements
import column.ColumnMeasures
import compat.BuildVersion
import compat.CoroutineJobs
import app.calendar.draw.CursorUtil
import composeutil.TextUnits
import config.ConfigEntry
import config.ConfigSource
import kotlinx.collections.immutable.ImmutableList as ContentList
import contracts.ResultContract
import coroutine.Continuation
import datastore.DataStoreMigrations
import defaults.UnitDefaults
import descriptorbuild.DescriptorBuilders
import descriptors.FieldKind
import descriptors.FieldTrait
import descriptors.NameValueDescriptor
import app.chat2.ChatEventCollector
import drawables.DrawableManager
import entries.EntryRestartLambda
import errors.ConfigException
import app.viewmodel2.EmptyCreationExtras
import factories.DefaultViewModelFactory
import cyvinia.menstruationtracker.fertilityapp.R
import flows.FlowAdapters
import geometry.CoordinateUtils
import interceptors.TransformList
import interceptors.TransformOrder
import lambdas.ComposableLambdas
import lambdas.RestartLambda
import app.ui.util.DispatcherHolder
import lifecyclecompose.ProviderLocal
import modifier.Alignments
import modifier.Modifier
import modifier.ModifierCompanion
import modifier.ModifierMaterializer
import namevalue.NameValueBuilder
import namevalue.NameValueList
import navhost.BinderViewModel
import navhost.ContextHolder
import app.dialog.ContextSingletonLambda
import navhost.ControllerSaveLambda
import app.dialog.DialogNavigator
import navhost.GraphNavigator
import navhost.ScreenNavigator
import navigation.BackStackEntry
import navigation.ComposeLambda
import navigation.ComposeLambdaHolder
import navigator.NavigatorHost
import node.UiNodeSetters
import app.ui3.ItemModifierSet
import outlined.OutlinedCalls
import packing.PackedSpec
import packing.PackedSpecImpl
import pager.LazyListConfig
import pager.LazyListSpec
import params.SettingParameters
import pooling.PoolingContainerHolder
import preferences.PreferencesDelegate
import preferences.PreferencesDelegateFactory
import preferencesui.AppPreferencesRoot
import runtime.AbstractApplier
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.CompositionImpl
import runtime.Effects
import runtime.PresenterHolder
import runtime.ProvidedValue
import runtime.RememberedPresenter
import runtime.ScopeHolder
import runtime.SlotWriters
import saveable.SaverImpl
import saveable.ViewModelSpec
import scopes.ScopeLocator
import semantics.ValueKey
import semantics.ValueMap
import serde.ComposeEvent
import serde.DeserializerHolder
import serde.DeserializerKey
import settings.InitialLoadEffect
import app.notifications2.SettingsViewModel
import app.notifications2.SettingsViewState
import settings.SheetContentEffect
import settings.SheetVisibilityEffect
import settingsnav.SettingItemRestartLambda
import settingtypes.SettingType
import shape.RoundedShapes
import shared.SharedFunctions
import sheet.SheetValue
import sheetui.SheetBodyLambda
import style.TextStyle
import text.ScreenBodyLambda
import text.Texts
import theme.Shapes
import theme.TextColors
import transforms.TransformHolder
import transforms.TransformOp
import transition.ProviderRestartLambda
import transition.TransitionTargetState
import transition.Transitions
import transition.Tweens
import units.DefaultRowContent
import units.DefaultTrailingContent
import units.UnitsRestartLambda
import units.UnitsTransitionSpec
import unitsui.SettingUnitsContent
import url.EndpointConstants
import url.EndpointUrlBuilder
import viewmodelcompose.CompositionLocalHolder
import viewmodels.ViewModelResolver
import helpers.AnimationHelpers
import helpers.NodeUpdaters
import helpers.SaveableHelpers
import app.util2.UiHelpersKt
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Throws IllegalStateException through error(). settingUnitsCard calls it before starting its
 * column node when the composer's applier is not an AbstractApplier, so the throw happens before
 * any node is started.
 */
fun throwInvalidApplier() {
    error("Invalid applier")
}

/**
 * True only when the text holds '=' and the part before the first '=' is not blank after trimming;
 * the value part may be empty. With limit 2 the split always yields two parts, so "a=b=c" becomes
 * "a" and "b=c". Examples: "a=" is true, while " =x" and "abc" are false.
 */
fun isKeyValuePair(text: String): Boolean {
    if (text.contains('=')) {
        val parts = text.split('=', limit = 2)
        return parts.size == 2 && parts[0].trim().isNotEmpty()
    }
    return false
}

/**
 * Pairs the main-axis drag component from getMainAxisLength with reverseLayout. It is true for a
 * positive delta on a reversed list, or for a delta that is not positive on a non-reversed list;
 * since !(x > 0f) also holds for NaN, a NaN delta counts as not positive. Example: delta -3f with
 * reverseLayout false gives true, and 5f with reverseLayout false gives false.
 */
fun isMatchingOrientation(state: LazyListSpec): Boolean {
    val reversed = (state.layoutInfo() as LazyListConfig).reverseLayout
    val delta = getMainAxisLength(state)
    return (delta > 0f && reversed) || (!(getMainAxisLength(state) > 0f) && !reversed)
}

/**
 * Passes the value through substringBeforeDelimiter with "#" and then ";", trims it, and requires
 * the remainder to start with '[' and end with ']'. So "[]" qualifies, but "[" does not, since its
 * only character is not ']'.
 */
fun isBracketedValue(entry: ConfigEntry): Boolean {
    val trimmed = SharedFunctions.substringBeforeDelimiter(
        SharedFunctions.substringBeforeDelimiter(entry.value, "#"),
        ";"
    ).trim()
    return trimmed.startsWith('[') && trimmed.endsWith(']')
}

/**
 * packedSize holds two 32-bit values in one Long: Vertical reads the low half, and any other
 * orientation reads the high half. Example: packed 0x0000000A_00000014 gives 20 for Vertical and
 * 10 otherwise. toInt keeps the exact bits, so a low half of 0x80000000 or more comes back
 * negative.
 */
fun getPackedAxisSize(spec: PackedSpec, orientation: ItemModifierSet): Int {
    return (
        if (orientation == ItemModifierSet.Vertical) {
            (spec as PackedSpecImpl).packedSize and 0xffffffffL
        } else {
            (spec as PackedSpecImpl).packedSize shr 32
        }
        ).toInt()
}

/**
 * Builds a PreferencesDelegate named name whose scope combines AppDispatchers.io with the job from
 * CoroutineJobs.supervisorJob(). migrations may stay null and is handed through unchanged with the
 * factory instance.
 */
fun createDataStore(
    name: String,
    migrations: DataStoreMigrations? = null,
): PreferencesDelegate {
    val produceMigrations = PreferencesDelegateFactory.instance
    val scope = UiHelpersKt.createScope(AppDispatchers.io.plus(CoroutineJobs.supervisorJob()))
    return PreferencesDelegate(name, migrations, produceMigrations, scope)
}

/**
 * Keeps one RememberedPresenter per call site in the slot table. The first pass creates it from
 * the compound key hash, the recompose-scope and source-information flags, and the composition's
 * observer holder, then stores it with updateValue; later passes reuse it. Every pass, reuse
 * included, overwrites its localScope with the current local scope, and startGroup must stay
 * paired with end(false).
 */
fun Composer.rememberPresenterState(): RememberedPresenter {
    val composerImpl = this as ComposerImpl
    composerImpl.startGroup(206, Effects.referenceKey)
    if (composerImpl.inserting) {
        SlotWriters.markGroup(composerImpl.writer)
    }
    // as? turns an empty slot, or a slot holding another type, into null, which takes the create
    // path below.
    var holder = composerImpl.nextSlot() as? PresenterHolder
    if (holder == null) {
        val composition = composerImpl.composition
        holder = PresenterHolder(
            RememberedPresenter(
                composerImpl,
                composerImpl.compoundKeyHash,
                composerImpl.forceRecomposeScopes,
                composerImpl.sourceInformationEnabled,
                (composition as? CompositionImpl)?.observerHolder,
            )
        )
        composerImpl.updateValue(holder)
    }
    val localScope = composerImpl.currentLocalScope()
    val presenterState = holder.presenter
    presenterState.localScope.value = localScope
    composerImpl.end(false)
    return presenterState
}

/**
 * Returns a ComposeLambdaHolder kept through rememberSaveable. It is keyed on a copy of holders
 * and saved and restored by a SaverImpl built from ControllerSaveLambda and a ContextHolder over
 * the current LocalContext. The remembered initializer is rebuilt only when the context instance
 * changes. Each holder is then added to controller.registry on every pass of this call, not only
 * when the controller is first created.
 */
fun createBrowserFactory(holders: Array<ComposeLambda>, composer: Composer): ComposeLambdaHolder {
    val localContext = AndroidCompositionLocals_androidKt.LocalContext
    val composerImpl = composer as ComposerImpl
    val context = composerImpl.consume(localContext) as Context
    // copyOf makes a shallow copy, so later writes into the caller's array do not alter the keys
    // handed to rememberSaveable.
    val inputs = holders.copyOf()
    val save = ControllerSaveLambda.instance
    val restore = ContextHolder(context, 0)
    val saver = SaverImpl(save, restore)
    val contextChanged = composerImpl.changedInstance(context)
    var init = composerImpl.rememberedValue()
    if (contextChanged || init === ComposerCompanion.empty) {
        init = ContextSingletonLambda(context, 0)
        composerImpl.updateRememberedValue(init)
    }
    val controller = SaveableHelpers.rememberSaveable(
        inputs, saver, null, init as Function0<*>, composerImpl, 0, 4
    ) as ComposeLambdaHolder
    for (holder in holders) {
        controller.registry.add(holder)
    }
    return controller
}

// Replaces the last element of the list (if any) with the given event.
fun key(event: ComposeEvent, list: MutableList<ComposeEvent>) {
    // Example: [a, b] with c becomes [a, c], and an empty list becomes [c], so the size never
    // shrinks.
    if (list.isNotEmpty()) {
        list.removeAt(list.lastIndex)
    }
    list.add(event)
}

/**
 * A ChatEventCollector renders with its own toString. Any other continuation renders as its
 * toString plus '@' and its identity hash in hex. If building that string throws, runCatching
 * falls back to the class name, so a throwing toString does not escape this call.
 */
fun joinPairsToString(continuation: Continuation): String {
    return if (continuation is ChatEventCollector) {
        continuation.toString()
    } else {
        runCatching {
            "$continuation@${identityHexString(continuation)}"
        }.getOrElse {
            continuation.javaClass.name + "@" + identityHexString(continuation)
        }
    }
}

/**
 * Reads index size - 1 without a check. On an empty list that index is -1, which standard lists
 * reject by throwing instead of returning null.
 */
fun List<Any?>.getLastElement(): Any? {
    return this[this.size - 1]
}

/**
 * Composable that provides this back stack entry under three composition locals and renders
 * content, combined with stateHolder, inside them. Its changed bits use three-bit slots: the
 * receiver at bits 1-3, stateHolder at 4-6 and content at 7-9.
 */
fun BackStackEntry.provideAppCompositionLocals(
    stateHolder: ViewModelSpec,
    content: Function2<*, *, *>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1579360880)
    // A slot that is still zero means the caller gave no answer. This function then asks
    // changedInstance itself and writes 4 for changed or 2 for same, shifted into place: 4/2 for
    // the receiver, 32/16 for stateHolder and 256/128 for content.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(this)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(stateHolder)) 32 else 16)
    }
    val checked = if ((changed and 0x180) == 0) {
        dirty or (if (composerImpl.changedInstance(content)) 256 else 128)
    } else {
        dirty
    }
    // Skips when none of the inputs changed
    if ((checked and 0x93) == 146 && composerImpl.isSkipping()) {
        // 0x93 covers bits 0, 1, 4 and 7, and 146 sets bits 1, 4 and 7. Skipping therefore needs
        // the "same" bit of all three slots set and bit 0 clear, and the composer must also report
        // skipping.
        composerImpl.skipToGroupEnd()
    } else {
        SharedFunctions.provideLocals(
            arrayOf<ProvidedValue>(
                CompositionLocalHolder.local.provides(this),
                ProviderLocal.local.provides(this),
                AndroidCompositionLocals_androidKt.e.provides(this),
            ),
            ComposableLambdas.rememberLambda(
                -52928304,
                androidx.compose.foundation.layout.c_2(stateHolder, 16, content),
                composerImpl
            ),
            composerImpl,
            56
        )
    }
    // endRestartGroup may return null, in which case nothing is attached. Otherwise the scope gets
    // an EntryRestartLambda holding the receiver, stateHolder, content and the original changed
    // value, so a rerun gets the same arguments.
    composerImpl.endRestartGroup()?.updateBlock = EntryRestartLambda(this, stateHolder, content, changed, 7)
}

/**
 * Composable that animates a SettingUnitsContent built from its arguments through animatedContent,
 * with UnitsTransitionSpec and a remembered TransitionTargetState. Bits 1 through 0x40 of defaults
 * mark settingUnits, title, description, onClick, modifier, secondaryUnits and trailingContent as
 * omitted, in that order. Omitted modifier, secondaryUnits and trailingContent become
 * ModifierCompanion.instance, UnitDefaults.defaultUnits and DefaultTrailingContent.instance.
 */
fun settingUnitsSelector(
    settingUnits: ContentList<*>,
    title: String?,
    description: String?,
    onClick: Function1<*, *>,
    modifier: Modifier?,
    secondaryUnits: ContentList<*>?,
    trailingContent: Function2<*, *, *>?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1623109316)
    // An omitted argument's slot is forced to 6 (0x30, 0x180 and so on for later slots), which
    // sets both marker bits. The skip test below accepts that pattern, so omitted arguments never
    // block skipping.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(settingUnits)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(title)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changed(description)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
    }
    val modifierDefault = defaults and 0x10
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 16384 else 8192)
    }
    val unitsDefault = defaults and 0x20
    var currentUnits = secondaryUnits
    if (unitsDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.changed(secondaryUnits)) 131072 else 65536)
    }
    val contentDefault = defaults and 0x40
    var currentContent = trailingContent
    if (contentDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(trailingContent)) 1048576 else 524288)
    }
    // 0x2db6db covers bit 0 plus the low and high bit of each of the seven slots (1 and 3, 4 and
    // 6, up to 19 and 21). 599186 (0x92492) sets only the low bits 1, 4, 7, 10, 13, 16 and 19.
    // Skipping therefore needs every slot to read "same" or "omitted" with its high bit clear, and
    // bit 0 clear.
    if ((dirty and 0x2db6db) == 599186 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        // Defaults are substituted only on this path; the skip path leaves currentModifier,
        // currentUnits and currentContent as passed. The restart lambda also receives defaults, so
        // a rerun substitutes again.
        if (modifierDefault != 0) {
            currentModifier = ModifierCompanion.instance
        }
        if (unitsDefault != 0) {
            currentUnits = UnitDefaults.defaultUnits
        }
        if (contentDefault != 0) {
            currentContent = DefaultTrailingContent.instance
        }
        composerImpl.startReplaceGroup(785826683)
        var remembered = composerImpl.rememberedValue()
        if (remembered === ComposerCompanion.empty) {
            // Starts hidden and animates to visible on first composition
            val initialState = TransitionTargetState(false)
            remembered = initialState
            initialState.setTargetState(true)
            composerImpl.updateRememberedValue(remembered)
        }
        // Created once per call site in its own replace group and set to true at creation, so
        // later passes reuse the same TransitionTargetState object.
        val targetState = remembered as TransitionTargetState
        composerImpl.end(false)
        val transition = Transitions.update(targetState, "transition", composerImpl, 48)
        val enter = androidx.compose.animation.b_2.f(Tweens.tween(0, 0, null, 7), 0f, 2)
        val exit = androidx.compose.animation.b_2.g(Tweens.tween(0, 0, null, 7), 2)
        val transitionSpec = UnitsTransitionSpec.instance
        val content = SettingUnitsContent(settingUnits, title, description, onClick, currentUnits, currentContent)
        // The flag argument moves the modifier's slot into the third argument's position: dirty
        // shr 6 shifts bits 13-15 to 7-9, and the mask 0x380 keeps only those bits. The result is
        // combined with the constant 0x36c30.
        AnimationHelpers.animatedContent(
            transition,
            transitionSpec,
            currentModifier,
            enter,
            exit,
            ComposableLambdas.rememberLambda(-1506599283, content, composerImpl),
            composerImpl,
            (dirty shr 6 and 0x380) or 0x36c30,
            0
        )
    }
    composerImpl.endRestartGroup()?.updateBlock = UnitsRestartLambda(
        settingUnits, title, description, onClick, currentModifier, currentUnits, currentContent, changed, defaults, 1
    )
}

/**
 * Composable that builds three callbacks tied to navigator and hands them, with settingType and
 * argument, to settingViewModelScreen. Bits 1, 2 and 4 of defaults mark settingType, argument and
 * navigator as omitted, and an omitted argument becomes null.
 */
fun settingItem(
    settingType: SettingType,
    argument: String?,
    navigator: NavigatorHost,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1708025291)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(settingType)) 4 else 2) or changed
    } else {
        changed
    }
    val argumentDefault = defaults and 2
    var currentArgument = argument
    if (argumentDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(argument)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changed(navigator)) 256 else 128)
    }
    // Applies the per-slot rule to three slots. 0x2db covers bits 0, 1 and 3, 4 and 6, 7 and 9,
    // while 146 sets only bits 1, 4 and 7.
    if ((dirty and 0x2db) == 146 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        if (argumentDefault != 0) {
            currentArgument = null
        }
        composerImpl.startReplaceGroup(-940753211)
        // navigatorBits == 256 means the navigator slot reads "changed", and then all three
        // callbacks are rebuilt; otherwise each keeps its remembered value. An omitted navigator
        // sets 0x180 (384), which is not 256, so it is treated as unchanged.
        val navigatorBits = dirty and 0x380
        val firstInvalid = navigatorBits == 256
        var firstValue = composerImpl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (firstInvalid || firstValue === empty) {
            firstValue = AppPreferencesRoot(navigator, 6)
            composerImpl.updateRememberedValue(firstValue)
        }
        val primaryAction = firstValue as Function1<*, *>
        composerImpl.end(false)
        composerImpl.startReplaceGroup(-940753038)
        val secondInvalid = navigatorBits == 256
        var secondValue = composerImpl.rememberedValue()
        if (secondInvalid || secondValue === empty) {
            secondValue = AppPreferencesRoot(navigator, 7)
            composerImpl.updateRememberedValue(secondValue)
        }
        val secondaryAction = secondValue as Function1<*, *>
        composerImpl.end(false)
        composerImpl.startReplaceGroup(-940753103)
        val thirdInvalid = navigatorBits == 256
        val thirdValue = composerImpl.rememberedValue()
        // When rebuilt, the third callback comes from OutlinedCalls.createAndRemember, and unlike
        // the first two no updateRememberedValue follows here.
        val onClose = (
            if (thirdInvalid || thirdValue === empty) {
                OutlinedCalls.createAndRemember(navigator, 23, composerImpl)
            } else {
                thirdValue
            }
            ) as Function0<*>
        composerImpl.end(false)
        // Only the settingType and argument slots of dirty are passed on. The three callback slots
        // stay 0, so settingViewModelScreen checks them itself with changedInstance.
        settingViewModelScreen(
            settingType,
            currentArgument,
            primaryAction,
            secondaryAction,
            onClose,
            composerImpl,
            (dirty and 0xe) or (dirty and 0x70)
        )
    }
    composerImpl.endRestartGroup()?.updateBlock =
        SettingItemRestartLambda(changed, defaults, 29, settingType, currentArgument, navigator)
}

/**
 * Composable that resolves a SettingsViewModel from the current ViewModelStoreOwner. It collects
 * the model's events and state, launches three effects around a sheet state, and renders
 * SheetBodyLambda as the sheet and ScreenBodyLambda as the screen body. Its five arguments use the
 * usual three-bit slots, from settingType at bits 1-3 to onClose at 13-15.
 */
fun settingViewModelScreen(
    settingType: SettingType,
    argument: String?,
    onPrimaryAction: Function1<*, *>,
    onSecondaryAction: Function1<*, *>,
    onClose: Function0<*>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1725798836)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(settingType)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(argument)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onPrimaryAction)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onSecondaryAction)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClose)) 16384 else 8192)
    }
    // 0xb6db covers bit 0 plus bits 1 and 3, 4 and 6, 7 and 9, 10 and 12, 13 and 15. 9362 (0x2492)
    // sets only bits 1, 4, 7, 10 and 13.
    if ((dirty and 0xb6db) == 9362 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(-795433646)
        // The parameters function handed to resolveViewModel is rebuilt when argument (32) or
        // settingType (4) reads "changed". Otherwise it keeps the values captured when it was last
        // built.
        val parametersInvalid = (dirty and 0x70) == 32 || (dirty and 0xe) == 4
        var parametersValue = composerImpl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (parametersInvalid || parametersValue === empty) {
            parametersValue = SettingParameters(settingType, 12, argument)
            composerImpl.updateRememberedValue(parametersValue)
        }
        val parameters = parametersValue as Function0<*>
        // A missing ViewModelStoreOwner throws IllegalStateException here. Otherwise the model is
        // resolved from the owner's viewModelStore with the owner's default extras, the current
        // scope and parameters.
        val owner = OutlinedCalls.endGroupAndGetOwner(composerImpl, false, -1614864554, composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = ViewModelResolver.defaultExtras(owner, composerImpl)
        val scope = ScopeLocator.currentScope(composerImpl)
        val resolved = ViewModelResolver.resolveViewModel(
            SettingsViewModel::class, owner.viewModelStore, null, extras, null, scope, parameters
        )
        composerImpl.end(false)
        val settingViewModel = resolved as SettingsViewModel
        // The two action callbacks are wrapped with rememberUpdated. The event collector below is
        // keyed on these wrapper objects, not on the raw callbacks.
        val state = CursorUtil.rememberUpdated(onPrimaryAction, composerImpl)
        val state2 = CursorUtil.rememberUpdated(onSecondaryAction, composerImpl)
        val context = composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
        composerImpl.startReplaceGroup(-795433369)
        val contextChanged = composerImpl.changed(context)
        var activityValue = composerImpl.rememberedValue()
        if (contextChanged || activityValue === empty) {
            // Walks the wrapper chain up to the hosting activity
            var current: Context = context
            while (current is ContextWrapper && current !is Activity) {
                current = current.baseContext
            }
            // The loop stops at the first Activity, or at the first context that is not a
            // ContextWrapper; in the latter case the cast yields null. activity may therefore be
            // null and is passed on as such to ActivityResultLambda.
            activityValue = current as? Activity
            composerImpl.updateRememberedValue(activityValue)
        }
        val activity = activityValue as Activity?
        composerImpl.end(false)
        val launcher = UiHelpersKt.rememberLauncher(
            ResultContract(0),
            ActivityResultLambda(activity, context, settingViewModel, 15),
            composerImpl
        )
        val events = settingViewModel.events
        composerImpl.startReplaceGroup(-795432421)
        // The ScreenEventLambda that handles events is rebuilt only when either updated-callback
        // wrapper changes.
        val statesChanged = composerImpl.changed(state2) or composerImpl.changed(state)
        var collectorValue = composerImpl.rememberedValue()
        if (statesChanged || collectorValue === empty) {
            collectorValue = ScreenEventLambda(state2, state, 1)
            composerImpl.updateRememberedValue(collectorValue)
        }
        composerImpl.end(false)
        CoroutineJobs.collectEvents(events, collectorValue, composerImpl, 72)
        // Until the state flow emits, viewState holds SettingsViewState.INITIAL, so primary and
        // secondary can be read on the very first pass.
        val viewState = CursorUtil.collectAsState(
            FlowAdapters.observe(settingViewModel.state, composerImpl),
            SettingsViewState.INITIAL,
            null,
            composerImpl,
            56,
            2
        )
        val primary = (viewState.value as SettingsViewState).primary
        val secondary = (viewState.value as SettingsViewState).secondary
        // Reads the remembered slot directly; only an empty slot builds a new holder through
        // rememberScopeHolder around a composition scope on EmptyCoroutineContext.
        val scopeValue = composerImpl.rememberedValue()
        val coroutineScope = (
            if (scopeValue === empty) {
                ScopeHolderFactory.rememberScopeHolder(
                    Effects.createCompositionScope(EmptyCoroutineContext, composerImpl),
                    composerImpl
                )
            } else {
                scopeValue
            }
            as ScopeHolder).scope
        val sheetState = androidx.compose.material.b_2.c(SheetValue.Hidden, null, true, composerImpl, 3078, 6)
        // The three effects differ in their keys. SheetVisibilityEffect is keyed on sheetState,
        // SheetContentEffect on primary.key and secondary.key, and InitialLoadEffect on the
        // constant Unit, whose key never changes between passes.
        Effects.launchEffect(sheetState, SheetVisibilityEffect(sheetState, settingViewModel, null), composerImpl)
        Effects.launchEffectForKeys(
            primary.key,
            secondary.key,
            SheetContentEffect(primary, secondary, sheetState, null),
            composerImpl
        )
        Effects.launchEffect(Unit, InitialLoadEffect(settingViewModel, null), composerImpl)
        // LocalContext is read a second time here; its resources are passed to SheetBodyLambda
        // together with the context itself.
        val resources: Resources =
            (composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context).resources
        val sheetShape = Shapes.sheetShape
        androidx.compose.material.b_2.a(
            ComposableLambdas.rememberLambda(
                -2027963550,
                SheetBodyLambda(primary, secondary, coroutineScope, settingViewModel, sheetState, resources, context, 3),
                composerImpl
            ),
            null,
            sheetState,
            false,
            sheetShape,
            0f,
            0L,
            0L,
            0L,
            ComposableLambdas.rememberLambda(
                -1319875045,
                ScreenBodyLambda(onClose, viewState, settingViewModel, context, launcher, 5),
                composerImpl
            ),
            composerImpl,
            805331462,
            490
        )
    }
    // The restart lambda keeps the original arguments and changed value, so a rerun repeats the
    // same slot checks.
    composerImpl.endRestartGroup()?.updateBlock =
        RestartLambda(settingType, argument, onPrimaryAction, onSecondaryAction, onClose, changed, 9)
}

/**
 * Composable that emits a column node directly. The column holds an optional uppercase title, a
 * rounded card whose content is CardContentLambda, and an optional description. Its seven
 * arguments and defaults bits follow the layout of settingUnitsSelector, except that an omitted
 * trailingContent becomes DefaultRowContent.instance.
 */
fun settingUnitsCard(
    settingUnits: ContentList<*>,
    title: String?,
    description: String?,
    onClick: Function1<*, *>,
    modifier: Modifier?,
    secondaryUnits: ContentList<*>?,
    trailingContent: Function2<*, *, *>?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(307581673)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(settingUnits)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(title)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changed(description)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
    }
    val modifierDefault = defaults and 0x10
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 16384 else 8192)
    }
    val unitsDefault = defaults and 0x20
    var currentUnits = secondaryUnits
    if (unitsDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.changed(secondaryUnits)) 131072 else 65536)
    }
    val contentDefault = defaults and 0x40
    var currentContent = trailingContent
    if (contentDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(trailingContent)) 1048576 else 524288)
    }
    if ((dirty and 0x2db6db) == 599186 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val modifierCompanion = ModifierCompanion.instance
        if (modifierDefault != 0) {
            currentModifier = modifierCompanion
        }
        if (unitsDefault != 0) {
            currentUnits = UnitDefaults.defaultUnits
        }
        if (contentDefault != 0) {
            currentContent = DefaultRowContent.instance
        }
        // The trailing content is wrapped with rememberUpdated and handed to the card lambda as
        // contentState instead of the raw function.
        val contentState = CursorUtil.rememberUpdated(currentContent, composerImpl)
        val measurePolicy = ColumnMeasures.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentLocalScope()
        val materialized = ModifierMaterializer.materialize(composerImpl, currentModifier)
        val factory = UiNodeSetters.constructor
        if (composerImpl.applier !is AbstractApplier) {
            throwInvalidApplier()
        }
        // Emits the column layout node
        composerImpl.startReusableNode()
        // A new node is created only while inserting; otherwise the existing node is reused. The
        // setters below push the measure policy, local map, key hash and modifier onto it.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdaters.set(composerImpl, measurePolicy, UiNodeSetters.setMeasurePolicy)
        NodeUpdaters.set(composerImpl, localMap, UiNodeSetters.setLocalMap)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        // The key hash is written only on insert or when the remembered value differs from the
        // current hash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, composerImpl, keyHash, setKeyHash)
        }
        NodeUpdaters.set(composerImpl, materialized, UiNodeSetters.setModifier)
        composerImpl.startReplaceGroup(1064336674)
        // A null or empty title emits nothing. Otherwise it is uppercased with Locale.ROOT so the
        // result does not depend on the device locale, e.g. "units" becomes "UNITS", and it is
        // drawn at 13 sp.
        if (title != null && title.length != 0) {
            val upperTitle = title.uppercase(Locale.ROOT)
            val horizontalPadding = 16f
            Texts.text(
                upperTitle,
                androidx.compose.foundation.layout.a_2.z(
                    modifierCompanion, horizontalPadding, 0f, horizontalPadding, 6f, 2
                ),
                TextColors.colorOf(composerImpl.consume(Texts.localTextStyle) as TextStyle),
                TextUnits.sp(13),
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composerImpl, 3120, 0, 131056
            )
        }
        composerImpl.end(false)
        val padding = 16f
        // The card uses RoundedShapes.rounded(16f) and receives settingUnits, onClick,
        // currentUnits and contentState through CardContentLambda.
        Cards.card(
            null,
            RoundedShapes.rounded(padding),
            0L,
            null,
            0,
            ComposableLambdas.rememberLambda(
                -535294736,
                CardContentLambda(settingUnits, onClick, currentUnits, contentState, 12),
                composerImpl
            ),
            composerImpl,
            1769472,
            29
        )
        composerImpl.startReplaceGroup(1669171116)
        // The description follows the same null-or-empty rule. Its flags use dirty shr 6 and 0xe,
        // which moves description's slot from bits 7-9 to bits 1-3, the slot of Texts.text's first
        // argument, where description is passed.
        if (description != null && description.length != 0) {
            Texts.text(
                description,
                androidx.compose.foundation.layout.a_2.z(modifierCompanion, padding, 6f, padding, 0f, 8),
                TextColors.colorOf(composerImpl.consume(Texts.localTextStyle) as TextStyle),
                TextUnits.sp(15),
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composerImpl, (dirty shr 6 and 0xe) or 0xc00, 0, 131056
            )
        }
        composerImpl.end(false)
        // end(true) closes the column node opened by startReusableNode. Both replace groups inside
        // it are closed with end(false) before this.
        composerImpl.end(true)
    }
    composerImpl.endRestartGroup()?.updateBlock = UnitsRestartLambda(
        settingUnits, title, description, onClick, currentModifier, currentUnits, currentContent, changed, defaults, 0
    )
}

/**
 * Composable that takes a BinderViewModel from the ViewModelStoreOwner in CompositionLocalHolder
 * and stores a weak reference to f in it. It then calls f.provide with the model's id and
 * function. A missing owner throws IllegalStateException.
 */
fun rememberViewModelBinding(
    f: ViewModelSpec,
    function: Function2<*, *, *>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1211832233)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(f)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(function)) 32 else 16)
    }
    // 0x13 covers bits 0, 1 and 4, and 18 sets bits 1 and 4, so both slots must read "same" with
    // bit 0 clear.
    if ((dirty and 0x13) == 18 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceableGroup(1729797275)
        val owner = CompositionLocalHolder.current(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Owners implementing HasDefaultViewModelProviderFactory supply both factory and creation
        // extras. Every other owner gets DefaultViewModelFactory.instance with
        // EmptyCreationExtras.instance.
        val hasDefaults = owner is HasDefaultViewModelProviderFactory
        val defaultViewModelCreationExtras = if (hasDefaults) {
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            EmptyCreationExtras.instance
        }
        val modelClass = BinderViewModel::class
        composerImpl.startReplaceableGroup(1673618944)
        val provider: ViewModelProvider
        if (hasDefaults) {
            val viewModelStore = owner.viewModelStore
            val defaultViewModelProviderFactory =
                (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        } else {
            val defaultViewModelProviderFactory = if (hasDefaults) {
                (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            } else {
                DefaultViewModelFactory.instance
            }
            val ownerExtras = if (hasDefaults) {
                (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            } else {
                EmptyCreationExtras.instance
            }
            provider = ViewModelProvider(owner.viewModelStore, defaultViewModelProviderFactory, ownerExtras)
        }
        // ViewModelProvider.get returns the model already stored for this class in the owner's
        // store, or creates and stores one. Repeated calls for one owner therefore yield the same
        // BinderViewModel.
        val viewModel = provider.get(modelClass)
        composerImpl.end(false)
        composerImpl.end(false)
        val model = viewModel as BinderViewModel
        // The WeakReference lets the model point at f without keeping it reachable, and it is
        // replaced on every pass that is not skipped.
        model.stateHolderRef = WeakReference(f)
        // dirty shl 6 moves f's slot from bits 1-3 to 7-9 (mask 0x380), while function's slot
        // stays at bits 4-6 (mask 0x70).
        f.provide(model.id, function, composerImpl, (dirty shl 6 and 0x380) or (dirty and 0x70))
    }
    composerImpl.endRestartGroup()?.updateBlock = ProviderRestartLambda(f, function, changed, 12)
}

/**
 * Nothing here is remembered, so each call builds a new holder. A GraphNavigator over the holder's
 * own registry is registered first, then a DialogNavigator and a ScreenNavigator.
 */
fun createMapViewWithDefaults(
    context: Context,
): ComposeLambdaHolder {
    val controller = ComposeLambdaHolder(context)
    val registry = controller.registry
    registry.add(GraphNavigator(registry))
    controller.registry.add(DialogNavigator())
    controller.registry.add(ScreenNavigator())
    return controller
}

/**
 * Returns a new array two elements longer, with insertName and insertValue at insertNameIndex and
 * insertNameIndex + 1 and later elements shifted right by two. Example: [a, b, c, d] with index 2
 * gives [a, b, n, v, c, d]. The index must lie in 0..size, otherwise copyInto throws.
 */
fun Array<Any?>.insertPairAt(
    insertNameIndex: Int,
    insertName: Any?,
    insertValue: Any?,
): Array<Any?> {
    val result = arrayOfNulls<Any>(this.size + 2)
    this.copyInto(result, 0, 0, insertNameIndex)
    result[insertNameIndex] = insertName
    result[insertNameIndex + 1] = insertValue
    this.copyInto(result, insertNameIndex + 2, insertNameIndex, this.size)
    return result
}

/**
 * Undoes insertPairAt by dropping the entries at removeIndex and removeIndex + 1. Example: [a, b,
 * n, v, c, d] with index 2 gives [a, b, c, d]. It needs removeIndex + 2 <= size, otherwise an
 * exception is thrown.
 */
fun removePairAt(removeIndex: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 2)
    array.copyInto(result, 0, 0, removeIndex)
    array.copyInto(result, removeIndex, removeIndex + 2, array.size)
    return result
}

/**
 * Single-element counterpart of removePairAt: [a, b, c] with index 1 gives [a, c]. The input array
 * itself is left unmodified.
 */
fun removeElementAt(removeIndex: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 1)
    array.copyInto(result, 0, 0, removeIndex)
    array.copyInto(result, removeIndex, removeIndex + 1, array.size)
    return result
}

fun createLazyValue(initializer: Function1<*, *>): DispatcherHolder {
    return DispatcherHolder(initializer)
}

/**
 * Trace sections exist only from API 18, so older devices skip the call. Each beginTraceSection
 * should be paired with endTraceSection on the same thread.
 */
fun beginTraceSection(s: String) {
    if (BuildVersion.sdkInt >= 18) {
        Trace.beginSection(s)
    }
}

/**
 * Nulls are dropped before joining: ("a.b", "C") gives "a.b.C", (null, "C") gives "C", and two
 * nulls give an empty string. The config readers pass a null second part, so their messages hold
 * just the key.
 */
fun joinWithDot(packageName: String?, className: String?): String {
    return arrayOf(packageName, className).filterNotNull().joinToString(".")
}

/**
 * Copies every value into a fresh MutableList, and each value must be a List or the cast throws
 * ClassCastException. The result relies on mapValues building a LinkedHashMap, which keeps the
 * source map's iteration order.
 */
@Suppress("UNCHECKED_CAST")
fun Map<*, *>.toMutableListValues(): LinkedHashMap<Any?, MutableList<Any?>> =
    this.mapValues { (key, value) -> (value as List<Any?>).toMutableList() } as LinkedHashMap<Any?, MutableList<Any?>>

/**
 * Reads a struct with text fields tagged "Name" and "Value" from deserializer, driven by
 * findNextFieldIndex. A matching index stores that field as a string, any other index is skipped
 * with skipValue, and null ends the struct. If a field repeats, the later one wins. A missing Name
 * becomes an empty string, while a missing Value is left as the builder had it.
 */
fun deserializeNameValuePairs(
    deserializer: DeserializerHolder,
): NameValueList {
    val builder = NameValueBuilder()
    val kind = FieldKind.text
    val nameField = NameValueDescriptor(
        kind, arrayOf<FieldTrait>(
            DeserializerKey("Name")
        )
    )
    val valueField = NameValueDescriptor(
        kind, arrayOf<FieldTrait>(
            DeserializerKey("Value")
        )
    )

    val iterator = DescriptorBuilders.deserializeStruct(
        DescriptorBuilders.build(4, nameField, valueField),
        deserializer
    )
    while (true) {
        val index: Int? = iterator.findNextFieldIndex()
        val nameIndex = nameField.index
        if (index == null || index != nameIndex) {
            val valueIndex = valueField.index
            if (index == null || index != valueIndex) {
                if (index != null) {
                    iterator.skipValue()
                    continue
                }
                if (builder.name == null) {
                    builder.name = ""
                }
                return NameValueList(builder)
            }
            builder.value = iterator.deserializeString()
            continue
        }
        builder.name = iterator.deserializeString()
    }
}

/**
 * Horizontal lists use the x component of dragDelta and every other orientation uses the y
 * component, so the sign follows the list's scroll axis.
 */
fun getMainAxisLength(state: LazyListSpec): Float {
    return if ((state.layoutInfo() as LazyListConfig).orientation == ItemModifierSet.Horizontal) {
        CoordinateUtils.xOf(state.dragDelta())
    } else {
        CoordinateUtils.yOf(state.dragDelta())
    }
}

fun endTraceSection() {
    if (BuildVersion.sdkInt >= 18) {
        Trace.endSection()
    }
}

/**
 * Returns str itself when nothing needs escaping, so the common case allocates nothing. Otherwise
 * quote and backslash get a backslash, and newline, carriage return, tab, backspace and form feed
 * get their short escapes. Any other code below 0x20 becomes a six-character escape in lowercase
 * hex, e.g. 0x1B gives u001b after the backslash. Characters from 0x20 up, including '/' and
 * non-ASCII, are copied unchanged.
 */
@Suppress("NAME_SHADOWING")
fun escapeJsonString(str: String): String {
    var needEscape = false

    for (c in str) {
        if (c == '"' || c == '\\' || c.code in 0x00..0x1F) {
            needEscape = true
            break
        }
    }
    if (!needEscape) {
        return str
    }
    // str.length + 1 is only the starting capacity; the builder grows as escapes add characters.
    return buildString(str.length + 1) {
        for (c in str) {
            when {
                c == '"' -> append("\\\"")
                c == '\\' -> append("\\\\")
                c == '\n' -> append("\\n")
                c == '\r' -> append("\\r")
                c == '\t' -> append("\\t")
                c == '\b' -> append("\\b")
                c == '\u000C' -> append("\\f")
                c.code in 0x00..0x1F -> {
                    // 控制字符转义为\uXXXX格式
                    append("\\u")
                    val hex = Integer.toHexString(c.code)
                    append(hex.padStart(4, '0'))
                }
                else -> append(c)
            }
        }
    }
}

/**
 * A null result from get yields null. "true" and "false" match in any case, so "TRUE" gives true,
 * while any other text such as "yes" or "1" throws ConfigException naming the key.
 */
fun getBooleanConfig(source: ConfigSource, key: String): Boolean? {
    return source.get(key, null)?.let {
        when (it.lowercase(Locale.ROOT)) {
            "true" -> true
            "false" -> false
            else -> null
        } ?: throw ConfigException("Failed to parse config property ${joinWithDot(key, null)} as a boolean")
    }
}

fun Context.getThemedDrawable(id: Int): Drawable? {
    return DrawableManager.getInstance().getDrawable(this, id)
}

/**
 * Built on System.identityHashCode, so an overridden hashCode has no effect; null gives "0", and
 * the hex is lowercase without padding.
 */
fun identityHexString(o: Any?): String = Integer.toHexString(System.identityHashCode(o))

/**
 * A null result does not distinguish an absent key from a key mapped to null.
 */
fun ValueMap.getValueOrNull(key: ValueKey): Any? {
    return values[key]
}

/**
 * The holder is created on first request and stored under pooling_container_listener_holder_tag,
 * so later calls for the same view return that same instance. A tag holding another type makes the
 * cast throw.
 */
fun View.getPoolingContainerListener(): PoolingContainerHolder {
    val poolingHolder =
        getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerHolder?
    val result: PoolingContainerHolder
    if (poolingHolder == null) {
        result = PoolingContainerHolder()
        setTag(R.id.pooling_container_listener_holder_tag, result)
    } else {
        result = poolingHolder
    }
    return result
}

/**
 * default is passed to source.get with key, and a null result yields null without parsing. Any
 * Exception from EndpointUrlBuilder.parse is rethrown as ConfigException naming the key, with the
 * parse error as its cause.
 */
fun getUrlConfig(source: ConfigSource, key: String, default: String?): EndpointConstants? {
    return source.get(key, default)?.let {
        try {
            EndpointUrlBuilder.parse(EndpointConstants.Companion, it)
        } catch (ex: Exception) {
            throw ConfigException(0, "Failed to parse config property ${joinWithDot(key, null)} as a URL", ex)
        }
    }
}

/**
 * Returns the five bits starting at offset. Example: src 864 (27 shifted left by 5) with offset 5
 * gives 27. Int shifts use only the low five bits of offset, so offset 32 acts like 0.
 */
fun extractBits(src: Int, offset: Int): Int {
    return (src shr offset) and 0x1F
}

/**
 * Wraps this holder in a new TransformList and registers it on op.context.transforms with
 * TransformOrder.After. That transforms object must itself be a TransformList, or the cast throws.
 */
fun TransformHolder.addTransformAfter(op: TransformOp) {
    val transforms = op.context.transforms as TransformList
    val order = TransformOrder.After
    val transform = TransformList(this)
    transforms.register(transform, order)
}
