/*
 * Draws the inner content of a button for one of several layouts chosen by type, with label as the
 * text. The entry point is invoke. Types 5 and 6 are handled there because their first argument is
 * a BoxWithConstraintsScope or a Modifier2. Every other type casts that argument to RowLayouts and
 * goes on to buttonContent. Each branch first tests the changed flags and the composer's
 * isSkipping, and skips to the group end when both allow it. Otherwise it emits its image, icon,
 * spacer, text or animated content host through the composer.
 */
package app.ui.button

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.e_2
import animation.AnimationSpecFactory
import app.calendar.draw.Dimensions
import cyvinia.menstruationtracker.fertilityapp.R
import font.ColorModifier
import app.function.Function3
import kotlin.jvm.internal.Lambda
import modifier.Modifier2
import modifier.ModifierCompanion
import app.payment.SubscriptionStyles
import paymentui.PaymentUiLambdas
import app.paywall.ContentTransitionSpecs
import paywall.PaywallLambdas
import resources.PainterResources
import runtime.Composer
import runtime.ComposerImpl
import app.screen.RowLayouts
import style.TextStyle2
import app.ui.IconHelper
import app.ui.LocalTypography
import app.ui.TextComposable
import ui.Typography
import app.util3.AppHelpers
import util.ContentHosts

/**
 * Содержимое кнопок. Вид содержимого выбирается по `type`:
 *  0 → изображение ic_on_btn_apple + отступ + текст
 *  1 → иконка ic_mail_outlined + отступ + текст
 *  2 → изображение (ресурс 2131231020) + отступ + текст
 *  3 → текст стилем из типографики с изменённым начертанием
 *  4 → текст на всю ширину стилем из типографики
 *  5 → текст внутри BoxWithConstraints
 *  6 → текст на всю ширину по переданному модификатору
 *  7, 8, 9 → содержимое основной кнопки через ContentHosts.AnimatedContentHost
 *  10, 11, 12 → простой текст
 *  иначе → текст 14sp с высотой строки 20sp
 *
 * `label` — текст кнопки.
 */
class ButtonContentLambda(
    @JvmField val label: String,
    @JvmField val type: Int
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Reached through invoke for every type except 5 and 6. The when here lists neither 5 nor 6,
     * so a direct call with either of them falls into the else branch.
     */
    fun buttonContent(scope: RowLayouts, composer: Composer, changed: Int) {
        // Every modifier in these branches is derived from this shared ModifierCompanion.instance
        // and never from a caller-supplied one.
        val modifier = ModifierCompanion.instance
        when (type) {
            0 -> {
                // пропуск рекомпозиции, если входные данные не изменились
                if ((changed and 0x51) == 16) {
                    // The cast assumes the composer is a ComposerImpl; any other Composer throws
                    // ClassCastException here.
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        // The return right after skipToGroupEnd keeps the rest of the branch from
                        // emitting in the same pass.
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Image, then a spacer built from e_2.s with 6, then the label. Types 0, 1 and 2
                // share this image-spacer-text order and the size 30 from e_2.o. They differ only
                // in the drawable and in calling IconImage or Icon.
                AppHelpers.IconImage(
                    PainterResources.painter(R.drawable.ic_on_btn_apple, composer, 0),
                    e_2.o(modifier, 30), null, composer, 56, 4
                )
                a_2.f(e_2.s(modifier, 6), composer)
                TextComposable.Text(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
                    composer, 0, 3072, 122878
                )
            }
            1 -> {
                // This is the same skip check as in type 0. Every branch repeats it before
                // emitting anything, so a new branch needs its own copy.
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Unlike types 0 and 2, this branch uses IconHelper.Icon. Its argument order puts
                // null before the modifier, and its trailing flags are 440 and 8 rather than 56
                // and 4.
                IconHelper.Icon(
                    PainterResources.painter(R.drawable.ic_mail_outlined, composer, 0),
                    null, e_2.o(modifier, 30), 0L, composer, 440, 8
                )
                a_2.f(e_2.s(modifier, 6), composer)
                TextComposable.Text(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
                    composer, 0, 3072, 122878
                )
            }
            2 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Loads the drawable by a raw numeric resource id instead of an R.drawable name.
                // The image size and the spacer match type 0.
                AppHelpers.IconImage(
                    PainterResources.painter(2131231020, composer, 0),
                    e_2.o(modifier, 30), null, composer, 56, 4
                )
                a_2.f(e_2.s(modifier, 6), composer)
                TextComposable.Text(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
                    composer, 0, 3072, 122878
                )
            }
            3 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val local = LocalTypography.local
                // Starts from the textStyle of the Typography value that the composer returns for
                // LocalTypography. ColorModifier.buttonText is passed into TextStyle2.copyWith,
                // and the other arguments go in as they stand.
                val style = TextStyle2.copyWith(
                    0, 16777211, 0L, 0L, 0L, 0L, null,
                    ((composer as ComposerImpl).consume(local) as Typography).textStyle,
                    null, ColorModifier.buttonText, null
                )
                // Passes 2 where types 0, 1, 2 and 12 pass 0, and supplies the derived style in
                // place of null.
                TextComposable.Text(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style,
                    composer, 0, 3120, 55294
                )
            }
            4 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Applies e_2.d with 1.0f to the shared modifier. Type 6 makes the same call on
                // the modifier it receives instead.
                val fillModifier = e_2.d(modifier, 1.0f)
                val local = LocalTypography.local
                val style = ((composer as ComposerImpl).consume(local) as Typography).textStyle
                // A new AnimationSpecFactory(5) is created on each run of this branch and passed
                // alongside the label.
                val animSpec = AnimationSpecFactory(5)
                TextComposable.Text(
                    label, fillModifier, 0L, 0L, null, null, null, 0L, null, animSpec, 0L, 2, false, 1, 0, null, style,
                    composer, 48, 3120, 54780
                )
            }
            7 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Types 7, 8 and 9 differ only in the content lambda they hand to the host. Type 7
                // also passes ContentTransitionSpecs.spec where 8 and 9 pass null, and its
                // trailing flags are 1597824 and 42 instead of 1597440 and 46.
                val spec = ContentTransitionSpecs.spec
                val content = PaywallLambdas.content
                ContentHosts.AnimatedContentHost(label, null, spec, null, "", null, content, composer, 1597824, 42)
            }
            8 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val content = SubscriptionStyles.badgeStyle
                ContentHosts.AnimatedContentHost(label, null, null, null, "", null, content, composer, 1597440, 46)
            }
            9 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val content = PaymentUiLambdas.content
                ContentHosts.AnimatedContentHost(label, null, null, null, "", null, content, composer, 1597440, 46)
            }
            10 -> {
                // Types 10 and 11 emit identical Text calls. Type 12 matches the text call of
                // types 0 to 2 instead.
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                TextComposable.Text(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                    composer, 0, 3120, 120830
                )
            }
            11 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                TextComposable.Text(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                    composer, 0, 3120, 120830
                )
            }
            12 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                TextComposable.Text(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
                    composer, 0, 3072, 122878
                )
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Any type outside 0 to 12 lands here, and so do 5 and 6 when buttonContent is
                // called directly. It draws the label at 14 sp with a 20 sp line height and
                // ColorModifier.linkText.
                val fontWeight = ColorModifier.linkText
                val fontSize = Dimensions.sp(14)
                val lineHeight = Dimensions.sp(20)
                TextComposable.Text(
                    label, null, 0L, fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 2, false, 1, 0,
                    null, null, composer, 199680, 3126, 119766
                )
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Dispatches on type before any cast, because types 5 and 6 expect a different first
        // argument than the row-based branches. Casting p1 to RowLayouts first would throw for
        // them.
        when (type) {
            5 -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // пропуск рекомпозиции, если входные данные не изменились
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // Trace: changed 16 with an unchanged scope gives dirty 18, and 18 and 0x5b = 18,
                // so the branch may skip. With a changed scope, dirty is 20, and 20 and 0x5b = 16,
                // so the text is drawn. Changed 0 gives dirty 2 and never skips.
                if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Width comes from e_2.w with true and 1, and e_2.m receives scope.c() plus
                    // 24. The size therefore grows with whatever scope.c() returns.
                    val sizeModifier = e_2.m(e_2.w(ModifierCompanion.instance, true, 1), scope.c() + 24)
                    // Uses 12 sp text with an 18 sp line height and ColorModifier.captionText,
                    // smaller than the else branch's 14 and 20.
                    val fontSize = Dimensions.sp(12)
                    val lineHeight = Dimensions.sp(18)
                    val fontWeight = ColorModifier.captionText
                    val animSpec = AnimationSpecFactory(3)
                    TextComposable.Text(
                        label, sizeModifier, 0L, fontSize, null, fontWeight, null, 0L, null, animSpec, lineHeight, 2,
                        false, 1, 0, null, null, composer, 199680, 3126, 119252
                    )
                }
            }
            6 -> {
                val modifier = p1 as Modifier2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Follows the same dirty rule as type 5, but tests the received modifier. A
                // modifier the composer reports as changed forces the text to redraw.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(modifier)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val local = LocalTypography.local
                    val style = ((composer as ComposerImpl).consume(local) as Typography).textStyle
                    // The fill with 1.0f is chained onto the caller's modifier, so whatever the
                    // caller already set on it stays in effect.
                    val sized = e_2.d(modifier, 1.0f)
                    TextComposable.Text(
                        label, sized, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65532
                    )
                }
            }
            else -> buttonContent(p1 as RowLayouts, p2 as Composer, (p3 as Number).toInt())
        }
    }
}
