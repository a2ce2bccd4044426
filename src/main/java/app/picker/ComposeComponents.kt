/*
 * Builds the app's shared Compose pieces (auto-shrinking text, progress visuals, dialog scaffolds,
 * outlined and clearable fields, a pager indicator) by driving the runtime Composer directly, plus
 * context, Base64 and saved-state helpers. Each composable opens a restart group and packs its
 * arguments into changed words, three bits per parameter in call order (0 unknown, 2 unchanged, 4
 * changed, 6 defaulted; bit 0 forces a run), with a defaults bitmask. It then skips to the group
 * end or resolves defaults, remembers derived objects in keyed replace groups and emits content.
 * Closing the group registers a restart lambda that reruns it with the resolved values, and
 * wrappers repack their flags for inner builders.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.runtime.InternalComposeApi::class)

package app.picker

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import kotlin.math.sign
import kotlin.math.absoluteValue
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.graphics.luminance
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.material.icons.filled.Clear
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.BasicTextField
import kotlin.jvm.internal.Ref
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.material3.LocalColorScheme
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Canvas
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.compose.util.content
import app.cycles.SavedStateMutableFlow
import app.theme.AppColors
import app.ui.components.ElevatedTextButton
import app.ui.components.OutlinedTextButton
import kotlinx.coroutines.flow.Flow
import android.content.Context
import android.content.ContextWrapper
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import cyvinia.menstruationtracker.fertilityapp.R
import java.nio.charset.Charset
import java.util.Locale

/**
 * Get locale from resources/strings
 */
fun Context.resourceLocale(): Locale {
    // Both parts are read from string resources of the current configuration, so the locale
    // follows whichever resource qualifiers are active when this is called. Nothing is cached
    // here. A later configuration change only shows up when the function is called again, unlike
    // rememberLocale below, which re-reads the strings on each pass.
    val lang = resources.getString(R.string.locale_lang)
    val region = resources.getString(R.string.locale_region)
    return Locale(lang, region)
}

/**
 * Remembers a flow that is only collected while the lifecycle owner is at least started.
 */
fun <T> collectWhileStarted(flow: Flow<T>, composer: Composer): Flow<T> {
    // The wrapped flow is stored in the slot table of this call site. So each pass with the same
    // flow and the same lifecycle returns the very same Flow instance instead of a new wrapper. A
    // collector that keys on that instance therefore keeps running across recompositions.
    val comp = composer
    // This group is closed by the second comp.endReplaceGroup() at the end. The inner V at the next call is
    // closed by the first one.
    comp.startReplaceGroup(-1095440499)
    // consume reads the LocalLifecycleOwner provided at this point of the composition. The
    // lifecycle used is that owner's, and a different owner further up or down the tree gives a
    // different lifecycle and a new wrapper.
    val lifecycle = comp.consume(LocalLifecycleOwner).lifecycle
    // STARTED goes to flowWithLifecycle together with the lifecycle and the flow as the
    // minimum state.
    val minActiveState = Lifecycle.State.STARTED
    comp.startReplaceGroup(-1457637906)
    // `or` is used instead of `||`, so both comp.changed calls run on every pass. Each call
    // compares against and writes its own slot, and a short-circuit would leave the second slot
    // unvisited on passes where the flow changed.
    val changed = comp.changed(flow) or comp.changed(lifecycle)
    var cached = comp.rememberedValue()
    // The object is rebuilt only when flow or lifecycle changed, or when comp.rememberedValue() returns the
    // Composer.Empty marker because nothing is stored yet. Otherwise the stored object is returned again.
    if (changed || cached === Composer.Empty) {
        // flowWithLifecycle collects the upstream only while the lifecycle is at least STARTED. It
        // cancels that collection when the lifecycle drops below STARTED and starts it again on
        // the next STARTED, so values emitted while stopped are not delivered.
        cached = flow.flowWithLifecycle(lifecycle, minActiveState)
        comp.updateRememberedValue(cached)
    }
    // The cast is unchecked, as the file-level suppression allows. It holds because this slot is
    // only ever written with the Flow built just above.
    val result = cached as Flow<T>
    comp.endReplaceGroup()
    comp.endReplaceGroup()
    return result
}

/**
 * Get current locale from resources
 */
fun rememberLocale(composer: Composer): Locale {
    // The Locale is kept in the slot table and rebuilt only when the language or region string
    // differs from the previous pass. For example, after a configuration change that resolves
    // another strings file, the next pass yields a new Locale and later passes return that same
    // object again.
    val comp = composer
    comp.startReplaceGroup(-814461255)
    // Unlike resourceLocale, both strings are resolved through stringResource with the composer, not
    // read from Resources directly.
    lateinit var lang: String
    lateinit var region: String
    // Both assignments happen inside this block. The lateinit reads in the comparison below throw
    // if the block has not run by then, so the comparison relies on comp.content running its block
    // before returning.
    comp.content {
        lang = stringResource(R.string.locale_lang)
        region = stringResource(R.string.locale_region)
    }
    // The Locale sits in its own replace group with a fixed key. Recomposition therefore finds the
    // remembered value at the same place whether or not the string reads above changed.
    comp.startReplaceGroup(-995169323)
    // The two strings are compared, not a Locale. So equal lang and region on the next pass return
    // the stored Locale object unchanged, and callers that compare by identity see no change.
    val changed = comp.changed(lang) or comp.changed(region)
    var cached = comp.rememberedValue()
    if (changed || cached === Composer.Empty) {
        cached = Locale(lang, region)
        comp.updateRememberedValue(cached)
    }
    val locale = cached as Locale
    comp.endReplaceGroup()
    comp.endReplaceGroup()
    return locale
}

/**
 * Text that starts at the largest size of [fontSizeRange] and shrinks it when [autoSize] is on.
 */
fun autoSizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier?,
    color: Color,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: TextUnit,
    textDecoration: TextDecoration?,
    textAlign: TextAlign?,
    lineHeight: TextUnit,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    style: TextStyle?,
    autoSize: Boolean,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // Every parameter that can get a default is copied into a var. The default step can then
    // overwrite it, and the restart lambda at the end captures the resolved value rather than the
    // one the caller passed.
    var color = color
    var letterSpacing = letterSpacing
    var lineHeight = lineHeight
    var overflow = overflow
    var softWrap = softWrap
    var maxLines = maxLines
    var minLines = minLines
    var autoSize = autoSize
    val comp = composer
    // The first word, changed, holds text in its first slot, fontSizeRange in the second and so on
    // through textAlign. The second word, changed1, starts over with lineHeight and ends with
    // onTextLayout. Bit values in defaults follow the same parameter order, text being 1 and
    // onTextLayout 0x20000.
    comp.startRestartGroup(1124720513)
    // The same three-way rule is repeated for every parameter. A defaulted argument gets 6. A slot
    // the caller left at 0 is settled by comparing with the slot table, giving 4 if different and
    // 2 if equal. A slot the caller already filled is kept as it is. Example: changed 0 and a new
    // text give dirty 4 in the first slot.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(text)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changed(fontSizeRange)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
    }
    val colorDefault = defaults and 8
    if (colorDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changed(color)) 2048 else 1024)
    }
    val fontStyleDefault = defaults and 0x10
    if (fontStyleDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.changed(fontStyle)) 16384 else 8192)
    }
    val fontWeightDefault = defaults and 0x20
    if (fontWeightDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.changed(fontWeight)) 131072 else 65536)
    }
    val fontFamilyDefault = defaults and 0x40
    if (fontFamilyDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.changed(fontFamily)) 1048576 else 524288)
    }
    val letterSpacingDefault = defaults and 0x80
    if (letterSpacingDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.changed(letterSpacing)) 8388608 else 4194304)
    }
    val decorationDefault = defaults and 0x100
    if (decorationDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if (comp.changed(textDecoration)) 67108864 else 33554432)
    }
    val alignDefault = defaults and 0x200
    if (alignDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (comp.changed(textAlign)) 536870912 else 268435456)
    }
    val lineHeightDefault = defaults and 0x400
    var dirty1 = if (lineHeightDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (comp.changed(lineHeight)) 4 else 2)
    } else {
        changed1
    }
    val overflowDefault = defaults and 0x800
    if (overflowDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (comp.changed(overflow)) 32 else 16)
    }
    val softWrapDefault = defaults and 0x1000
    if (softWrapDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if (comp.changed(softWrap)) 256 else 128)
    }
    val maxLinesDefault = defaults and 0x2000
    if (maxLinesDefault != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0x1c00) == 0) {
        dirty1 = dirty1 or (if (comp.changed(maxLines)) 2048 else 1024)
    }
    val minLinesDefault = defaults and 0x4000
    if (minLinesDefault != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0xe000) == 0) {
        dirty1 = dirty1 or (if (comp.changed(minLines)) 16384 else 8192)
    }
    if ((changed1 and 0x70000) == 0) {
        // The style slot is compared only when style is not defaulted. A defaulted style is first
        // marked 2, the same as unchanged, so it cannot stop a skip, and it is cleared once
        // LocalTextStyle has been read.
        dirty1 = dirty1 or (if ((defaults and 0x8000) == 0 && comp.changed(style)) 131072 else 65536)
    }
    val autoSizeDefault = defaults and 0x10000
    if (autoSizeDefault != 0) {
        dirty1 = dirty1 or 0x180000
    } else if ((changed1 and 0x380000) == 0) {
        dirty1 = dirty1 or (if (comp.changed(autoSize)) 1048576 else 524288)
    }
    val layoutDefault = defaults and 0x20000
    if (layoutDefault != 0) {
        dirty1 = dirty1 or 0xc00000
    } else if ((changed1 and 0x1c00000) == 0) {
        // onTextLayout is compared by instance. A new lambda object with the same body therefore
        // counts as changed and, through the slot check further down, rebuilds the layout
        // callback.
        dirty1 = dirty1 or (if (comp.changedInstance(onTextLayout)) 8388608 else 4194304)
    }
    val modifierValue: Modifier?
    val fontStyleValue: FontStyle?
    val fontWeightValue: FontWeight?
    val fontFamilyValue: FontFamily?
    val decorationValue: TextDecoration?
    val alignValue: TextAlign?
    val styleValue: TextStyle?
    val onTextLayoutValue: ((TextLayoutResult) -> Unit)?
    if ((dirty and 0x5b6db6db) == 306783378 && (0x16db6db and dirty1) == 4793490 && comp.skipping) {
        // This branch is reached only when bit 0 of changed is clear and every slot of both words
        // reads 2 or 6. The expected values 0x12492492 and 0x492492 are 2 in each of ten and eight
        // slots, and the masks drop each slot's middle bit so 6 passes like 2 while 4 fails. The
        // composer must also allow skipping. The body does not run and the remembered states stay
        // as they were.
        comp.skipToGroupEnd()
        modifierValue = modifier
        fontStyleValue = fontStyle
        fontWeightValue = fontWeight
        fontFamilyValue = fontFamily
        decorationValue = textDecoration
        alignValue = textAlign
        styleValue = style
        onTextLayoutValue = onTextLayout
    } else {
        // startDefaults and endDefaults bracket the default step. This lets the composer report,
        // through defaultsInvalid, whether defaults computed on an earlier pass may be reused
        // without reading the composition again.
        comp.startDefaults()
        // With bit 0 of changed set and comp.defaultsInvalid false, the passed values are kept and no default
        // is filled in. The style slot is still cleared when defaults marks it.
        if ((changed and 1) != 0 && !comp.defaultsInvalid) {
            // A restart passes the already resolved values with bit 0 set, so they are used as
            // given. skipToGroupEnd passes over the defaults group without filling in any default
            // or reading LocalTextStyle again.
            comp.skipToGroupEnd()
            if ((defaults and 0x8000) != 0) {
                dirty1 = dirty1 and 0x70000.inv()
            }
            modifierValue = modifier
            fontStyleValue = fontStyle
            fontWeightValue = fontWeight
            fontFamilyValue = fontFamily
            decorationValue = textDecoration
            alignValue = textAlign
            styleValue = style
            onTextLayoutValue = onTextLayout
        } else {
            // With every defaults bit set except those of text and range, the call resolves to
            // Modifier, Color.Unspecified, no font overrides, unspecified spacing and line height,
            // Clip, softWrap on, Int.MAX_VALUE lines, at least one line, the ambient style,
            // autoSize off and a callback that does nothing.
            modifierValue = if (modifierDefault != 0) Modifier else modifier
            color = if (colorDefault != 0) Color.Unspecified else color
            fontStyleValue = if (fontStyleDefault != 0) null else fontStyle
            fontWeightValue = if (fontWeightDefault != 0) null else fontWeight
            fontFamilyValue = if (fontFamilyDefault != 0) null else fontFamily
            letterSpacing = if (letterSpacingDefault != 0) TextUnit.Unspecified else letterSpacing
            decorationValue = if (decorationDefault != 0) null else textDecoration
            alignValue = if (alignDefault == 0) textAlign else null
            lineHeight = if (lineHeightDefault != 0) TextUnit.Unspecified else lineHeight
            if (overflowDefault != 0) {
                overflow = TextOverflow.Clip
            }
            if (softWrapDefault != 0) {
                softWrap = true
            }
            if (maxLinesDefault != 0) {
                maxLines = Int.MAX_VALUE
            }
            if (minLinesDefault != 0) {
                minLines = 1
            }
            if ((defaults and 0x8000) != 0) {
                // The default style comes from LocalTextStyle. Its slot is then cleared to 0, so
                // the packed word below does not report it as 2 or 4.
                styleValue = comp.consume(LocalTextStyle)
                dirty1 = dirty1 and 0x70000.inv()
            } else {
                styleValue = style
            }
            if (autoSizeDefault != 0) {
                autoSize = false
            }
            // The default layout callback does nothing. The shrink loop below still runs for every
            // layout and simply calls it after each step.
            onTextLayoutValue = if (layoutDefault != 0) ({ _: TextLayoutResult -> }) else onTextLayout
        }
        comp.endDefaults()
        // Only a range the caller or comp.changed reports as changed replaces the size state.
        // Equal ranges arriving as new objects still compare equal through comp.changed and keep
        // the current size.
        comp.startReplaceGroup(1200781791)
        // rangeFlags is 32 only when the fontSizeRange slot holds 4 (4 << 3), that is, when
        // comp.changed(fontSizeRange) returned true on this call.
        val rangeFlags = dirty and 0x70
        val rangeChanged = rangeFlags == 32
        // A caller that passes slot 4 for fontSizeRange also takes this path without any
        // comparison.
        var sizeCached = comp.rememberedValue()
        if (rangeChanged || sizeCached === Composer.Empty) {
            // The range is read only when the state is created. The size starts at
            // fontSizeRange.max.value and goes back to it whenever the state is replaced. A new
            // text with the same range keeps the size reached so far.
            sizeCached = mutableStateOf(fontSizeRange.max.value, structuralEqualityPolicy())
            comp.updateRememberedValue(sizeCached)
        }
        val fontSizeState = sizeCached as MutableState<Float>
        comp.endReplaceGroup()
        comp.startReplaceGroup(1200781882)
        var readyCached = comp.rememberedValue()
        val empty = Composer.Empty
        // readyToDraw is created once and never reset in this function. After the first settled
        // layout, later size steps therefore draw as they happen.
        if (readyCached === empty) {
            readyCached = mutableStateOf(false, structuralEqualityPolicy())
            comp.updateRememberedValue(readyCached)
        }
        val readyToDraw = readyCached as MutableState<Boolean>
        comp.endReplaceGroup()
        // The size handed to Text is read from fontSizeState on every pass, so it follows
        // whatever was last stored there.
        val fontSize = readFloat(fontSizeState).sp
        comp.startReplaceGroup(1200783721)
        var drawCached = comp.rememberedValue()
        // The draw lambda over readyToDraw is created on the first pass only. Later passes reuse
        // the stored one. The text is drawn only once its size is settled.
        if (drawCached === empty) {
            // drawContent is skipped while not ready, so the oversized intermediate layouts are
            // measured but never shown. The Text still takes up its measured space during those
            // passes.
            drawCached = { scope: ContentDrawScope -> if (readyToDraw.value) scope.drawContent() }
            comp.updateRememberedValue(drawCached)
        }
        val drawLambda = drawCached as ContentDrawScope.() -> Unit
        comp.endReplaceGroup()
        // A null modifier is taken as Modifier. The draw gate comes after the caller's modifier,
        // so a background that modifier adds is still drawn while the text itself is hidden.
        val textModifier = (modifierValue ?: Modifier).drawWithContent(drawLambda)
        comp.startReplaceGroup(1200782412)
        // The layout callback is rebuilt when the range slot reads 4, the autoSize slot reads 4
        // (1048576 = 4 << 18), comp.changed(fontSizeState) returns true, or the onTextLayout slot reads
        // 4 (8388608 = 4 << 21). `or` keeps comp.changed(fontSizeState) running on every pass.
        val layoutChanged = rangeChanged or (((dirty1 and 0x380000) == 1048576) or comp.changed(fontSizeState)) or
            ((dirty1 and 0x1c00000) == 8388608)
        // Example with max 20, min 12, step 2 and a text that fits only below 15. Layouts at 20,
        // 18 and 16 overflow and each sets the next size. At 14 it fits, so readyToDraw turns
        // true. Had it still overflowed at 12, smaller would be 10, below min, and the text would
        // be shown at 12.
        var layoutCached = comp.rememberedValue()
        if (layoutChanged || layoutCached === empty) {
            // While the text overflows its height (more lines than fit or than maxLines allows),
            // and with autoSize also its width, the size steps down by fontSizeRange.step until it
            // reaches fontSizeRange.min; then the text is ready to draw.
            layoutCached = { result: TextLayoutResult ->
                val smaller = fontSizeState.value - fontSizeRange.step.value
                val overflows = result.didOverflowHeight || (autoSize && result.didOverflowWidth)
                if (overflows && smaller >= fontSizeRange.min.value) {
                    fontSizeState.value = smaller
                } else {
                    // ready is also set when overflow remains but the next step would go below
                    // min. This way the text is never left hidden.
                    readyToDraw.value = true
                }
                onTextLayoutValue?.invoke(result)
            }
            comp.updateRememberedValue(layoutCached)
        }
        val layoutCallback = layoutCached as (TextLayoutResult) -> Unit
        comp.endReplaceGroup()
        // styleValue!! holds when style was defaulted, because LocalTextStyle then supplies it. A
        // null style passed without defaults bit 0x8000 fails at this point.
        comp.content {
            Text(
                text, textModifier, color, fontSize, fontStyleValue, fontWeightValue, fontFamilyValue, letterSpacing,
                decorationValue, alignValue, lineHeight, overflow, softWrap, maxLines, minLines,
                onTextLayout = layoutCallback, style = styleValue!!
            )
        }
    }
    // comp.endRestartGroup() runs on both the reuse and the body path. When it yields a scope, d receives the
    // resolved values with the original changed, changed1 and defaults, not the dirty words.
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            autoSizeText(
                text, fontSizeRange, modifierValue, color, fontStyleValue, fontWeightValue, fontFamilyValue,
                letterSpacing, decorationValue, alignValue, lineHeight, overflow, softWrap, maxLines, minLines,
                styleValue, autoSize, onTextLayoutValue, c, updateChangedFlags(changed or 1),
                updateChangedFlags(changed1), defaults
            )
        }
    }
}

/**
 * Reads a state holding a number as a float.
 */
fun readFloat(state: State<*>): Float {
    // The cast accepts any Number, so a state holding an Int, Long or Double works as well. A null
    // or non-numeric value throws instead of converting.
    return (state.value as Number).toFloat()
}

/**
 * NoInternetComposable - Displays a no internet connection message with a retry button
 */
fun showNoInternet(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, onRetry: Function0<*>) {
    // The slots follow the parameter roles, not the argument order. onRetry is slot 0 with
    // defaults bit 1, and modifier is slot 1 with bit 2. The skip test, 0x5b against 18 (0x12),
    // needs both slots at 2 or 6 and bit 0 clear.
    val comp = composer
    comp.startRestartGroup(1409104783)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        // onRetry is compared by instance, so a lambda recreated by the caller on every pass keeps
        // this function from skipping.
        changed or (if (comp.changedInstance(onRetry)) 4 else 2)
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        val base = Modifier
        if (modifierDefault != 0) {
            modifierValue = base
        }
        // 24 is the space above the title and is reused as both horizontal values of the retry
        // button's content padding.
        val spacing = 24f
        val vertical = 11f
        // fillMaxSize comes first, so the caller's modifier works inside constraints already fixed
        // to the full available size. A size set by that modifier is held to those constraints.
        val boxModifier = Modifier.fillMaxSize().then(modifierValue ?: base)
        comp.content {
            Box(boxModifier, contentAlignment = Alignment.Center) {
                // The column takes 80 percent of the box width and centers its children. The title
                // inside takes 70 percent of that, which is 56 percent of the box width, and then
                // loses 8 dp of padding on each side.
                Column(base.fillMaxWidth(0.8F), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The same string serves as the image's content description and as the title
                    // text below it.
                    Image(painterResource(2131231107), stringResource(R.string.no_internet_connection))
                    Spacer(base.height(spacing.dp))
                    Text(
                        stringResource(R.string.no_internet_connection),
                        base.fillMaxWidth(0.7F).padding(horizontal = 8.dp),
                        fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Spacer(base.height(16.dp))
                    // The button's container uses the theme's surface color and its content color
                    // is AppColors.e1. Both are read on every pass that runs the body, so a theme
                    // change shows up on the next pass.
                    val colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.surface, AppColors.e1)
                    // onRetry is cast to () -> Unit without a check, so a Function0 with another
                    // return type passes here as well. widthIn(min = 200.dp) sets only a lower
                    // bound, which lets longer labels grow the button.
                    ElevatedTextButton(
                        onRetry as () -> Unit, stringResource(R.string.tap_to_retry), null,
                        base.widthIn(min = 200.dp), colors = colors,
                        contentPadding = PaddingValues(spacing.dp, vertical.dp, spacing.dp, vertical.dp)
                    )
                }
            }
        }
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        // On the reuse path modifierValue is still the passed modifier. It becomes Modifier only
        // when the body ran with the modifier defaulted.
        scope.updateScope { c, _ -> showNoInternet(updateChangedFlags(changed or 1), defaults, c, modifierValue, onRetry) }
    }
}

/**
 * Text Button with fixed content padding
 */
fun textButton(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, text: String, onClick: Function0<*>) {
    // The slots are onClick 0, text 1 and modifier 2. The skip test, 0x2db against 146 (0x92),
    // needs all three at 2 or 6 with bit 0 clear.
    val comp = composer
    comp.startRestartGroup(-1578035318)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changedInstance(onClick)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changed(text)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
    }
    if ((dirty and 0x2db) == 146 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            modifierValue = Modifier
        }
        val horizontal = 24f
        val vertical = 10f
        // Padding is 24 dp on the left and right and 10 dp on top and bottom. The label is a plain
        // Text with no style of its own.
        comp.content {
            TextButton(
                onClick as () -> Unit, modifierValue ?: Modifier,
                contentPadding = PaddingValues(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)
            ) { Text(text) }
        }
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        // On a restart, modifierValue is Modifier when the body ran with defaults bit 4, and
        // otherwise the caller's value. Either way it goes back in as an explicit argument while
        // the defaults word is passed unchanged.
        scope.updateScope { c, _ -> textButton(updateChangedFlags(changed or 1), defaults, c, modifierValue, text, onClick) }
    }
}

/**
 * AlertDialog wrapper with a title, a message and a row of buttons
 */
fun showAlertDialog(
    title: String,
    message: String,
    onDismissRequest: Function0<*>,
    buttons: (@Composable RowScope.() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // The slots are title 0, message 1, onDismissRequest 2 and buttons 3. Strings are compared by
    // equality and lambdas by instance. The skip test, 0x16db against 1170 (0x492), covers all
    // four.
    val comp = composer
    comp.startRestartGroup(1568070477)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(title)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changed(message)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changedInstance(onDismissRequest)) 256 else 128)
    }
    val buttonsDefault = defaults and 8
    var buttonsValue = buttons
    if (buttonsDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changedInstance(buttons)) 2048 else 1024)
    }
    if ((dirty and 0x16db) == 1170 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        if (buttonsDefault != 0) {
            // No buttons are shown only when defaults bit 8 is set. A null passed without
            // that bit stays null.
            buttonsValue = {}
        }
        // title, message and buttons reach the dialog only through its content.
        val dialogButtons = buttonsValue
        comp.content {
            // The dialog stays shown for as long as this call remains in composition. With
            // DialogProperties() a back press or a tap outside calls onDismissRequest, and the
            // caller closes the dialog by no longer calling this function.
            Dialog(onDismissRequest as () -> Unit, DialogProperties()) {
                Surface(shape = MaterialTheme.shapes.large) {
                    Column(Modifier.padding(24.dp)) {
                        Text(title, style = MaterialTheme.typography.titleLarge)
                        Spacer(Modifier.height(16.dp))
                        Text(message, style = MaterialTheme.typography.bodyMedium)
                        Spacer(Modifier.height(24.dp))
                        // The buttons sit at the end edge of a full-width row. Because they run in
                        // RowScope, they can use weight or their own spacing.
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                            dialogButtons?.invoke(this)
                        }
                    }
                }
            }
        }
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            showAlertDialog(title, message, onDismissRequest, buttonsValue, c, updateChangedFlags(changed or 1), defaults)
        }
    }
}

/**
 * ReturnToTodayButton - Explains that the selected day lies in the future and offers to go back to today
 */
fun returnToTodayButton(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, onReturnToToday: Function0<*>) {
    // The slots are onReturnToToday 0 and modifier 1. As in showNoInternet, the skip needs both
    // slots at 2 or 6.
    val comp = composer
    comp.startRestartGroup(139105546)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        changed or (if (comp.changedInstance(onReturnToToday)) 4 else 2)
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        val base = Modifier
        if (modifierDefault != 0) {
            modifierValue = base
        }
        val horizontal = 24f
        comp.content {
            // A null modifier passed without defaults bit 2 is also taken as Modifier here,
            // through the elvis.
            Column(modifierValue ?: base, horizontalAlignment = Alignment.CenterHorizontally) {
                // The two weights, 0.3 before the image and 0.7 before the button, add up to 1.0.
                Spacer(base.weight(0.3F, true))
                // The image fills the width and scales its height with ContentScale.FillWidth,
                // which keeps its aspect ratio. It has no content description.
                Image(painterResource(2131231192), null, base.fillMaxWidth(1.0F), contentScale = ContentScale.FillWidth)
                Text(
                    stringResource(R.string.future_day_symptoms_title),
                    base.fillMaxWidth(1.0F).padding(horizontal = horizontal.dp), fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center
                )
                Spacer(base.height(14.dp))
                Text(
                    stringResource(R.string.future_day_symptoms_subtitle),
                    base.fillMaxWidth(1.0F).padding(horizontal = horizontal.dp), textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Example: if 100 dp of height remain after the fixed children, 30 dp go to the
                // first spacer and 70 dp to this one. That places the text block above the middle
                // and pushes the button to the bottom.
                Spacer(base.weight(0.7F, true))
                // The button is inset 16 dp on each side. Its fourth argument, a TextStyle, is
                // bodyLarge made SemiBold.
                OutlinedTextButton(
                    stringResource(R.string.return_to_today), onReturnToToday as () -> Unit,
                    base.fillMaxWidth(1.0F).padding(horizontal = 16.dp),
                    MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
                )
            }
        }
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            returnToTodayButton(updateChangedFlags(changed or 1), defaults, c, modifierValue, onReturnToToday)
        }
    }
}

/**
 * ProgressIndicator - Circular progress indicator on a round background, optionally elevated
 */
fun progressIndicator(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, elevated: Boolean) {
    // The slots are modifier 0, with defaults bit 1, and elevated 1, with bit 2. An elevated flag
    // left to its default resolves to false, so there is no shadow.
    var elevated = elevated
    val comp = composer
    comp.startRestartGroup(1068626903)
    val modifierDefault = defaults and 1
    var modifierValue = modifier
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    val elevatedDefault = defaults and 2
    if (elevatedDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changed(elevated)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        val base = Modifier
        if (modifierDefault != 0) {
            modifierValue = base
        }
        if (elevatedDefault != 0) {
            elevated = false
        }
        // size(44.dp) comes after the caller's modifier. Padding set by the caller therefore lies
        // outside the 44 dp circle, not inside it.
        val sized = (modifierValue ?: base).size(44.dp)
        // Elevation is 4 when elevated and 0 otherwise. The shadow and the background both use
        // the circle shape.
        val elevation = if (elevated) 4f else 0f
        val circleShape = CircleShape
        // The shadow comes before the background, so it is drawn beneath the filled circle. Both
        // take CircleShape, so the outline of the shadow matches the disc.
        val background = sized.shadow(elevation.dp, circleShape).background(AppColors.i2, circleShape)
        comp.content {
            Box(background) {
                // The 24 dp spinner with a 2 dp stroke is centered in the 44 dp circle, which
                // leaves 10 dp between spinner and edge on every side.
                CircularProgressIndicator(base.size(24.dp).align(Alignment.Center), strokeWidth = 2.dp)
            }
        }
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> progressIndicator(updateChangedFlags(changed or 1), defaults, c, modifierValue, elevated) }
    }
}

/**
 * Scaffold with a top bar made of [title], an optional navigation icon and actions.
 */
fun dialogContainer(
    title: @Composable () -> Unit,
    navigationIcon: (@Composable () -> Unit)?,
    containerColor: Color,
    actions: (@Composable RowScope.() -> Unit)?,
    content: @Composable (PaddingValues) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // The slots are title 0, navigationIcon 1, containerColor 2, actions 3 and content 4. The skip
    // test, 0xb6db against 9362 (0x2492), needs all five at 2 or 6 with bit 0 clear.
    var containerColor = containerColor
    val comp = composer
    comp.startRestartGroup(1436579321)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changedInstance(title)) 4 else 2) or changed
    } else {
        changed
    }
    val navigationDefault = defaults and 2
    var navigationValue = navigationIcon
    if (navigationDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changedInstance(navigationIcon)) 32 else 16)
    }
    val colorDefault = defaults and 4
    if (colorDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(containerColor)) 256 else 128)
    }
    val actionsDefault = defaults and 8
    var actionsValue = actions
    if (actionsDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changedInstance(actions)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (comp.changedInstance(content)) 16384 else 8192)
    }
    if ((0xb6db and dirty) == 9362 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        if (navigationDefault != 0) {
            // A defaulted navigationIcon becomes null, which leaves the bar's navigation slot
            // empty.
            navigationValue = null
        }
        if (colorDefault != 0) {
            containerColor = AppColors.f2
        }
        if (actionsDefault != 0) {
            actionsValue = {}
        }
        val icon = navigationValue
        // actions must be non-null unless defaults bit 8 is set. A null passed without that bit
        // throws here.
        val barActions = actionsValue!!
        comp.content {
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = title,
                        navigationIcon = { icon?.invoke() },
                        actions = barActions
                    )
                },
                containerColor = containerColor,
                content = content
            )
        }
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            dialogContainer(title, navigationValue, containerColor, actionsValue, content, c, updateChangedFlags(changed or 1), defaults)
        }
    }
}

/**
 * Scaffold whose top bar shows [title] as text.
 */
fun titledDialog(
    title: String,
    showNavigation: Boolean,
    onNavigationClick: Function0<*>?,
    containerColor: Color,
    actions: (@Composable RowScope.() -> Unit)?,
    content: @Composable (PaddingValues) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // The slots are title 0, showNavigation 1, onNavigationClick 2, containerColor 3, actions 4
    // and content 5. The skip test, 0x5b6db against 74898 (0x12492), covers all six.
    var showNavigation = showNavigation
    var containerColor = containerColor
    val comp = composer
    comp.startRestartGroup(64328056)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(title)) 4 else 2) or changed
    } else {
        changed
    }
    val showDefault = defaults and 2
    if (showDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changed(showNavigation)) 32 else 16)
    }
    val navigationDefault = defaults and 4
    var onNavigationClickValue = onNavigationClick
    if (navigationDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changedInstance(onNavigationClick)) 256 else 128)
    }
    val colorDefault = defaults and 8
    if (colorDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changed(containerColor)) 2048 else 1024)
    }
    val actionsDefault = defaults and 0x10
    var actionsValue = actions
    if (actionsDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.changedInstance(actions)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (comp.changedInstance(content)) 131072 else 65536)
    }
    if ((0x5b6db and dirty) == 74898 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        if (showDefault != 0) {
            // With the defaults showNavigation is true and the click does nothing. A call that
            // defaults both therefore shows a back arrow that has no effect.
            showNavigation = true
        }
        if (navigationDefault != 0) {
            onNavigationClickValue = {}
        }
        if (colorDefault != 0) {
            containerColor = AppColors.f2
        }
        if (actionsDefault != 0) {
            actionsValue = {}
        }
        // The cast is unchecked. The arrow is AutoMirrored, so in right-to-left layouts it points
        // to the start edge.
        val onBack = onNavigationClickValue as () -> Unit
        val navigationIcon: @Composable () -> Unit = {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        }
        // The title string reaches the top bar only through its title content. Its own slot is
        // replaced by 6 in the word below.
        val titleContent: @Composable () -> Unit = { Text(title) }
        val shifted = dirty shr 3
        // containerColor, actions and content move down one slot each (shr 3) into
        // dialogContainer's slots 2, 3 and 4. The navigationIcon slot stays 0, so dialogContainer
        // compares the icon lambda built on this pass. Defaults 0 means every value passed is used
        // as it is.
        dialogContainer(
            titleContent, if (!showNavigation) null else navigationIcon, containerColor, actionsValue, content, comp,
            (shifted and 0x380) or 6 or (shifted and 0x1c00) or (shifted and 0xe000), 0
        )
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            titledDialog(
                title, showNavigation, onNavigationClickValue, containerColor, actionsValue, content, c,
                updateChangedFlags(changed or 1), defaults
            )
        }
    }
}

/**
 * Scaffold with a toolbar whose navigation icon is shown when [showNavigation] is on.
 */
fun toolbarDialog(
    showNavigation: Boolean,
    onNavigationClick: Function0<*>?,
    containerColor: Long,
    toolbarContent: Function2<*, *, *>,
    actions: (@Composable RowScope.() -> Unit)?,
    content: @Composable (PaddingValues) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // The slots are showNavigation 0, onNavigationClick 1, containerColor 2, toolbarContent 3,
    // actions 4 and content 5. The container color travels as the Long bit pattern of a Color.
    var showNavigation = showNavigation
    var containerColor = containerColor
    val comp = composer
    comp.startRestartGroup(-714919531)
    val showDefault = defaults and 1
    var dirty = if (showDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(showNavigation)) 4 else 2) or changed
    } else {
        changed
    }
    val navigationDefault = defaults and 2
    var onNavigationClickValue = onNavigationClick
    if (navigationDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changedInstance(onNavigationClick)) 32 else 16)
    }
    val colorDefault = defaults and 4
    if (colorDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(containerColor)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changedInstance(toolbarContent)) 2048 else 1024)
    }
    val actionsDefault = defaults and 0x10
    var actionsValue = actions
    if (actionsDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.changedInstance(actions)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.changedInstance(content)) 131072 else 65536)
    }
    if ((dirty and 0x5b6db) == 74898 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        if (showDefault != 0) {
            showNavigation = true
        }
        if (navigationDefault != 0) {
            onNavigationClickValue = {}
        }
        if (colorDefault != 0) {
            // The packed bits of the color are kept as a Long. Color(containerColor.toULong())
            // below turns them back into the same Color, because toLong and toULong keep all 64
            // bits.
            containerColor = AppColors.f2.value.toLong()
        }
        if (actionsDefault != 0) {
            actionsValue = {}
        }
        val onBack = onNavigationClickValue as () -> Unit
        val navigationIcon: @Composable () -> Unit = {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        }
        val shifted = dirty shr 3
        // The toolbarContent slot moves from bits 10–12 down to dialogContainer's title slot (shr
        // 9). For example, 4 there (2048) arrives as 4. containerColor keeps slot 2, actions and
        // content each move down one slot, and the navigationIcon slot stays 0. An unchecked cast
        // makes toolbarContent the title content.
        dialogContainer(
            toolbarContent as @Composable () -> Unit, if (!showNavigation) null else navigationIcon,
            Color(containerColor.toULong()), actionsValue, content,
            comp, ((dirty shr 9) and 0xe) or (dirty and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000), 0
        )
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            toolbarDialog(
                showNavigation, onNavigationClickValue, containerColor, toolbarContent, actionsValue, content, c,
                updateChangedFlags(changed or 1), defaults
            )
        }
    }
}

/**
 * Progress bar split into [segments] rounded segments, filled up to [progress].
 */
fun segmentedProgressBar(
    progress: Float,
    modifier: Modifier?,
    color: Long,
    trackColor: Long,
    height: Float,
    segments: Int,
    gap: Float,
    cornerRadius: Float,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // The slots are progress 0, modifier 1, color 2, trackColor 3, height 4, segments 5, gap 6 and
    // cornerRadius 7. Colors travel as Long bit patterns of Color.value, and sizes as plain dp
    // numbers.
    var color = color
    var trackColor = trackColor
    var height = height
    var segments = segments
    var gap = gap
    var cornerRadius = cornerRadius
    val comp = composer
    comp.startRestartGroup(-1061143000)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(progress)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 32 else 16)
    }
    // The defaults of color and trackColor are read from the theme or from another parameter. A
    // defaulted color is therefore marked 2, not 6, and its slot is cleared once the default has
    // been computed.
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if ((defaults and 4) == 0 && comp.changed(color)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && comp.changed(trackColor)) 2048 else 1024)
    }
    val heightDefault = defaults and 0x10
    if (heightDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (comp.changed(height)) 16384 else 8192)
    }
    val segmentsDefault = defaults and 0x20
    if (segmentsDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.changed(segments)) 131072 else 65536)
    }
    val gapDefault = defaults and 0x40
    if (gapDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.changed(gap)) 1048576 else 524288)
    }
    val cornerDefault = defaults and 0x80
    if (cornerDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.changed(cornerRadius)) 8388608 else 4194304)
    }
    val modifierValue: Modifier?
    if ((dirty and 0x16db6db) == 4793490 && comp.skipping) {
        comp.skipToGroupEnd()
        modifierValue = modifier
    } else {
        comp.startDefaults()
        if ((changed and 1) != 0 && !comp.defaultsInvalid) {
            comp.skipToGroupEnd()
            // On a restart the colors arrive already resolved. Their slots are still cleared, so
            // the draw key below compares them as unknown instead of trusting the restart flags.
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            modifierValue = modifier
        } else {
            modifierValue = if (modifierDefault != 0) Modifier else modifier
            if ((defaults and 4) != 0) {
                // The default color is the theme's primary, read from LocalColorScheme inside the
                // defaults group.
                color = comp.consume(LocalColorScheme).primary.value.toLong()
                dirty = dirty and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                // The trackColor default depends on the resolved color, so the color default has
                // to come first. An opaque primary gives a track of the same color at alpha 0.25.
                trackColor = Color(color.toULong()).copy(alpha = 0.25F).value.toLong()
                dirty = dirty and 0x1c00.inv()
            }
            if (heightDefault != 0) {
                height = SegmentedProgressDefaults.height
            }
            // segments defaults to 9. With SegmentedProgressDefaults that gives 4 dp high bars, 4
            // dp gaps and 2 dp corners.
            segments = if (segmentsDefault != 0) 9 else segments
            if (gapDefault != 0) {
                gap = SegmentedProgressDefaults.gap
            }
            if (cornerDefault != 0) {
                cornerRadius = SegmentedProgressDefaults.cornerRadius
            }
        }
        comp.endDefaults()
        val gapPx = Ref.FloatRef()
        val heightPx = Ref.FloatRef()
        val cornerPx = Ref.FloatRef()
        val density = comp.consume(LocalDensity)
        // The dp values are turned into pixels with the current LocalDensity on every pass. At
        // density 2.0 the defaults give an 8 px gap, an 8 px height and 4 px corners.
        gapPx.element = with(density) { gap.dp.toPx() }
        heightPx.element = with(density) { height.dp.toPx() }
        cornerPx.element = with(density) { cornerRadius.dp.toPx() }
        // progressSemantics exposes progress to accessibility services, and height fixes the bar's
        // height while its width comes from the constraints. modifierValue!! needs a non-null
        // modifier unless defaults bit 2 is set.
        val barModifier = modifierValue!!.progressSemantics(progress).height(height.dp).focusable(true, null)
        comp.startReplaceGroup(-1893765146)
        // Each color term works the same way. Slot 0 lets comp.changed decide, 4 forces a rebuild,
        // and 2 or 6 means no rebuild and no comparison. Example for trackColor at 2 (1024): 1024
        // xor 3072 = 2048, which is not above 2048, and 1024 and 3072 is not 2048, so the term is
        // false. The chained `or` keeps all pixel comparisons running.
        val drawChanged = (((((dirty and 0x1c00) xor 0xc00) > 2048) && comp.changed(trackColor)) || ((dirty and 0xc00) == 2048)) or
            comp.changed(heightPx.element) or
            ((dirty and 0x70000) == 131072) or
            comp.changed(gapPx.element) or
            comp.changed(cornerPx.element) or
            ((dirty and 0xe) == 4) or
            (((((dirty and 0x380) xor 0x180) > 256) && comp.changed(color)) || ((dirty and 0x180) == 256))
        var drawCached = comp.rememberedValue()
        if (drawChanged || drawCached === Composer.Empty) {
            // The lambda holds the FloatRef holders of this pass, not their values. It draws the
            // whole track at progress 1 first and then the filled part on top in color.
            drawCached = segmentedProgressDraw(trackColor, heightPx, segments, gapPx, cornerPx, progress, color)
            comp.updateRememberedValue(drawCached)
        }
        val onDraw = drawCached as DrawScope.() -> Unit
        comp.endReplaceGroup()
        // Canvas runs the remembered lambda on each draw. A rebuilt lambda is a new object, which
        // lets Canvas see the change.
        comp.content { Canvas(barModifier, onDraw) }
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            segmentedProgressBar(
                progress, modifierValue, color, trackColor, height, segments, gap, cornerRadius, c,
                updateChangedFlags(changed or 1), defaults
            )
        }
    }
}

/**
 * Default height, gap and corner radius (in dp) of [segmentedProgressBar].
 */
object SegmentedProgressDefaults {
    /**
     * The values are dp numbers as Float and get .dp at the use sites. height sets both the
     * modifier height and the height of every drawn segment.
     */
    const val height = 4f
    const val gap = 4f
    const val cornerRadius = 2f
}

/**
 * The bar's drawing: the whole track in [trackColor], then the segments up to [progress] in
 * [color], with the pixel sizes read from the holders at draw time.
 */
private fun segmentedProgressDraw(
    trackColor: Long,
    heightPx: Ref.FloatRef,
    segments: Int,
    gapPx: Ref.FloatRef,
    cornerPx: Ref.FloatRef,
    progress: Float,
    color: Long
): DrawScope.() -> Unit = {
    drawDotRow(1f, trackColor, heightPx.element, segments, gapPx.element, cornerPx.element)
    drawDotRow(progress, color, heightPx.element, segments, gapPx.element, cornerPx.element)
}

/**
 * Draws [count] rounded segments across the width of the scope, filled up to [progress].
 * The segments are laid out from the start edge of the current layout direction.
 */
fun DrawScope.drawDotRow(
    progress: Float,
    color: Long,
    height: Float,
    count: Int,
    gap: Float,
    cornerRadius: Float
) {
    // All segments share one width, found by taking the count − 1 gaps off the full width.
    // Example: width 100 px, 5 segments and a 5 px gap give (100 − 20) / 5 = 16 px each.
    val availableSpace = size.width
    val gapCount = (count - 1).toFloat()
    val total = count.toFloat()
    val segmentWidth = (availableSpace - gapCount * gap) / total
    // filledWidth is the width of all segments without their gaps, here 16 × 5 = 80 px.
    val filledWidth = segmentWidth * total
    val isLtr = layoutDirection == LayoutDirection.Ltr
    val progressEnd: Float
    val startX: Float
    if (isLtr) {
        // One gap is added for each whole segment passed. Progress 0.5 gives (2.5).toInt() = 2
        // gaps, so 2 × 5 + 80 × 0.5 = 50. At progress 1 the result is 5 × 5 + 80 = 105, one gap
        // past the width, and clamping each segment to its own right edge absorbs that.
        progressEnd = (progress * total).toInt() * gap + filledWidth * progress
        startX = 0.0F
    } else {
        // Right to left, the gap count is the same: (4.5).toInt() = 4, so the end is 100 - 50 =
        // 50, measured from the right edge.
        progressEnd = availableSpace - ((progress * total).toInt() * gap + filledWidth * progress)
        startX = availableSpace
    }
    // A count of 0 draws nothing, because the loop is empty. The float division by zero above only
    // yields a non-finite width that is never used.
    for (index in 0 until count) {
        val offset = (segmentWidth + gap) * index
        val left: Float
        val right: Float
        if (isLtr) {
            left = startX + offset
            // The LTR example continued: segment 2 starts at 42 and would end at 58, but is cut at
            // 50 and drawn 8 px wide. Segment 3 starts at 63, past 50, and is skipped.
            right = (left + segmentWidth).coerceAtMost(progressEnd)
        } else {
            right = availableSpace - offset
            // The RTL example with the same numbers: segment 0 spans 84 to 100. Segment 2 has
            // right = 100 − 42 = 58 and left = max(42, 50) = 50, so 8 px are filled next to the
            // right half.
            left = (right - segmentWidth).coerceAtLeast(progressEnd)
        }
        // LTR tests the segment's start against the filled end and RTL tests its right edge. So a
        // segment is drawn whenever its start side lies inside the filled part.
        if (isLtr && offset <= progressEnd || !isLtr && right > progressEnd) {
            // The Long is turned back into a Color from its packed bits. Every rectangle spans the
            // full given height with the same corner radius on both axes.
            drawRoundRect(
                Color(color.toULong()), Offset(left, 0.0F), Size(right - left, height),
                CornerRadius(cornerRadius, cornerRadius)
            )
        }
    }
}

/**
 * Basic single-line field for a text field value with a placeholder.
 */
fun basicValueField(
    value: TextFieldValue,
    onValueChange: Function1<*, *>,
    modifier: Modifier?,
    enabled: Boolean,
    placeholder: String?,
    keyboardActions: KeyboardActions?,
    visualTransformation: VisualTransformation?,
    keyboardOptions: KeyboardOptions?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // The slots are value 0, onValueChange 1, modifier 2, enabled 3, placeholder 4,
    // keyboardActions 5, visualTransformation 6 and keyboardOptions 7. The skip test, 0x16db6db
    // against 4793490, covers all eight.
    var enabled = enabled
    val comp = composer
    comp.startRestartGroup(-1280134342)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changedInstance(onValueChange)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changed(enabled)) 2048 else 1024)
    }
    val placeholderDefault = defaults and 0x10
    var placeholderValue = placeholder
    if (placeholderDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (comp.changed(placeholder)) 16384 else 8192)
    }
    val actionsDefault = defaults and 0x20
    var keyboardActionsValue = keyboardActions
    if (actionsDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (comp.changed(keyboardActions)) 131072 else 65536)
    }
    val transformationDefault = defaults and 0x40
    var transformationValue = visualTransformation
    if (transformationDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.changed(visualTransformation)) 1048576 else 524288)
    }
    val optionsDefault = defaults and 0x80
    if (optionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.changed(keyboardOptions)) 8388608 else 4194304)
    }
    val modifierValue: Modifier?
    val keyboardOptionsValue: KeyboardOptions?
    if ((dirty and 0x16db6db) == 4793490 && comp.skipping) {
        comp.skipToGroupEnd()
        modifierValue = modifier
        keyboardOptionsValue = keyboardOptions
    } else {
        // None of these defaults reads the composition. So they are simply recomputed on every
        // pass that runs the body, without a startDefaults group.
        modifierValue = if (modifierDefault != 0) Modifier else modifier
        if (enabledDefault != 0) {
            enabled = true
        }
        if (placeholderDefault != 0) {
            placeholderValue = null
        }
        if (actionsDefault != 0) {
            keyboardActionsValue = KeyboardActions.Default
        }
        if (transformationDefault != 0) {
            transformationValue = VisualTransformation.None
        }
        keyboardOptionsValue = if (optionsDefault != 0) KeyboardOptions.Default else keyboardOptions
        // These `!!` need a non-null modifier, keyboard actions, transformation and options
        // whenever their defaults bit is clear. Only the placeholder may stay null.
        val fieldModifier = modifierValue!!
        val fieldEnabled = enabled
        val actions = keyboardActionsValue!!
        val transformation = transformationValue!!
        val options = keyboardOptionsValue!!
        val placeholderText = placeholderValue
        comp.content {
            // The TextFieldValue overload carries selection and composition along with the text.
            // onValueChange is cast to (TextFieldValue) -> Unit without a check, so a callback
            // expecting another type fails only when it is invoked.
            BasicTextField(
                value, onValueChange as (TextFieldValue) -> Unit, fieldModifier, fieldEnabled,
                textStyle = MaterialTheme.typography.bodyLarge, keyboardOptions = options, keyboardActions = actions,
                singleLine = true, visualTransformation = transformation,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                decorationBox = placeholderDecoration(placeholderText, value.text)
            )
        }
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> basicValueField(
            value, onValueChange, modifierValue, enabled, placeholderValue, keyboardActionsValue, transformationValue,
            keyboardOptionsValue, c, updateChangedFlags(changed or 1), defaults
        ) }
    }
}

/**
 * Basic single-line field for plain text with a placeholder.
 */
fun basicTextField(
    value: String,
    onValueChange: Function1<*, *>,
    modifier: Modifier?,
    enabled: Boolean,
    placeholder: String?,
    keyboardActions: KeyboardActions?,
    visualTransformation: VisualTransformation?,
    keyboardOptions: KeyboardOptions?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var enabled = enabled
    val comp = composer
    // The flag layout and defaults are the same as in basicValueField. The only difference is that
    // value is a String and BasicTextField's String overload is used.
    comp.startRestartGroup(337123949)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changedInstance(onValueChange)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changed(enabled)) 2048 else 1024)
    }
    val placeholderDefault = defaults and 0x10
    var placeholderValue = placeholder
    if (placeholderDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (comp.changed(placeholder)) 16384 else 8192)
    }
    val actionsDefault = defaults and 0x20
    var keyboardActionsValue = keyboardActions
    if (actionsDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (comp.changed(keyboardActions)) 131072 else 65536)
    }
    val transformationDefault = defaults and 0x40
    var transformationValue = visualTransformation
    if (transformationDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.changed(visualTransformation)) 1048576 else 524288)
    }
    val optionsDefault = defaults and 0x80
    if (optionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.changed(keyboardOptions)) 8388608 else 4194304)
    }
    val modifierValue: Modifier?
    val keyboardOptionsValue: KeyboardOptions?
    if ((dirty and 0x16db6db) == 4793490 && comp.skipping) {
        comp.skipToGroupEnd()
        modifierValue = modifier
        keyboardOptionsValue = keyboardOptions
    } else {
        modifierValue = if (modifierDefault != 0) Modifier else modifier
        if (enabledDefault != 0) {
            enabled = true
        }
        if (placeholderDefault != 0) {
            placeholderValue = null
        }
        if (actionsDefault != 0) {
            keyboardActionsValue = KeyboardActions.Default
        }
        if (transformationDefault != 0) {
            transformationValue = VisualTransformation.None
        }
        keyboardOptionsValue = if (optionsDefault != 0) KeyboardOptions.Default else keyboardOptions
        val fieldModifier = modifierValue!!
        val fieldEnabled = enabled
        val actions = keyboardActionsValue!!
        val transformation = transformationValue!!
        val options = keyboardOptionsValue!!
        val placeholderText = placeholderValue
        comp.content {
            // The String overload keeps selection internally, so only the text goes through value
            // and onValueChange. The cast to (String) -> Unit is unchecked.
            BasicTextField(
                value, onValueChange as (String) -> Unit, fieldModifier, fieldEnabled,
                textStyle = MaterialTheme.typography.bodyLarge, keyboardOptions = options, keyboardActions = actions,
                singleLine = true, visualTransformation = transformation,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                decorationBox = placeholderDecoration(placeholderText, value)
            )
        }
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> basicTextField(
            value, onValueChange, modifierValue, enabled, placeholderValue, keyboardActionsValue, transformationValue,
            keyboardOptionsValue, c, updateChangedFlags(changed or 1), defaults
        ) }
    }
}

/**
 * Decoration of the basic fields: [placeholder] while [text] is empty, under the field itself.
 */
private fun placeholderDecoration(placeholder: String?, text: String): @Composable (@Composable () -> Unit) -> Unit =
    { innerTextField ->
        Box {
            // The placeholder shows only while the captured text is empty and a placeholder was
            // given. Box draws later children on top, so the inner field, with its cursor, draws
            // over the placeholder.
            if (text.isEmpty() && placeholder != null) {
                Text(placeholder, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // innerTextField is what shows the editable text and receives input, so the decoration
            // always calls it, whether the placeholder is shown or not.
            innerTextField()
        }
    }

/**
 * Outlined field for a text field value whose border follows its focus.
 */
fun outlinedValueField(
    value: TextFieldValue,
    onValueChange: Function1<*, *>,
    modifier: Modifier?,
    enabled: Boolean,
    label: String?,
    shape: Shape?,
    contentPadding: PaddingValues?,
    keyboardActions: KeyboardActions?,
    keyboardOptions: KeyboardOptions?,
    visualTransformation: VisualTransformation?,
    trailingIcon: ((Composer, Int) -> Unit)?,
    onFocusChange: ((Boolean) -> Unit)?,
    focusRequester: FocusRequester?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // The first word's slots are value, onValueChange, modifier, enabled, label, shape,
    // contentPadding, keyboardActions, keyboardOptions and visualTransformation. The second word
    // holds trailingIcon, onFocusChange and focusRequester in slots 0 to 2, and the second skip
    // test, 0x2db against 146, covers those three.
    var enabled = enabled
    val comp = composer
    comp.startRestartGroup(-1415170535)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changedInstance(onValueChange)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changed(enabled)) 2048 else 1024)
    }
    val labelDefault = defaults and 0x10
    if (labelDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.changed(label)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        // shape is compared only when not defaulted. A defaulted shape is marked 2 and cleared
        // once RoundedCornerShape(10) has been made.
        dirty = dirty or (if ((defaults and 0x20) == 0 && comp.changed(shape)) 131072 else 65536)
    }
    val paddingDefault = defaults and 0x40
    if (paddingDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.changed(contentPadding)) 1048576 else 524288)
    }
    val actionsDefault = defaults and 0x80
    if (actionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.changed(keyboardActions)) 8388608 else 4194304)
    }
    val optionsDefault = defaults and 0x100
    if (optionsDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (comp.changed(keyboardOptions)) 67108864 else 33554432)
    }
    val transformationDefault = defaults and 0x200
    if (transformationDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (comp.changed(visualTransformation)) 536870912 else 268435456)
    }
    val trailingDefault = defaults and 0x400
    var dirty1 = if (trailingDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (comp.changedInstance(trailingIcon)) 4 else 2)
    } else {
        changed1
    }
    val focusChangeDefault = defaults and 0x800
    if (focusChangeDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (comp.changedInstance(onFocusChange)) 32 else 16)
    }
    val focusDefault = defaults and 0x1000
    if (focusDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if (comp.changed(focusRequester)) 256 else 128)
    }
    val modifierValue: Modifier?
    val labelValue: String?
    val shapeValue: Shape?
    val paddingValue: PaddingValues?
    val keyboardActionsValue: KeyboardActions?
    val keyboardOptionsValue: KeyboardOptions?
    val trailingValue: ((Composer, Int) -> Unit)?
    val onFocusChangeValue: ((Boolean) -> Unit)?
    val focusValue: FocusRequester?
    val transformationValue: VisualTransformation?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x2db) == 146 && comp.skipping) {
        comp.skipToGroupEnd()
        modifierValue = modifier
        labelValue = label
        shapeValue = shape
        paddingValue = contentPadding
        keyboardActionsValue = keyboardActions
        keyboardOptionsValue = keyboardOptions
        trailingValue = trailingIcon
        onFocusChangeValue = onFocusChange
        focusValue = focusRequester
        transformationValue = visualTransformation
    } else {
        comp.startDefaults()
        if ((changed and 1) != 0 && !comp.defaultsInvalid) {
            comp.skipToGroupEnd()
            modifierValue = modifier
            labelValue = label
            shapeValue = shape
            paddingValue = contentPadding
            keyboardActionsValue = keyboardActions
            keyboardOptionsValue = keyboardOptions
            transformationValue = visualTransformation
            trailingValue = trailingIcon
            onFocusChangeValue = onFocusChange
            focusValue = focusRequester
            dirty = if ((defaults and 0x20) != 0) dirty and 0x70000.inv() else dirty
        } else {
            modifierValue = if (modifierDefault != 0) Modifier else modifier
            enabled = if (enabledDefault != 0) true else enabled
            labelValue = if (labelDefault != 0) null else label
            if ((defaults and 0x20) != 0) {
                // The Int overload sizes the corners in percent, 10 percent of the shorter side.
                // For example, a field 48 dp high gets 4.8 dp corners.
                shapeValue = RoundedCornerShape(10)
                dirty = dirty and 0x70000.inv()
            } else {
                shapeValue = shape
            }
            if (paddingDefault != 0) {
                val vertical = 10f
                // The default inner padding is 12 dp at the start, 18 dp at the end, and 10 dp at
                // the top and bottom.
                paddingValue = PaddingValues(12.dp, vertical.dp, 18.dp, vertical.dp)
            } else {
                paddingValue = contentPadding
            }
            keyboardActionsValue = if (actionsDefault != 0) KeyboardActions.Default else keyboardActions
            keyboardOptionsValue = if (optionsDefault != 0) KeyboardOptions.Default else keyboardOptions
            transformationValue = if (transformationDefault != 0) VisualTransformation.None else visualTransformation
            trailingValue = if (trailingDefault != 0) null else trailingIcon
            // A defaulted onFocusChange becomes BooleanCallbackNoOp, so the content below always
            // gets a non-null callback.
            onFocusChangeValue = if (focusChangeDefault != 0) BooleanCallbackNoOp else onFocusChange
            focusValue = if (focusDefault != 0) null else focusRequester
        }
        comp.endDefaults()
        // accent is the theme's primary, read on every pass that runs the body.
        val accent = comp.consume(LocalColorScheme).primary
        comp.startReplaceGroup(1091936994)
        var focusedCached = comp.rememberedValue()
        val empty = Composer.Empty
        // focused starts false on the first composition and lives as long as this call site does.
        // The same state object goes both to the border and to the content below.
        if (focusedCached === empty) {
            focusedCached = mutableStateOf(false, structuralEqualityPolicy())
            comp.updateRememberedValue(focusedCached)
        }
        val focused = focusedCached as MutableState<Boolean>
        comp.endReplaceGroup()
        comp.startReplaceGroup(1091937048)
        var borderCached = comp.rememberedValue()
        if (borderCached === empty) {
            // The derived border is created on the first pass only and is given focused, accent
            // and 0. derivedStateOf recomputes it when a state read in its calculation changes.
            // outlinedTextField passes 1 in the last position.
            borderCached = derivedStateOf(BorderStrokeProvider(focused, accent, 0))
            comp.updateRememberedValue(borderCached)
        }
        val borderState = borderCached as State<BorderStroke>
        comp.endReplaceGroup()
        // Reading the derived value during composition makes this group recompose when the border
        // changes.
        val border = borderState.value 
        // PickerContentLambda receives every resolved value plus focused. paddingValue,
        // onFocusChangeValue and the keyboard and transformation values must be non-null here,
        // which their defaults ensure when the bits are set.
        val content = PickerContentLambda(
            paddingValue!!, focusValue, onFocusChangeValue!!, value, onValueChange, enabled, labelValue,
            keyboardActionsValue!!, transformationValue!!, keyboardOptionsValue!!, trailingValue, focused
        )
        val surfaceModifier = modifierValue!!
        val surfaceShape = shapeValue!!
        // The Surface takes the caller's modifier, the shape and the border. The content object is
        // invoked inside it with currentComposer and 0 as its changed flags.
        comp.content { Surface(surfaceModifier, surfaceShape, border = border) { content(currentComposer, 0) } }
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        // The restart block here is an object built from the resolved values, the caller's
        // original flag words and defaults, rather than a lambda.
        scope.updateScope(WheelPickerContent(
            value, onValueChange, modifierValue, enabled, labelValue, shapeValue, paddingValue, keyboardActionsValue,
            keyboardOptionsValue, transformationValue, trailingValue, onFocusChangeValue, focusValue, changed,
            changed1, defaults
        ))
    }
}

/**
 * Outlined field for plain text whose border follows its focus.
 */
fun outlinedTextField(
    value: String,
    onValueChange: Function1<*, *>,
    modifier: Modifier?,
    enabled: Boolean,
    label: String?,
    shape: Shape?,
    keyboardActions: KeyboardActions?,
    keyboardOptions: KeyboardOptions?,
    visualTransformation: VisualTransformation?,
    trailingIcon: ((Composer, Int) -> Unit)?,
    onFocusChange: ((Boolean) -> Unit)?,
    focusRequester: FocusRequester?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // Compared with outlinedValueField there is no contentPadding. keyboardActions,
    // keyboardOptions, visualTransformation and trailingIcon therefore fill slots 6 to 9, and the
    // second word holds onFocusChange and focusRequester in slots 0 and 1.
    var enabled = enabled
    val comp = composer
    comp.startRestartGroup(-463536257)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changedInstance(onValueChange)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changed(enabled)) 2048 else 1024)
    }
    val labelDefault = defaults and 0x10
    if (labelDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (comp.changed(label)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && comp.changed(shape)) 131072 else 65536)
    }
    val actionsDefault = defaults and 0x40
    if (actionsDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.changed(keyboardActions)) 1048576 else 524288)
    }
    val optionsDefault = defaults and 0x80
    if (optionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.changed(keyboardOptions)) 8388608 else 4194304)
    }
    val transformationDefault = defaults and 0x100
    if (transformationDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (comp.changed(visualTransformation)) 67108864 else 33554432)
    }
    val trailingDefault = defaults and 0x200
    if (trailingDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (comp.changedInstance(trailingIcon)) 536870912 else 268435456)
    }
    val focusChangeDefault = defaults and 0x400
    var dirty1 = if (focusChangeDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (comp.changedInstance(onFocusChange)) 4 else 2)
    } else {
        changed1
    }
    val focusDefault = defaults and 0x800
    if (focusDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (comp.changed(focusRequester)) 32 else 16)
    }
    val modifierValue: Modifier?
    val labelValue: String?
    val shapeValue: Shape?
    val keyboardActionsValue: KeyboardActions?
    val keyboardOptionsValue: KeyboardOptions?
    val transformationValue: VisualTransformation?
    val trailingValue: ((Composer, Int) -> Unit)?
    val focusValue: FocusRequester?
    val onFocusChangeValue: ((Boolean) -> Unit)?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b) == 18 && comp.skipping) {
        comp.skipToGroupEnd()
        modifierValue = modifier
        labelValue = label
        shapeValue = shape
        keyboardActionsValue = keyboardActions
        keyboardOptionsValue = keyboardOptions
        transformationValue = visualTransformation
        trailingValue = trailingIcon
        focusValue = focusRequester
        onFocusChangeValue = onFocusChange
    } else {
        comp.startDefaults()
        if ((changed and 1) != 0 && !comp.defaultsInvalid) {
            comp.skipToGroupEnd()
            if ((defaults and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
            modifierValue = modifier
            labelValue = label
            shapeValue = shape
            keyboardActionsValue = keyboardActions
            keyboardOptionsValue = keyboardOptions
            transformationValue = visualTransformation
            trailingValue = trailingIcon
            onFocusChangeValue = onFocusChange
            focusValue = focusRequester
        } else {
            modifierValue = if (modifierDefault != 0) Modifier else modifier
            if (enabledDefault != 0) {
                enabled = true
            }
            labelValue = if (labelDefault != 0) null else label
            if ((defaults and 0x20) != 0) {
                shapeValue = RoundedCornerShape(10)
                dirty = dirty and 0x70000.inv()
            } else {
                shapeValue = shape
            }
            keyboardActionsValue = if (actionsDefault != 0) KeyboardActions.Default else keyboardActions
            keyboardOptionsValue = if (optionsDefault != 0) KeyboardOptions.Default else keyboardOptions
            transformationValue = if (transformationDefault != 0) VisualTransformation.None else visualTransformation
            trailingValue = if (trailingDefault != 0) null else trailingIcon
            // A defaulted onFocusChange becomes BooleanIgnoringLambda2 here.
            onFocusChangeValue = if (focusChangeDefault != 0) BooleanIgnoringLambda2 else onFocusChange
            focusValue = if (focusDefault != 0) null else focusRequester
        }
        comp.endDefaults()
        val accent = comp.consume(LocalColorScheme).primary
        comp.startReplaceGroup(1091939309)
        var focusedCached = comp.rememberedValue()
        val empty = Composer.Empty
        if (focusedCached === empty) {
            focusedCached = mutableStateOf(false, structuralEqualityPolicy())
            comp.updateRememberedValue(focusedCached)
        }
        val focused = focusedCached as MutableState<Boolean>
        comp.endReplaceGroup()
        comp.startReplaceGroup(1091939363)
        var borderCached = comp.rememberedValue()
        if (borderCached === empty) {
            // The border provider gets 1 as its last argument, where outlinedValueField passes 0.
            borderCached = derivedStateOf(BorderStrokeProvider(focused, accent, 1))
            comp.updateRememberedValue(borderCached)
        }
        val borderState = borderCached as State<BorderStroke>
        comp.endReplaceGroup()
        val border = borderState.value 
        // PickerFieldContent gets no padding argument, and onValueChange is cast to (String) ->
        // Unit without a check.
        val content = PickerFieldContent(
            focusValue, onFocusChangeValue!!, value, onValueChange as (String) -> Unit, enabled, labelValue, keyboardActionsValue!!,
            transformationValue!!, keyboardOptionsValue!!, trailingValue, focused
        )
        val surfaceModifier = modifierValue!!
        val surfaceShape = shapeValue!!
        comp.content { Surface(surfaceModifier, surfaceShape, border = border) { content(currentComposer, 0) } }
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        // As in outlinedValueField, the restart block is an object holding the resolved values and
        // the original flags.
        scope.updateScope(PickerLayoutContent(
            value, onValueChange, modifierValue, enabled, labelValue, shapeValue, keyboardActionsValue,
            keyboardOptionsValue, transformationValue, trailingValue, onFocusChangeValue, focusValue, changed,
            changed1, defaults
        ))
    }
}

/**
 * Transformation used by [plainTextField] while its text is hidden.
 */
@JvmField
val maskedTransformation = PasswordVisualTransformation()

/**
 * Outlined field for a text field value with a trailing clear action.
 */
fun clearableValueField(
    value: TextFieldValue,
    onValueChange: Function1<*, *>,
    showClear: Boolean,
    modifier: Modifier?,
    enabled: Boolean,
    label: String?,
    shape: Shape?,
    keyboardActions: KeyboardActions?,
    keyboardOptions: KeyboardOptions?,
    onFocusChange: ((Boolean) -> Unit)?,
    onClear: Function0<*>?,
    focusRequester: FocusRequester?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // The slots are value, onValueChange, showClear, modifier, enabled, label, shape,
    // keyboardActions, keyboardOptions and onFocusChange. The second word holds onClear and
    // focusRequester. The skip needs all twelve at 2 or 6.
    var enabled = enabled
    val comp = composer
    comp.startRestartGroup(-1212704620)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changedInstance(onValueChange)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(showClear)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 2048 else 1024)
    }
    val enabledDefault = defaults and 0x10
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.changed(enabled)) 16384 else 8192)
    }
    val labelDefault = defaults and 0x20
    if (labelDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.changed(label)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if ((defaults and 0x40) == 0 && comp.changed(shape)) 1048576 else 524288)
    }
    val actionsDefault = defaults and 0x80
    if (actionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.changed(keyboardActions)) 8388608 else 4194304)
    }
    val optionsDefault = defaults and 0x100
    if (optionsDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (comp.changed(keyboardOptions)) 67108864 else 33554432)
    }
    val focusChangeDefault = defaults and 0x200
    if (focusChangeDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (comp.changedInstance(onFocusChange)) 536870912 else 268435456)
    }
    val clearDefault = defaults and 0x400
    var dirty1 = if (clearDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (comp.changedInstance(onClear)) 4 else 2)
    } else {
        changed1
    }
    val focusDefault = defaults and 0x800
    if (focusDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (comp.changed(focusRequester)) 32 else 16)
    }
    val modifierValue: Modifier?
    val labelValue: String?
    val shapeValue: Shape?
    val keyboardActionsValue: KeyboardActions?
    val keyboardOptionsValue: KeyboardOptions?
    val onFocusChangeValue: ((Boolean) -> Unit)?
    val onClearValue: Function0<*>?
    val focusValue: FocusRequester?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b) == 18 && comp.skipping) {
        comp.skipToGroupEnd()
        modifierValue = modifier
        labelValue = label
        shapeValue = shape
        keyboardActionsValue = keyboardActions
        keyboardOptionsValue = keyboardOptions
        onFocusChangeValue = onFocusChange
        onClearValue = onClear
        focusValue = focusRequester
    } else {
        comp.startDefaults()
        if ((changed and 1) != 0 && !comp.defaultsInvalid) {
            comp.skipToGroupEnd()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            modifierValue = modifier
            labelValue = label
            shapeValue = shape
            keyboardActionsValue = keyboardActions
            keyboardOptionsValue = keyboardOptions
            onFocusChangeValue = onFocusChange
            onClearValue = onClear
            focusValue = focusRequester
        } else {
            modifierValue = if (modifierDefault != 0) Modifier else modifier
            if (enabledDefault != 0) {
                enabled = true
            }
            labelValue = if (labelDefault != 0) null else label
            if ((defaults and 0x40) != 0) {
                // The default shape is RoundedCornerShape(10). Its slot is cleared afterwards, like the style
                // slot in autoSizeText.
                shapeValue = RoundedCornerShape(10)
                dirty = dirty and 0x380000.inv()
            } else {
                shapeValue = shape
            }
            keyboardActionsValue = if (actionsDefault != 0) KeyboardActions.Default else keyboardActions
            // The default keyboard offers an email layout and a Next action.
            keyboardOptionsValue = if (optionsDefault != 0) KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next) else keyboardOptions
            onFocusChangeValue = if (focusChangeDefault != 0) BooleanNoOpLambda else onFocusChange
            // A defaulted onClear becomes EmptyAction, so the cast below always finds a function.
            onClearValue = if (clearDefault != 0) EmptyAction else onClear
            focusValue = if (focusDefault != 0) null else focusRequester
        }
        comp.endDefaults()
        // The trailing content captures value, showClear, enabled and onClearValue, and is built on every
        // pass that runs the body.
        val trailing = clearButton(showClear && value.text.isNotEmpty(), enabled, onClearValue as () -> Unit)
        val shifted = dirty shr 3
        // The word follows outlinedValueField's argument order. showClear's slot is dropped, and
        // modifier through shape move down one slot via shr 3. contentPadding and
        // visualTransformation stay 0, while keyboardActions and keyboardOptions keep their
        // places. Second word: onFocusChange moves from bits 28-30 to 0x70, trailing gets 6, and
        // focusRequester moves from 0x70 to 0x380. 576 = 0x40 | 0x200 marks contentPadding and
        // visualTransformation as defaulted, so the nulls passed for them become B.h0_2(12f, 10f,
        // 18f, 10f) and VisualTransformation.None there.
        outlinedValueField(
            value, onValueChange, modifierValue, enabled, labelValue, shapeValue, null, keyboardActionsValue,
            keyboardOptionsValue, null, trailing, onFocusChangeValue, focusValue, comp,
            (dirty and 0xe) or (dirty and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or
                (0xe000 and shifted) or (shifted and 0x70000) or (dirty and 0x1c00000) or (dirty and 0xe000000),
            ((dirty shr 24) and 0x70) or 6 or ((dirty1 shl 3) and 0x380),
            576
        )
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            clearableValueField(
            value, onValueChange, showClear, modifierValue, enabled, labelValue, shapeValue, keyboardActionsValue,
            keyboardOptionsValue, onFocusChangeValue, onClearValue, focusValue, c,
                updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults
            )
        }
    }
}

/**
 * Outlined field for plain text with a trailing clear action.
 */
fun clearableTextField(
    value: String,
    onValueChange: Function1<*, *>,
    showClear: Boolean,
    modifier: Modifier?,
    enabled: Boolean,
    label: String?,
    shape: Shape?,
    keyboardActions: KeyboardActions?,
    keyboardOptions: KeyboardOptions?,
    onFocusChange: ((Boolean) -> Unit)?,
    onClear: Function0<*>?,
    focusRequester: FocusRequester?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // The flags and defaults match clearableValueField, with a String value. The default onClear
    // here is NoOpAction.
    var enabled = enabled
    val comp = composer
    comp.startRestartGroup(-472878009)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changedInstance(onValueChange)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(showClear)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 2048 else 1024)
    }
    val enabledDefault = defaults and 0x10
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.changed(enabled)) 16384 else 8192)
    }
    val labelDefault = defaults and 0x20
    if (labelDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.changed(label)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if ((defaults and 0x40) == 0 && comp.changed(shape)) 1048576 else 524288)
    }
    val actionsDefault = defaults and 0x80
    if (actionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.changed(keyboardActions)) 8388608 else 4194304)
    }
    val optionsDefault = defaults and 0x100
    if (optionsDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (comp.changed(keyboardOptions)) 67108864 else 33554432)
    }
    val focusChangeDefault = defaults and 0x200
    if (focusChangeDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (comp.changedInstance(onFocusChange)) 536870912 else 268435456)
    }
    val clearDefault = defaults and 0x400
    var dirty1 = if (clearDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (comp.changedInstance(onClear)) 4 else 2)
    } else {
        changed1
    }
    val focusDefault = defaults and 0x800
    if (focusDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (comp.changed(focusRequester)) 32 else 16)
    }
    val modifierValue: Modifier?
    val labelValue: String?
    val shapeValue: Shape?
    val keyboardActionsValue: KeyboardActions?
    val keyboardOptionsValue: KeyboardOptions?
    val onFocusChangeValue: ((Boolean) -> Unit)?
    val focusValue: FocusRequester?
    val onClearValue: Function0<*>?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b) == 18 && comp.skipping) {
        comp.skipToGroupEnd()
        modifierValue = modifier
        labelValue = label
        shapeValue = shape
        keyboardActionsValue = keyboardActions
        keyboardOptionsValue = keyboardOptions
        onFocusChangeValue = onFocusChange
        focusValue = focusRequester
        onClearValue = onClear
    } else {
        comp.startDefaults()
        if ((changed and 1) != 0 && !comp.defaultsInvalid) {
            comp.skipToGroupEnd()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            modifierValue = modifier
            labelValue = label
            shapeValue = shape
            keyboardActionsValue = keyboardActions
            keyboardOptionsValue = keyboardOptions
            onFocusChangeValue = onFocusChange
            onClearValue = onClear
            focusValue = focusRequester
        } else {
            modifierValue = if (modifierDefault != 0) Modifier else modifier
            if (enabledDefault != 0) {
                enabled = true
            }
            labelValue = if (labelDefault != 0) null else label
            if ((defaults and 0x40) != 0) {
                shapeValue = RoundedCornerShape(10)
                dirty = dirty and 0x380000.inv()
            } else {
                shapeValue = shape
            }
            keyboardActionsValue = if (actionsDefault != 0) KeyboardActions.Default else keyboardActions
            // As in clearableValueField, the default keyboard is an email layout with a Next
            // action.
            keyboardOptionsValue = if (optionsDefault != 0) KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next) else keyboardOptions
            onFocusChangeValue = if (focusChangeDefault != 0) BooleanNoOpLambda else onFocusChange
            onClearValue = if (clearDefault != 0) NoOpAction else onClear
            focusValue = if (focusDefault != 0) null else focusRequester
        }
        comp.endDefaults()
        // As in clearableValueField, the trailing content here also captures enabled.
        val trailing = clearButton(showClear && value.isNotEmpty(), enabled, onClearValue as () -> Unit)
        val shifted = dirty shr 3
        // outlinedTextField has no contentPadding, so keyboardActions and keyboardOptions each
        // move down one slot. 0x30000000 sets the trailing slot to 6, and the visualTransformation
        // slot stays 0. shr 27 brings onFocusChange from bits 28-30 to 0xe. defaults 256 = 0x100
        // marks visualTransformation as defaulted, so the null passed for it becomes VisualTransformation.None.
        outlinedTextField(
            value, onValueChange, modifierValue, enabled, labelValue, shapeValue, keyboardActionsValue,
            keyboardOptionsValue, null, trailing, onFocusChangeValue, focusValue, comp,
            (dirty and 0xe) or 0x30000000 or (dirty and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or
                (0xe000 and shifted) or (shifted and 0x70000) or (shifted and 0x380000) or (shifted and 0x1c00000),
            ((dirty shr 27) and 0xe) or (dirty1 and 0x70),
            256
        )
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            clearableTextField(
            value, onValueChange, showClear, modifierValue, enabled, labelValue, shapeValue, keyboardActionsValue,
            keyboardOptionsValue, onFocusChangeValue, onClearValue, focusValue, c,
                updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults
            )
        }
    }
}

/**
 * Outlined text field whose text can be shown or hidden with a trailing toggle.
 */
fun plainTextField(
    value: String,
    onValueChange: Function1<*, *>,
    modifier: Modifier?,
    enabled: Boolean,
    label: String?,
    shape: Shape?,
    keyboardActions: KeyboardActions?,
    keyboardOptions: KeyboardOptions?,
    onFocusChange: ((Boolean) -> Unit)?,
    focusRequester: FocusRequester?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // The single word holds value, onValueChange, modifier, enabled, label, shape,
    // keyboardActions, keyboardOptions, onFocusChange and focusRequester. The skip test checks all
    // ten slots.
    var enabled = enabled
    val comp = composer
    comp.startRestartGroup(-608440224)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changedInstance(onValueChange)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changed(enabled)) 2048 else 1024)
    }
    val labelDefault = defaults and 0x10
    if (labelDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.changed(label)) 16384 else 8192)
    }
    // shapeValue starts as the passed shape. On the body path it becomes RoundedCornerShape(10)
    // only when defaults bit 0x20 is set.
    var shapeValue = shape
    if ((changed and 0x70000) == 0) {
        val shapeFlag = if ((defaults and 0x20) == 0) {
            if (comp.changed(shape)) 131072 else 65536
        } else {
            65536
        }
        dirty = dirty or shapeFlag
    }
    val actionsDefault = defaults and 0x40
    if (actionsDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.changed(keyboardActions)) 1048576 else 524288)
    }
    val optionsDefault = defaults and 0x80
    if (optionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (comp.changed(keyboardOptions)) 8388608 else 4194304)
    }
    val focusChangeDefault = defaults and 0x100
    if (focusChangeDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (comp.changedInstance(onFocusChange)) 67108864 else 33554432)
    }
    val focusDefault = defaults and 0x200
    if (focusDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (comp.changed(focusRequester)) 536870912 else 268435456)
    }
    val modifierValue: Modifier?
    val labelValue: String?
    val keyboardActionsValue: KeyboardActions?
    val keyboardOptionsValue: KeyboardOptions?
    val focusValue: FocusRequester?
    val onFocusChangeValue: ((Boolean) -> Unit)?
    if ((dirty and 0x5b6db6db) == 306783378 && comp.skipping) {
        comp.skipToGroupEnd()
        modifierValue = modifier
        labelValue = label
        keyboardActionsValue = keyboardActions
        keyboardOptionsValue = keyboardOptions
        focusValue = focusRequester
        onFocusChangeValue = onFocusChange
    } else {
        comp.startDefaults()
        if ((changed and 1) != 0 && !comp.defaultsInvalid) {
            comp.skipToGroupEnd()
            if ((defaults and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
            modifierValue = modifier
            labelValue = label
            keyboardActionsValue = keyboardActions
            keyboardOptionsValue = keyboardOptions
            onFocusChangeValue = onFocusChange
            focusValue = focusRequester
        } else {
            modifierValue = if (modifierDefault != 0) Modifier else modifier
            if (enabledDefault != 0) {
                enabled = true
            }
            labelValue = if (labelDefault != 0) null else label
            if ((defaults and 0x20) != 0) {
                shapeValue = RoundedCornerShape(10)
                dirty = dirty and 0x70000.inv()
            }
            keyboardActionsValue = if (actionsDefault != 0) KeyboardActions.Default else keyboardActions
            // The default keyboard is a password layout with a Done action.
            keyboardOptionsValue = if (optionsDefault != 0) KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done) else keyboardOptions
            onFocusChangeValue = if (focusChangeDefault != 0) BooleanNoOpLambda else onFocusChange
            focusValue = if (focusDefault != 0) null else focusRequester
        }
        comp.endDefaults()
        var visibleState: MutableState<Boolean>? = null
        // rememberSaveable keeps the shown or hidden choice across recreation of the activity,
        // starting hidden. The `!!` below needs the block to have run before comp.content returns.
        comp.content { visibleState = rememberSaveable { mutableStateOf(false) } }
        val visible = visibleState!!
        // While hidden, the text goes through PasswordVisualTransformation, which masks each
        // character. While shown, it appears as typed.
        val transformation: VisualTransformation = if (visible.value) VisualTransformation.None else maskedTransformation
        val trailing = visibilityToggle(visible)
        // shr 24 moves onFocusChange (slot 8) and focusRequester (slot 9) into slots 0 and 1 of
        // outlinedTextField's second word. The first word keeps slots 0 to 7, leaves
        // visualTransformation at 0 so the computed transformation is compared, and marks trailing
        // as 6. Defaults 0 uses every value as passed.
        val shifted = dirty shr 24
        outlinedTextField(
            value, onValueChange, modifierValue, enabled, labelValue, shapeValue, keyboardActionsValue,
            keyboardOptionsValue, transformation, trailing, onFocusChangeValue, focusValue, comp,
            (dirty and 0xe) or 0x30000000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                (0xe000 and dirty) or (0x70000 and dirty) or (dirty and 0x380000) or (dirty and 0x1c00000),
            (shifted and 0xe) or (shifted and 0x70),
            0
        )
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            plainTextField(
            value, onValueChange, modifierValue, enabled, labelValue, shapeValue, keyboardActionsValue,
            keyboardOptionsValue, onFocusChangeValue, focusValue, c,
                updateChangedFlags(changed or 1), defaults
            )
        }
    }
}

/**
 * Trailing clear action of the clearable fields, shown while [visible].
 */
private fun clearButton(visible: Boolean, enabled: Boolean, onClear: () -> Unit): (Composer, Int) -> Unit =
    { c, _ ->
        c.content {
            // When not visible, the trailing slot composes nothing. enabled is passed to the
            // IconButton, so a disabled field also disables clearing.
            if (visible) {
                IconButton(onClear, enabled = enabled) { Icon(Icons.Filled.Clear, contentDescription = "Clear") }
            }
        }
    }

/**
 * Trailing toggle of [plainTextField]: flips whether the text is shown as typed. While shown it
 * draws the "off" icon, while hidden the "on" icon (the toggle kind of `app.ui.GoalOptionContent`).
 */
private fun visibilityToggle(visible: MutableState<Boolean>): (Composer, Int) -> Unit =
    { c, _ ->
        c.content {
            // visible.value is read inside the trailing content, so the icon and the description
            // follow the state even when the lambda was built on an earlier pass. clip comes
            // before clickable, so the press feedback is clipped to a circle.
            val icon = if (visible.value) R.drawable.ic_password_toggle_off else R.drawable.ic_password_toggle_on
            Image(
                painterResource(icon), contentDescription = if (visible.value) "Hide" else "Show",
                modifier = Modifier.clip(CircleShape).clickable { visible.value = !visible.value }
            )
        }
    }

/**
 * PagerIndicator - A row of indicators for a pager with a highlighted indicator over the current page
 *
 * @param pagerState The state of the pager
 * @param pageCount Total number of pages
 * @param activeColor Color for the active indicator
 * @param inactiveColor Color for inactive indicators
 * @param indicatorSize Width of each indicator
 * @param indicatorHeight Height of each indicator
 * @param spacing Space between indicators
 * @param modifier Modifier for the container
 */
fun pagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier?,
    onPageChange: Function1<*, *>?,
    activeColor: Long,
    inactiveColor: Long,
    indicatorSize: Float,
    indicatorHeight: Float,
    spacing: Float,
    shape: Shape?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // The slots are pagerState, pageCount, modifier, onPageChange, activeColor, inactiveColor,
    // indicatorSize, indicatorHeight, spacing and shape. Colors travel as the Long bits of
    // Color.value.
    var onPageChange = onPageChange
    var activeColor = activeColor
    var inactiveColor = inactiveColor
    var indicatorSize = indicatorSize
    var indicatorHeight = indicatorHeight
    var spacing = spacing
    val comp = composer
    comp.startRestartGroup(1197306170)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (comp.changed(pagerState)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.changed(pageCount)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
    }
    val pageChangeDefault = defaults and 8
    if (pageChangeDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changedInstance(onPageChange)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        // activeColor, inactiveColor, indicatorHeight, spacing and shape have defaults that come
        // from the composition or from other parameters. Their defaulted slots start at 2 and are
        // cleared once resolved.
        dirty = dirty or (if ((defaults and 0x10) == 0 && comp.changed(activeColor)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && comp.changed(inactiveColor)) 131072 else 65536)
    }
    val sizeDefault = defaults and 0x40
    if (sizeDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.changed(indicatorSize)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if ((defaults and 0x80) == 0 && comp.changed(indicatorHeight)) 8388608 else 4194304)
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if ((defaults and 0x100) == 0 && comp.changed(spacing)) 67108864 else 33554432)
    }
    if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if ((defaults and 0x200) == 0 && comp.changed(shape)) 536870912 else 268435456)
    }
    val modifierValue: Modifier?
    val shapeValue: Shape?
    if ((dirty and 0x5b6db6db) == 306783378 && comp.skipping) {
        comp.skipToGroupEnd()
        modifierValue = modifier
        shapeValue = shape
    } else {
        comp.startDefaults()
        var base: Modifier = Modifier
        if ((changed and 1) != 0 && !comp.defaultsInvalid) {
            comp.skipToGroupEnd()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
            if ((defaults and 0x80) != 0) {
                // 0xfe3fffff clears the indicatorHeight slot (0x1c00000) and 0xf1ffffff clears the
                // spacing slot (0xe000000). 0x8fffffff below clears the shape slot (0x70000000).
                dirty = dirty and 0xfe3fffff.toInt()
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty and 0xf1ffffff.toInt()
            }
            modifierValue = modifier
            shapeValue = shape
            dirty = if ((defaults and 0x200) != 0) dirty and 0x8fffffff.toInt() else dirty
        } else {
            modifierValue = if (modifierDefault != 0) base else modifier
            // The default page mapping returns the page unchanged, so dot n follows page n.
            onPageChange = if (pageChangeDefault != 0) { page: Int -> page } else onPageChange
            if ((defaults and 0x10) != 0) {
                // The default activeColor is built from LocalContentColor and LocalContentAlpha,
                // both read from the composition.
                activeColor = comp.consume(LocalContentColor).copy(alpha = comp.consume(LocalContentAlpha))
                    .value.toLong()
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                val contentColor = comp.consume(LocalContentColor)
                if (comp.consume(LocalColors).isLight) {
                    contentColor.luminance()
                } else {
                    contentColor.luminance()
                }
                // The inactiveColor default is activeColor at alpha 0.38, so activeColor has to be
                // resolved first. An opaque content color gives inactive dots of the same color at
                // 0.38 alpha.
                inactiveColor = Color(activeColor.toULong()).copy(alpha = 0.38F).value.toLong()
                dirty = dirty and 0x70000.inv()
            }
            if (sizeDefault != 0) {
                indicatorSize = 8f
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty and 0xfe3fffff.toInt()
                // indicatorHeight and spacing take indicatorSize after its own default. The full
                // defaults therefore give 8 dp square dots set 8 dp apart.
                indicatorHeight = indicatorSize
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty and 0xf1ffffff.toInt()
                spacing = indicatorSize
            }
            if ((defaults and 0x200) != 0) {
                shapeValue = CircleShape
                dirty = dirty and 0x8fffffff.toInt()
            } else {
                shapeValue = shape
            }
        }
        comp.endDefaults()
        val density = LocalDensity
        // Size and spacing are rounded to whole pixels separately. At density 2.75, 8 dp gives 22
        // px each, so the active dot moves 44 px per page.
        val sizePx = with(comp.consume(density)) { indicatorSize.dp.roundToPx() }
        val spacingPx = with(comp.consume(density)) { spacing.dp.roundToPx() }
        comp.startReplaceGroup(-201478559)
        // The offset lambda is rebuilt when onPageChange, pagerState or pageCount is reported
        // changed (4), or when either pixel value differs. The non-short-circuit `or` keeps both
        // comp.changed calls running on every pass.
        val offsetChanged = ((dirty and 0x1c00) == 2048) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or
            comp.changed(spacingPx) or comp.changed(sizePx)
        var offsetCached = comp.rememberedValue()
        if (offsetChanged || offsetCached === Composer.Empty) {
            // onPageChange is cast to (Int) -> Int without a check and maps pager pages to dot
            // positions. The lambda reads pagerState only when it is invoked, not at creation.
            offsetCached = indicatorOffset(onPageChange as (Int) -> Int, pagerState, pageCount, spacingPx, sizePx)
            comp.updateRememberedValue(offsetCached)
        }
        // A worked example with identity mapping, an 8 px size and 8 px spacing. currentPage 2
        // scrolled 0.25 toward page 3 gives 2 + (3 − 2) × 0.25 = 2.25, so x = 16 × 2.25 = 36 px.
        // An offset of −0.25 looks at page 1 and gives 1.75, so x = 28 px. The position is clamped
        // to 0..pageCount − 1, or to 0 when there are no pages.
        val offset = offsetCached as Density.() -> IntOffset
        comp.endReplaceGroup()
        // The inactive dots in a row, and over them the active dot, moved by the pager's position.
        val boxModifier = modifierValue!!
        val dotModifier = base.size(indicatorSize.dp, indicatorHeight.dp).background(Color(inactiveColor.toULong()), shapeValue!!)
        // offset takes a Density lambda, so the pager state is read during placement. Scrolling
        // then moves the active dot without recomposing this function.
        val activeModifier = base.offset(offset).size(indicatorSize.dp, indicatorHeight.dp)
        // With no pages the active dot gets no background, leaving only an empty sized box.
        if (pageCount > 0) {
            base = base.background(Color(activeColor.toULong()), shapeValue)
        }
        val activeDot = activeModifier.then(base)
        val gap = spacing
        comp.content {
            // CenterStart puts the active dot's base position on the first dot. The offset then
            // adds size plus spacing for each page.
            Box(boxModifier, Alignment.CenterStart) {
                // spacedBy uses the same dp spacing that spacingPx comes from. Dot n therefore
                // starts at n × (size + spacing), up to the separate rounding of each value.
                Row(horizontalArrangement = Arrangement.spacedBy(gap.dp), verticalAlignment = Alignment.CenterVertically) {
                    for (page in 0 until pageCount) {
                        Box(dotModifier)
                    }
                }
                // Declared after the row, the active dot draws on top of the inactive ones.
                Box(activeDot)
            }
        }
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            pagerIndicator(
            pagerState, pageCount, modifierValue, onPageChange, activeColor, inactiveColor, indicatorSize,
            indicatorHeight, spacing, shapeValue, c,
                updateChangedFlags(changed or 1), defaults
            )
        }
    }
}

/**
 * Where [pagerIndicator]'s active dot stands: the current page's slot, moved toward the next page
 * by the scroll fraction, within the dots' range.
 */
private fun indicatorOffset(
    pageIndexMapping: (Int) -> Int,
    pagerState: PagerState,
    pageCount: Int,
    spacingPx: Int,
    sizePx: Int,
): Density.() -> IntOffset = {
    val position = pageIndexMapping(pagerState.currentPage)
    val fraction = pagerState.currentPageOffsetFraction
    val next = pageIndexMapping(pagerState.currentPage + fraction.sign.toInt())
    val scrollPosition = ((next - position) * fraction.absoluteValue + position)
        .coerceIn(0f, (pageCount - 1).coerceAtLeast(0).toFloat())
    IntOffset(((spacingPx + sizePx) * scrollPosition).toInt(), 0)
}

/**
 * Decodes a Base64 string as UTF-8 text.
 */
fun String.decodeBase64(): String {
    // Base64.DEFAULT decodes the standard alphabet. Input that cannot be decoded makes
    // Base64.decode throw IllegalArgumentException.
    val decodedBytes = Base64.decode(this, Base64.DEFAULT)
    val charset = Charset.forName("UTF-8")
    // Bytes that are not valid UTF-8 do not throw here. The String constructor replaces them with
    // the replacement character.
    return String(decodedBytes, charset)
}

/**
 * Walks the context wrappers until an activity is found.
 */
fun Context.findActivity(): ComponentActivity? {
    var context: Context = this
    // The walk ends at the first context that is not a ContextWrapper. If no ComponentActivity was met by
    // then, the result is null.
    while (context is ContextWrapper) {
        if (context is ComponentActivity) return context
        // baseContext removes one wrapper layer per step. For example, a ContextThemeWrapper
        // around an activity yields the activity on the second iteration.
        context = context.baseContext
    }
    return null
}

/**
 * Property backed by the saved state handle under [key].
 */
fun <T> SavedStateHandle.savedStateProperty(key: String, default: T): SavedStateMutableFlow<T> =
    SavedStateMutableFlow(this, key, default)

/**
 * The functions of this file under the class name that their callers import, in the form each
 * caller uses: compiled-form callers hand in their composer, source-form callers use named
 * arguments and defaults.
 */
object ComposeComponents {
    fun resourceLocale(context: Context): Locale = context.resourceLocale()

    fun decodeBase64(encoded: String): String = encoded.decodeBase64()

    // Takes the composer directly, for callers that already hold one. The @Composable overload
    // below passes currentComposer.
    fun rememberLocale(composer: Composer): Locale = app.picker.rememberLocale(composer)

    @Composable
    fun rememberLocale(): Locale = app.picker.rememberLocale(currentComposer)

    // Both flag words are 0. Every slot is compared against the slot table, and with no defaults
    // bit set the modifier given here, Modifier unless overridden, is used as it is.
    @Composable
    fun showNoInternet(modifier: Modifier = Modifier, actionRef: () -> Unit) =
        app.picker.showNoInternet(0, 0, currentComposer, modifier, actionRef)

    fun progressIndicator(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, elevated: Boolean) =
        app.picker.progressIndicator(changed, defaults, composer, modifier, elevated)

    // This forwards to AutoSizeText, which leaves autoSize off. Only height overflow, too many
    // lines or too little height, makes the text shrink.
    @Composable
    fun autoSizeText(
        text: String,
        fontSizeRange: FontSizeRange,
        fontWeight: FontWeight? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Int.MAX_VALUE,
        style: TextStyle = LocalTextStyle.current,
    ) = AutoSizeText(text, fontSizeRange, fontWeight = fontWeight, overflow = overflow, maxLines = maxLines, style = style)

    // Defaults 0x10 marks only actions as defaulted, so the null passed for it becomes an empty
    // actions lambda. showNavigation is passed true and done becomes the back arrow's action,
    // while changed 0 makes every slot compared.
    @Composable
    fun titledDialog(
        title: String,
        done: () -> Unit,
        containerColor: Color = AppColors.f2,
        content: @Composable (PaddingValues) -> Unit,
    ) = app.picker.titledDialog(
        title, true, done, containerColor, null, content,
        currentComposer, 0, 0x10
    )
}

/**
 * [autoSizeText] in source form, with the defaults of its compiled form.
 */
@Composable
fun AutoSizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    autoSize: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = autoSizeText(
    text, fontSizeRange, modifier, color, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, autoSize, onTextLayout,
    currentComposer, 0, 0, 0
)

/**
 * A narrower entry that forwards only the listed parameters. fontStyle, fontFamily,
 * textDecoration, lineHeight, softWrap, minLines and onTextLayout keep AutoSizeText's defaults,
 * and autoSize stays off, so width overflow alone never shrinks the text.
 */
@Composable
fun AutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) = AutoSizeText(
    text, fontSizeRange, modifier, color, fontWeight = fontWeight, letterSpacing = letterSpacing,
    textAlign = textAlign, overflow = overflow, maxLines = maxLines, style = style
)
