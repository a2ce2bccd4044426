/*
 * Builds a tip popup: a rounded card with a thumbnail, a play badge and two text lines, with a
 * pointer icon beneath it. TipDialog scales and fades the card in and out from its bottom centre.
 * Each time visible becomes true, TipDialog launches PulseAnimationCoroutine, which moves the card
 * vertically through a remembered Animatable and then calls the latest onDismiss. The card's
 * content is fixed to PopupType.Hector1.
 */
package cyvinia.ui.preenroll

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.AppColors
import app.ui.DrawableIcon
import cyvinia.menstruationtracker.fertilityapp.R

object TipComponents {
    /**
     * Int arguments are percentages of the shorter side, not dp: on the 64 dp icon, 8 percent
     * gives corners of about 5.1 dp.
     */
    val cardShape = RoundedCornerShape(12)
    val iconShape = RoundedCornerShape(8)
    val dimmedColor = AppColors.PlayBadge.copy(alpha = 0.5f)
    /**
     * Pivot at horizontal centre, bottom edge, so the card grows from and shrinks toward the
     * pointer.
     */
    val scaleOrigin = TransformOrigin(0.5f, 1.0f)
    /**
     * The 500 ms enter transition and the pulse's initial delay share this tween, so the pulse
     * starts as the card finishes appearing.
     */
    val slowTween = tween<Float>(durationMillis = 500)
    val fastTween = tween<Float>(durationMillis = 400)

    @Composable
    fun TipDialog(
        visible: Boolean,
        onClick: () -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The running effect calls the newest onDismiss after recomposition without restarting.
        val lambda = rememberUpdatedState(onDismiss)
        val animatable = remember { Animatable(0f) }

        // Keyed on visible, so each change cancels the running pulse; when false, run returns at
        // once and the offset keeps its last value.
        LaunchedEffect(visible) {
            PulseAnimationCoroutine(visible, animatable, lambda).run()
        }

        // Reading pulse.value during composition recomposes the card each frame; -30f becomes 30
        // dp upward.
        val pulse = animatable.asState()
        AnimatedVisibility(
            visible = visible,
            modifier = modifier,
            enter = scaleIn(animationSpec = slowTween, initialScale = 0.5f, transformOrigin = scaleOrigin) +
                fadeIn(animationSpec = slowTween),
            exit = scaleOut(animationSpec = slowTween, targetScale = 0.5f, transformOrigin = scaleOrigin) +
                fadeOut(animationSpec = slowTween)
        ) {
            // The card follows the pulse animation value
            TipCard(onClick = onClick, modifier = Modifier.offset(y = pulse.value.dp))
        }
    }

    @Composable
    fun PlayIcon(resId: Int) {
        // Clipping before sizing crops both image and badge to the rounded 64 dp box.
        Box(
            modifier = Modifier
                .clip(iconShape)
                .size(64.dp)
        ) {
            // Drawn later, the badge sits on top; 11 dp glyph plus 6.5 dp padding per side makes a
            // 24 dp circle.
            Image(
                painter = painterResource(id = resId),
                contentDescription = null,
                modifier = Modifier.matchParentSize()
            )
            // Small play badge in the corner of the image
            DrawableIcon(
                R.drawable.ic_play_small,
                Modifier
                    .align(Alignment.BottomEnd)
                    .background(dimmedColor, CircleShape)
                    .padding(6.5.dp)
                    .size(11.dp)
            )
        }
    }

    @Composable
    fun TipCard(
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // TipTextLambda also reads Hector1 on its own, so changing the tip means changing both.
        val tip = PopupType.Hector1
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Clip before clickable keeps the ripple inside the rounded shape; padding last keeps
            // the 8 dp inset inside the background.
            Row(
                modifier = Modifier
                    .clip(cardShape)
                    .clickable(onClick = onClick)
                    .background(AppColors.TipBackground)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PlayIcon(tip.imageRes)
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // Text items in TipTextLambda that set no color draw in onPrimary from this
                    // provider.
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colorScheme.onPrimary,
                        content = TipTextLambda
                    )
                }
            }
            // Pointer below the card, drawn in the card's color
            Icon(
                painter = painterResource(R.drawable.ic_tip),
                contentDescription = null,
                tint = AppColors.TipBackground
            )
        }
    }
}
