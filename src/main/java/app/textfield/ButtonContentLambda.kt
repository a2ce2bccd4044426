/*
 * Implements a three-argument composable lambda, and `kind` picks what it does. Kind 0 returns a
 * modifier that limits a text field's height by its minimum and maximum line counts. Any other
 * kind emits a button body made of an icon, a spacer and an auto-sized label. The height path
 * reads density, font resolver and layout direction from composition locals. It then fills four
 * remembered slots in a fixed order: the resolved style, the font state, the height of one line
 * and the height of two lines. The height added by each extra line is the difference between the
 * two measured heights.
 */
package app.textfield

import app.font.CacheKey
import app.font.CacheKeyImpl
import app.font.ColorModifier
import app.graphics.ColorUtils
import app.modifier.Modifier2
import app.modifier.ModifierCompanion
import app.picker.AutoSizeText
import app.picker.FontSizeRange
import app.platform.LocalContextHolder
import app.resources.PainterResources
import app.runtime.Composer
import app.runtime.ComposerEmpty
import app.runtime.ComposerImpl
import app.runtime.State
import app.screen.RowLayouts
import app.util.TextUtils2
import app.text.TextStyle2
import app.ui.DimensionLocals
import app.ui.IconHelper
import app.unit.Density
import app.unit.LayoutDirection
import app.calendar.draw.Dimensions
import app.calendar.draw.RouteFactory

/**
 * The primary constructor is private, so only the two public constructors set the fields: the
 * first sets kind 0 and stores the style in payload, the second sets kind 1 and stores the tint
 * there.
 */
class ButtonContentLambda private constructor(
    val kind: Int,
    val primary: Int,
    val secondary: Int,
    val payload: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /** Height limits for a text field of [minLines]..[maxLines] lines. */
    constructor(minLines: Int, maxLines: Int, style: TextStyle2) : this(0, minLines, maxLines, style)

    /** Button content with an icon and a label. */
    constructor(iconRes: Int, tint: ColorUtils?, textRes: Int) : this(1, iconRes, textRes, tint)

    /**
     * p1 is the incoming modifier for kind 0 or the row scope otherwise, p2 is the composer and p3
     * the changed-flags integer; kind 0 returns a Modifier2 and every other kind returns Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Starts as the empty companion modifier, and kind 0 returns it unchanged when neither
        // height bound applies.
        var base: Modifier2 = ModifierCompanion.instance
        when (kind) {
            0 -> {
                p1 as Modifier2
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val impl = composer as ComposerImpl
                // Both branches of the following if call endReplaceableGroup, so this group is
                // closed whether or not any heights are measured.
                impl.startReplaceableGroup(408240218)
                TextFieldHelpers.checkLines(primary, secondary)
                // A minimum of 1 line together with a maximum of Integer.MAX_VALUE means no bound
                // at all, so nothing is measured or remembered.
                if (primary == 1 && secondary == Integer.MAX_VALUE) {
                    impl.endReplaceableGroup(false)
                } else {
                    val contextHolder = impl.consume(LocalContextHolder.density) as Density
                    val cacheKey = impl.consume(LocalContextHolder.fontResolver) as CacheKey
                    val layoutDirection = impl.consume(LocalContextHolder.layoutDirection) as LayoutDirection
                    val textStyle = payload as TextStyle2
                    // `or` evaluates both changed() calls on every pass, so each input is compared
                    // even when the first one already reports a change.
                    val styleChanged = impl.changed(textStyle) or impl.changed(layoutDirection)
                    var resolved = impl.rememberedValue()
                    val emptyMarker = ComposerEmpty.marker
                    // The slot still holds ComposerEmpty.marker on first composition, so the
                    // defaults are also resolved then even if nothing reported a change.
                    if (styleChanged || resolved === emptyMarker) {
                        resolved = RouteFactory.resolveDefaults(textStyle, layoutDirection)
                        impl.updateRememberedValue(resolved)
                    }
                    val dir4 = resolved as TextStyle2

                    // dir4 comes from the slot above, so a newly resolved style also forces the
                    // font to be resolved again.
                    val fontChanged = impl.changed(cacheKey) or impl.changed(dir4)
                    var style = impl.rememberedValue()
                    if (fontChanged || style === emptyMarker) {
                        val plainStyle = dir4.spanStyle
                        val family = plainStyle.fontFamily
                        // A missing weight falls back to ColorModifier.Default, a missing style to
                        // 0 and a missing synthesis to 1 before the font is resolved.
                        val weight = plainStyle.fontWeight ?: ColorModifier.Default
                        val fontStyle = plainStyle.fontStyle
                        val fontStyleValue = if (fontStyle != null) fontStyle.value else 0
                        val synthesis = plainStyle.fontSynthesis
                        val synthesisValue = if (synthesis != null) synthesis.value else 1
                        style = (cacheKey as CacheKeyImpl).resolve(family, weight, fontStyleValue, synthesisValue)
                        impl.updateRememberedValue(style)
                    }
                    // The font is kept as a State, and its current value is passed to changed()
                    // before each measurement, so a new value forces both heights to be measured
                    // again.
                    val handle = style as State<*>

                    // Height of a single line
                    val loadedFont = handle.value
                    val inputsChanged = impl.changed(contextHolder) or impl.changed(cacheKey) or
                        impl.changed(textStyle) or impl.changed(layoutDirection)
                    val singleChanged = impl.changed(loadedFont) or inputsChanged
                    var first = impl.rememberedValue()
                    if (singleChanged || first === emptyMarker) {
                        // Only the low 32 bits of the packed measurement are kept, as the height
                        // of one line of the sample text.
                        first = (TextHeightMeasure.measure(dir4, contextHolder, cacheKey, TextHeightMeasure.sampleText, 1) and 0xFFFFFFFFL).toInt()
                        impl.updateRememberedValue(first)
                    }
                    val normal = (first as Number).toInt()

                    // Height of two lines
                    val loadedFontAgain = handle.value
                    val densityChanged = impl.changed(contextHolder) or impl.changed(cacheKey)
                    val doubleChanged = impl.changed(textStyle) or densityChanged or
                        impl.changed(layoutDirection) or impl.changed(loadedFontAgain)
                    var seeded = impl.rememberedValue()
                    if (doubleChanged || seeded === emptyMarker) {
                        val sample = TextHeightMeasure.sampleText
                        // Measures two copies of the same sample joined by a newline, again
                        // keeping only the low 32 bits.
                        seeded = (TextHeightMeasure.measure(dir4, contextHolder, cacheKey, sample + "\n" + sample, 2) and 0xFFFFFFFFL).toInt()
                        impl.updateRememberedValue(seeded)
                    }

                    // For example, a two-line height of 40 and a one-line height of 22 give y =
                    // 18.
                    val y = (seeded as Number).toInt() - normal
                    // With normal 22 and y 18, minLines 3 gives 2 * 18 + 22 = 58; minLines 1 gives
                    // no lower bound, and the same rule uses maxLines for the upper bound.
                    val diff: Int? = if (primary == 1) null else (primary - 1) * y + normal
                    val gap: Int? = if (secondary == Integer.MAX_VALUE) null else (secondary - 1) * y + normal
                    // Both heights are converted with toDp, and an absent bound is passed on as
                    // Float.NaN.
                    val minH = if (diff != null) contextHolder.toDp(diff) else Float.NaN
                    val minV = if (gap != null) contextHolder.toDp(gap) else Float.NaN

                    base = androidx.compose.foundation.layout.e_2.f(base, minH, minV)
                    impl.endReplaceableGroup(false)
                }
                return base
            }
            else -> {
                val rowScope = p1 as RowLayouts
                val composer = p2 as Composer
                val bits = (p3 as Number).toInt()
                // The branch skips only when bit 16 of the flags is set, bits 64 and 1 are clear
                // and the composer reports that it is skipping; otherwise the content is emitted.
                if ((bits and 0x51) == 16 && (composer as ComposerImpl).skipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // For kind 1, primary holds the icon resource and secondary holds the label's
                    // string resource.
                    val painterRes = PainterResources.painterResource(primary, composer, 0)
                    val m = androidx.compose.foundation.layout.e_2.o(base, 20)

                    val providedTint = payload as ColorUtils?
                    val s1 = composer as ComposerImpl
                    // With a null tint, the icon takes its color from localContentColor, and that
                    // conditional read sits inside its own replaceable group.
                    s1.startReplaceableGroup(1012465736)
                    val resolvedTint = if (providedTint == null) (s1.consume(DimensionLocals.localContentColor) as ColorUtils).value else providedTint.value
                    s1.endReplaceableGroup(false)

                    // The icon is given no content description, the modifier m and the resolved
                    // tint color.
                    IconHelper.icon(painterRes, null, m, resolvedTint, s1, 440, 0)
                    androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.s(base, 8), s1)

                    // The label text is read from the secondary string resource and sized between
                    // 12 and 17 sp, using ColorModifier.ButtonLabel.
                    AutoSizeText.show(
                        TextUtils2.stringResource(secondary, s1),
                        FontSizeRange(
                            Dimensions.sp(12),
                            Dimensions.sp(17),
                        ),
                        null,
                        0L,
                        null,
                        ColorModifier.ButtonLabel,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        false,
                        null,
                        s1,
                        196656,
                        3120,
                        251868,
                    )
                }
                // The button branch produces no value, so it returns Unit.
                return Unit
            }
        }
    }
}
