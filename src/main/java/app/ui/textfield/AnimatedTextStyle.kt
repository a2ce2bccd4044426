/*
 * Builds a text style part way between two styles and renders the content slot with it through
 * CalendarRepository.renderContainer. Every span and paragraph attribute of startStyle and
 * endStyle is blended at fraction. Numeric attributes such as weight, baseline shift, transform,
 * indent and shadow are interpolated, while the other attributes go through
 * StyleLerp.lerpDiscrete. When useAnimatedColor is set, the blended style is then copied with the
 * colour from animatedColorState. The composer calls invoke with itself and an integer of changed
 * flags.
 */
package app.ui.textfield

import app.animation.AnimatedValueState
import app.colors.ColorMath
import app.drawing.DrawStyleSpec
import app.errors.UnmatchedBranchException
import app.font.FontFamilySpec
import app.font.FontStyleValue
import app.font.FontSynthesisValue
import app.font.FontWeightValue
import app.graphics.BrushBase
import app.graphics.ColorValue
import app.graphics.ShaderBasedBrush
import app.graphics.ShadowSpec
import app.graphics.SolidBrush
import app.intl.Locales
import app.ranges.RangeUtils
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.State
import app.text.EmojiMatch
import app.text.ParagraphAttributes
import app.text.ParagraphDefaults
import app.text.PlatformParagraphAttributes
import app.text.PlatformSpanAttributes
import app.text.SpanAttributes
import app.text.StyleLerp
import app.text.TextStyle2
import app.textstyle.AlignValue
import app.textstyle.BaselineOffset
import app.textstyle.BrushForeground
import app.textstyle.ColorForeground
import app.textstyle.Decoration
import app.textstyle.DirectionValue
import app.textstyle.ForegroundStyle
import app.textstyle.GeometricTransform
import app.textstyle.HyphensValue
import app.textstyle.Indent
import app.textstyle.LineBreakValue
import app.textstyle.LineHeightMode
import app.textstyle.TextMotionMode
import app.textstyle.UnspecifiedForeground
import app.util.Interpolation
import kotlin.jvm.functions.Function2

/** Renders [content] with a style interpolated between [startStyle] and [endStyle] at [fraction]. */
class AnimatedTextStyle(
    val startStyle: TextStyle2,
    val endStyle: TextStyle2,
    val fraction: Float,
    colorState: AnimatedValueState,
    val content: Function2<*, *, *>,
    val useAnimatedColor: Boolean,
    animatedColorState: AnimatedValueState
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Its value is cast to ColorValue and passed as the first argument of renderContainer on every
     * call that is not skipped.
     */
    val colorState: State<*> = colorState
    /**
     * Read only when useAnimatedColor is true; its ColorValue then goes into TextStyle2.copyWith
     * on top of the blended style.
     */
    val animatedColorState: State<*> = animatedColorState

    /**
     * When the low two bits of the flags argument equal 2 and the composer can skip, the whole
     * group is skipped. Otherwise the full style is rebuilt from both ends on each call.
     */
    override fun invoke(o1: Any?, o2: Any?) {
        val o_ = o1 as Composer
        if ((( o2 as Number).toInt() and 3) == 2 && (o_ as ComposerImpl).canSkip()) {
            (o_ as ComposerImpl).skipToGroupEnd()
        } else {
            val c  = TextStyle2.defaultStyle
            val s0 = this.startStyle
            val t0 = s0.spanStyle
            val s1 = this.endStyle
            val t1 = s1.spanStyle
            val d  = StyleLerp.defaultForeground

            // The colour branch depends on the two foreground kinds: two non-brush foregrounds
            // blend colours, two brush foregrounds blend brush and alpha separately, and a mix of
            // the two goes through lerpDiscrete.
            val startColor = t0.foreground
            val endColor = t1.foreground
            val startIsBrush = startColor is BrushForeground
            // Starts unspecified, so a blended colour equal to the marker, or a null brush result,
            // leaves the foreground unspecified instead of wrapping the marker in ColorForeground.
            var color: ForegroundStyle? = UnspecifiedForeground.instance
            val f  = this.fraction
            // 16L marks an unspecified colour
            if (!startIsBrush && endColor !is BrushForeground) {
                val lerped = androidx.compose.ui.graphics.a_2.r(f, startColor.color(), endColor.color())
                if (lerped != 16L) {
                    color = ColorForeground(lerped)
                }
            } else if (startIsBrush && endColor is BrushForeground) {
                // The brush objects go through lerpDiscrete, while the alpha values are
                // interpolated separately and applied below.
                val sb = StyleLerp.lerpDiscrete(f, (startColor as BrushForeground).brush, endColor.brush) as BrushBase?
                val sa = Interpolation.lerp(startColor.alpha(), endColor.alpha(), f)
                if (sb != null) {
                    // A solid brush is turned into a plain ColorForeground, with the blended alpha
                    // applied to its colour through ColorMath.scaleAlpha.
                    if (sb is SolidBrush) {
                        val x = ColorMath.scaleAlpha(sa, sb.color)
                        if (x != 16L) {
                            color = ColorForeground(x)
                        }
                    } else {
                        // A brush that is neither solid nor shader-based ends the call with
                        // UnmatchedBranchException.
                        if (sb !is ShaderBasedBrush) throw UnmatchedBranchException(0)
                        color = BrushForeground(sb, sa)
                    }
                }
            } else {
                // One brush and one plain colour cannot be blended numerically, so the whole
                // foreground object is passed to lerpDiscrete.
                color = StyleLerp.lerpDiscrete(f, startColor, endColor) as ForegroundStyle?
            }
            val fontFamily = StyleLerp.lerpDiscrete(f, t0.fontFamily, t1.fontFamily) as FontFamilySpec?
            val fontSize = StyleLerp.lerpTextUnit(f, t0.fontSize, t1.fontSize)
            // A missing weight counts as FontWeightValue.normal on that side, so the numeric blend
            // always has two ends.
            val startWeight = t0.fontWeight ?: FontWeightValue.normal
            val endWeight = t1.fontWeight ?: FontWeightValue.normal
            // The blended weight is clamped to 1..1000. For example, weights 400 and 700 at
            // fraction 0.5 give 550, which passes the clamp unchanged.
            val weight = RangeUtils.clamp(Interpolation.lerpInt(f, startWeight.weight, endWeight.weight), 1, 1000)
            val fontWeight = FontWeightValue(weight)
            val fontStyle = StyleLerp.lerpDiscrete(f, t0.fontStyle, t1.fontStyle) as FontStyleValue?
            val fontSynthesis = StyleLerp.lerpDiscrete(f, t0.fontSynthesis, t1.fontSynthesis) as FontSynthesisValue?
            val fontFeatureSettings = StyleLerp.lerpDiscrete(f, t0.fontFeatureSettings, t1.fontFeatureSettings) as String?
            val letterSpacing = StyleLerp.lerpTextUnit(f, t0.letterSpacing, t1.letterSpacing)
            // A missing shift counts as multiplier 0, so the result is always wrapped in a
            // BaselineOffset and never null. For example, none and 0.5 at fraction 0.5 give 0.25.
            val baselineShift = Interpolation.lerp(
                t0.baselineShift?.multiplier ?: 0f,
                t1.baselineShift?.multiplier ?: 0f,
                f
            )
            // A missing transform counts as GeometricTransform.none, and scaleX and skewX are
            // blended separately into a new transform.
            val v = t0.geometricTransform ?: GeometricTransform.none
            val v0 = t1.geometricTransform ?: GeometricTransform.none
            val textGeometricTransform = GeometricTransform(
                Interpolation.lerp(v.scaleX, v0.scaleX, f),
                Interpolation.lerp(v.skewX, v0.skewX, f)
            )
            val localeList = StyleLerp.lerpDiscrete(f, t0.localeList, t1.localeList) as Locales?
            val background = androidx.compose.ui.graphics.a_2.r(f, t0.background, t1.background)
            val decoration = StyleLerp.lerpDiscrete(f, t0.decoration, t1.decoration) as Decoration?
            val startShadow = t0.shadow ?: ShadowSpec()
            val endShadow = t1.shadow ?: ShadowSpec()
            val d3 = ShadowSpec.none
            val shadowColor = androidx.compose.ui.graphics.a_2.r(f, startShadow.color, endShadow.color)
            // the offset packs x in the high and y in the low 32 bits
            val b = startShadow.offset
            val b1 = endShadow.offset
            // Each half is read back as a float, blended, and repacked below. For example, x
            // offsets of 0f and 10f at fraction 0.5 give 5f.
            val offsetX = Interpolation.lerp(Float.fromBits((b shr 32).toInt()), Float.fromBits((b1 shr 32).toInt()), f)
            val offsetY = Interpolation.lerp(
                Float.fromBits((b and 0xffffffffL).toInt()),
                Float.fromBits((b1 and 0xffffffffL).toInt()),
                f
            )
            // The low half is masked to 32 bits before the or, so a negative y cannot sign-extend
            // over the x bits.
            val offset = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)
            val blurRadius = Interpolation.lerp(startShadow.blurRadius, endShadow.blurRadius, f)
            val shadow = ShadowSpec(shadowColor, offset, blurRadius)
            val o3 = t0.platformStyle
            // The result is null only when neither side has a platform style. Otherwise the start
            // side's style is used, or the defaults when only the end side has one.
            val platformSpanStyle =
                if (o3 == null && t1.platformStyle == null) null else o3 ?: PlatformSpanAttributes.defaults
            val drawStyle = StyleLerp.lerpDiscrete(f, t0.drawStyle, t1.drawStyle) as DrawStyleSpec?
            val spanStyle = SpanAttributes(
                color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
                letterSpacing, BaselineOffset(baselineShift), textGeometricTransform, localeList, background,
                decoration, shadow, platformSpanStyle, drawStyle
            )

            val b2 = ParagraphDefaults.value
            val p0 = s0.paragraphStyle
            val p1 = s1.paragraphStyle
            // Paragraph values are wrapped in AlignValue, DirectionValue, LineBreakValue and
            // HyphensValue so they can go through lerpDiscrete, then unwrapped via value.
            val textAlign = (StyleLerp.lerpDiscrete(f, AlignValue(p0.textAlign), AlignValue(p1.textAlign)) as AlignValue).value
            val textDirection =
                (StyleLerp.lerpDiscrete(f, DirectionValue(p0.textDirection), DirectionValue(p1.textDirection)) as DirectionValue).value
            val lineHeight = StyleLerp.lerpTextUnit(f, p0.lineHeight, p1.lineHeight)
            // A missing indent counts as Indent.none, and the first-line and rest-line amounts are
            // blended separately.
            val startIndent = p0.textIndent ?: Indent.none
            val endIndent = p1.textIndent ?: Indent.none
            val c7 = Indent.none
            val firstLine = StyleLerp.lerpTextUnit(f, startIndent.firstLine, endIndent.firstLine)
            val restLine = StyleLerp.lerpTextUnit(f, startIndent.restLine, endIndent.restLine)
            val textIndent = Indent(firstLine, restLine)
            // The paragraph platform style stays null only when both sides lack one. A missing
            // side is replaced with PlatformParagraphAttributes.defaults before the two are
            // compared.
            var startPlatform = p0.platformStyle
            var endPlatform = p1.platformStyle
            if (startPlatform == null && endPlatform == null) {
                startPlatform = null
            } else {
                val defaults = PlatformParagraphAttributes.defaults
                if (startPlatform == null) {
                    startPlatform = defaults
                }
                if (endPlatform == null) {
                    endPlatform = defaults
                }
                val startPadding = startPlatform.includeFontPadding
                val endPadding = endPlatform.includeFontPadding
                // A new PlatformParagraphAttributes is built only when includeFontPadding differs.
                // When both sides agree, the start object is kept unchanged, emojiMatch included.
                if (startPadding != endPadding) {
                    val emojiMatch = (StyleLerp.lerpDiscrete(
                        f,
                        EmojiMatch(startPlatform.emojiMatch),
                        EmojiMatch(endPlatform.emojiMatch)
                    ) as EmojiMatch).value
                    val includeFontPadding = StyleLerp.lerpDiscrete(f, startPadding, endPadding) as Boolean
                    startPlatform = PlatformParagraphAttributes(emojiMatch, includeFontPadding)
                }
            }
            val lineHeightStyle = StyleLerp.lerpDiscrete(f, p0.lineHeightStyle, p1.lineHeightStyle) as LineHeightMode?
            val lineBreak = (StyleLerp.lerpDiscrete(f, LineBreakValue(p0.lineBreak), LineBreakValue(p1.lineBreak)) as LineBreakValue).value
            val hyphens = (StyleLerp.lerpDiscrete(f, HyphensValue(p0.hyphens), HyphensValue(p1.hyphens)) as HyphensValue).value
            val textMotion = StyleLerp.lerpDiscrete(f, p0.textMotion, p1.textMotion) as TextMotionMode?
            val paragraphStyle = ParagraphAttributes(
                textAlign, textDirection, lineHeight, textIndent, startPlatform, lineHeightStyle, lineBreak, hyphens, textMotion
            )
            val lerpedStyle = TextStyle2(spanStyle, paragraphStyle)
            val style = if (this.useAnimatedColor)
                TextStyle2.copyWith(
                    0, 16777214, (animatedColorState.value as ColorValue).value, 0L, 0L, 0L, null, lerpedStyle, null, null, null
                )
            else lerpedStyle
            // The colour from colorState, the chosen style and the content slot are passed on with
            // a flags value of 0.
            CalendarRepository.renderContainer((colorState.value as ColorValue).value, style, this.content, o_, 0)
        }
    }
}
