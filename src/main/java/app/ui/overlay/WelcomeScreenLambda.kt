/*
 * Renders one of two pieces of welcome-screen UI as a Compose function object, chosen by the
 * constructor that built it. invoke forwards to render, which dispatches on mode. Each branch runs
 * the Compose skip check first, then casts the untyped callback and action fields back to what its
 * constructor stored. Mode 0 stacks a cropped background, a weighted title column, a bottom button
 * column and a crossfade on the loading flag in one Box. Mode 2 shows a spacer, a check icon or a
 * clickable close icon, based on the field text and valid.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.overlay

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.compose.util.content
import app.ui.DrawableIcon
import app.ui.components.ActionButton
import app.ui.components.PrimaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import kotlin.jvm.internal.Lambda
import app.picker.autoSizeText
import app.picker.FontSizeRange
import app.ui.AppColors

/**
 * Composable lambdas of the welcome screen, selected by [mode]:
 * 0 — background image with the title, the subtitle and the sign-in buttons,
 * any other — trailing icon of the e-mail field.
 * (Mode 1, the scrollable column with the sign-in actions, stands in WelcomeScreenLambdaMerged.kt.)
 */
class WelcomeScreenLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Which constructor ran sets mode: 0 or 2. The callback and action fields hold different
     * types in each mode, so each render method's casts only hold for its own mode.
     */
    val mode: Int
    /**
     * Mode 2 keeps the field's TextFieldValue here, read only for its text length; mode 0 keeps
     * onExistingClick.
     */
    val callback: Any?
    val valid: Boolean
    /**
     * Mode 2 keeps onClear here, wired to the close icon's click; mode 0 keeps onContinueClick.
     */
    val action: Any?

    constructor(value: TextFieldValue, valid: Boolean, onClear: Function0<Unit>) : super(2) {
        // In this mode valid selects between the check icon and the clickable close icon once the
        // text is not empty.
        mode = 2
        callback = value
        this.valid = valid
        action = onClear
    }

    /**
     * Mode 0: action holds onContinueClick and callback holds onExistingClick, which is the
     * reverse of the parameter order; renderWelcomeContent casts them back in that pairing.
     * valid is the loading flag: while it is set, the loading scrim covers the screen.
     */
    constructor(onContinueClick: Function0<Unit>, onExistingClick: Function0<Unit>, valid: Boolean) : super(2) {
        mode = 0
        this.valid = valid
        action = onContinueClick
        callback = onExistingClick
    }

    /**
     * Only 0 and 2 are ever set, so the else branch is the mode-2 path.
     */
    fun render(composer: Composer, changed: Int) {
        when (mode) {
            0 -> renderWelcomeContent(composer, changed)
            else -> renderEmailStatusIcon(composer, changed)
        }
    }

    private fun renderWelcomeContent(composer: Composer, changed: Int) {
        // Masking the changed bits with 0xb and getting 2 means Compose reports no parameter
        // change. If the composer is also skipping, the previous output is reused and nothing
        // below runs. Any other masked value, such as 0 or 3, redraws.
        if ((changed and 0xb) == 2) {
            val skipping = composer
            if (skipping.skipping) {
                skipping.skipToGroupEnd()
                return
            }
        }
        val modifier = Modifier
        val horizontalAlignment = Alignment.CenterHorizontally
        val fillMaxSize = Modifier.fillMaxSize()
        // These unchecked casts are what the file-level UNCHECKED_CAST suppression covers.
        val onContinueClick = action as Function0<Unit>
        val onExistingClick = callback as Function0<Unit>
        composer.content {
            Box(fillMaxSize) {
                val boxScope = this
                val background = painterResource(2131231186)
                val contentScale = ContentScale.Crop
                val alignment = Alignment.BottomCenter
                // ContentScale.Crop scales the background to cover the full box and cuts off
                // whatever overflows.
                Image(background, null, with(boxScope) { modifier.align(alignment) }.then(fillMaxSize), contentScale = contentScale)

                // Title and subtitle column
                val padding = 20f
                // The same 20 dp serves as the gap between title and subtitle and as the column's
                // side inset.
                val spacing = Arrangement.spacedBy(padding.dp)
                val columnModifier = modifier.padding(horizontal = padding.dp)
                Column(columnModifier, spacing, horizontalAlignment) {
                    // The two weighted spacers split the leftover height 1:2: with 900 dp to
                    // spare, 300 dp sit above the texts and 600 dp below, keeping them in the
                    // upper part of the screen.
                    Spacer(modifier.weight(0.3f, true))
                    val title = stringResource(R.string.ob_sign_in_title)
                    val titleStyle = MaterialTheme.typography.displayLarge
                    val lineHeight = 70.sp
                    val fontWeight = FontWeight.Bold
                    val titleSpacing = 0.004.em
                    val textColor = AppColors.textPrimary
                    val titleWidth = modifier.fillMaxWidth(1.0f)
                    // The title gets a 54 to 60 sp range with a fixed 70 sp line height, which
                    // stays at least 10 sp above the largest size.
                    autoSizeText(
                        title,
                        FontSizeRange(54.sp, 60.sp),
                        titleWidth,
                        textColor,
                        null,
                        fontWeight,
                        null,
                        titleSpacing,
                        null,
                        TextAlign.Center,
                        lineHeight,
                        androidx.compose.ui.text.style.TextOverflow.Clip,
                        false,
                        0,
                        0,
                        titleStyle,
                        true,
                        null,
                        currentComposer,
                        12783024,
                        1572870,
                        162128,
                    )
                    val subtitle = stringResource(R.string.ob_sign_in_subtitle)
                    val subtitleStyle = MaterialTheme.typography.titleLarge
                    val subtitleSpacing = 0.005.em
                    // The subtitle reuses the title's colour and bold weight but takes its size
                    // from titleLarge.
                    Text(
                        subtitle,
                        modifier.fillMaxWidth(1.0f),
                        textColor,
                        fontWeight = fontWeight,
                        letterSpacing = subtitleSpacing,
                        textAlign = TextAlign.Center,
                        style = subtitleStyle,
                    )
                    Spacer(modifier.weight(0.6f, true))
                }

                // Buttons column
                val buttonsBase = modifier.navigationBarsPadding()
                val buttonSpacing = 16f
                // The buttons column clears the navigation bar, pads 16 dp and is pinned to the
                // bottom centre. As a later Box child, it draws over the text column where they
                // overlap.
                val buttonsModifier = with(boxScope) { buttonsBase.padding(buttonSpacing.dp).align(alignment) }
                Column(buttonsModifier, Arrangement.spacedBy(buttonSpacing.dp), horizontalAlignment) {
                    ActionButton(onContinueClick, stringResource(R.string.common_continue), modifier.fillMaxWidth(1.0f))
                    val existingWidth = modifier.fillMaxWidth(1.0f)
                    val border = BorderStroke(1.dp, MaterialTheme.colorScheme.secondary)
                    // White container with the primary colour for the label, framed by the 1 dp
                    // secondary border.
                    val colors = ButtonDefaults.buttonColors(Color.White, MaterialTheme.colorScheme.primary)
                    PrimaryTextButton(
                        onExistingClick,
                        stringResource(R.string.ob_sign_in_have_account),
                        existingWidth,
                        colors = colors,
                        border = border,
                    )
                }
                // Crossfade animates between the content for the old and new valid values, each
                // handed to TextDefaults.textStyle. As the Box's last child, it draws above the
                // image and both columns.
                Crossfade(valid, label = "welcome_progress") {
                    TextDefaults.textStyle.invoke(it, currentComposer, 0)
                }
            }
        }
    }

    private fun renderEmailStatusIcon(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val skipping = composer
            if (skipping.skipping) {
                skipping.skipToGroupEnd()
                return
            }
        }
        val modifier = Modifier
        val s = composer
        // Empty text is checked first, so an empty field shows only a blank spacer even when valid
        // is true.
        if ((callback as TextFieldValue).text.length == 0) {
            // Each branch opens a replace group with its own key, so switching branches replaces
            // the previous branch's slots instead of reusing them.
            s.startReplaceGroup(90596033)
            s.content { Spacer(modifier) }
            s.endReplaceGroup()
        } else if (valid) {
            s.startReplaceGroup(90596093)
            s.content { DrawableIcon(R.drawable.ic_valid_email_check) }
            s.endReplaceGroup()
        } else {
            s.startReplaceGroup(90596183)
            s.content {
                val painter = painterResource(R.drawable.ic_close)
                val tint = AppColors.iconError
                Icon(
                    painter,
                    null,
                    modifier.clip(CircleShape).clickable(onClick = action as Function0<Unit>),
                    tint,
                )
            }
            s.endReplaceGroup()
        }
    }

    /**
     * The Compose runtime calls this Function2 entry with the composer and changed bits, which
     * render passes on unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
