/*
 * Chooses one of three popup bodies from an integer kind and draws it when the instance is invoked
 * like a composable function. Kind 0 draws a promotion with image, title, subtitle and two
 * buttons; kind 1 draws the same promotion inside a rounded card; any other value draws a notice
 * that notifications are disabled. The two callbacks change meaning by kind: for the promotion
 * firstAction is setup and secondAction is later, while for the notice firstAction closes and
 * secondAction enables.
 */
package app.ui.contraceptionpopup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.PrimaryTextButton as PrimaryButton
import app.ui.components.SecondaryTextButton as SecondaryButton
import cyvinia.menstruationtracker.fertilityapp.R
import app.theme.AppColors

/**
 * Kind is fixed at construction, so switching popups needs a new instance; the callbacks are only
 * passed through to the content and never called here.
 */
internal class DradarioPopupContent(
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val kind: Int,
) {
    /**
     * Operator invoke lets a caller write content() inside a composable, which the nested call in
     * the card branch relies on.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            DradarioPromotion -> PromotionPopupContent(
                onSetupClick = firstAction,
                onLaterClick = secondAction,
            )
            // The nested instance always gets kind DradarioPromotion, so the card wraps the
            // promotion exactly once and never recurses further.
            WrapperPreDradarioPromotion -> Card(
                modifier = Modifier.padding(horizontal = 16.dp),
                shape = RoundedCornerShape(32.dp),
            ) {
                DradarioPopupContent(
                    firstAction = firstAction,
                    secondAction = secondAction,
                    kind = DradarioPromotion,
                )()
            }
            else -> NotificationsDisabledContent(
                onCloseClick = firstAction,
                onEnableClick = secondAction,
            )
        }
    }
}

/**
 * The setup button runs both callbacks, while the later button runs only onLaterClick; spacers of
 * 8, 16, 24 and 16 dp separate the stacked items.
 */
@Composable
private fun PromotionPopupContent(
    onSetupClick: () -> Unit,
    onLaterClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Null content description marks the image as decorative, so screen readers skip it.
        Image(
            painter = painterResource(id = 2131231076),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The extra 16 dp of horizontal padding narrows the title, so it wraps earlier than the
        // subtitle, which spans the full width.
        Text(
            text = stringResource(R.string.dradario_promotion_popup_title),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.dradario_promotion_popup_subtitle),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Keyed on both callbacks, so the combined lambda keeps its identity across recompositions
        // and is rebuilt only when either one changes. Setup runs first and later runs second, so
        // a setup tap also performs the later action right after it.
        val onSetupAndLaterClick = remember(onSetupClick, onLaterClick) {
            {
                onSetupClick()
                onLaterClick()
            }
        }
        PrimaryButton(
            onClick = onSetupAndLaterClick,
            text = stringResource(R.string.setup_dradario),
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(16.dp))
        SecondaryButton(
            text = stringResource(R.string.setup_later),
            onClick = onLaterClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Draws a bell badge, title, grey message and enable button in a centred column, with a close
 * button laid over the top-right corner of the surrounding box.
 */
@Composable
private fun NotificationsDisabledContent(
    onCloseClick: () -> Unit,
    onEnableClick: () -> Unit,
) {
    Box(modifier = Modifier.padding(16.dp)) {
        Column(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .size(54.dp)
                    .background(MaterialTheme.colorScheme.primary, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The tint comes from contentColorFor on the primary color, so the bell contrasts
                // with the primary circle behind it.
                Icon(
                    painter = painterResource(R.drawable.ic_bell),
                    contentDescription = null,
                    tint = contentColorFor(MaterialTheme.colorScheme.primary),
                )
            }
            Text(
                text = stringResource(R.string.settings_notifications_disabled_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.settings_notifications_disabled_msg),
                color = AppColors.secondaryText,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            PrimaryButton(
                onClick = onEnableClick,
                text = stringResource(R.string.settings_notifications_enable),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Declared after the column, so it is drawn on top of it. The offset of 8 dp right and 8
        // dp up takes back half of the box's 16 dp padding, leaving the button 8 dp from the outer
        // corner.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 8.dp, y = (-8).dp),
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

/**
 * Values of kind. Only 0 and 1 are named, and any other value falls through to the notifications
 * content.
 */
private const val DradarioPromotion = 0
private const val WrapperPreDradarioPromotion = 1
