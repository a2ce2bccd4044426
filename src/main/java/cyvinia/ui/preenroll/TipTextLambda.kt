package cyvinia.ui.preenroll

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Emits two Text items with no layout of its own, so the caller's container places them; both read
 * their strings from PopupType.Hector1.
 */
val TipTextLambda: @Composable () -> Unit = {
    val tip = PopupType.Hector1
    Text(
        text = stringResource(tip.titleRes),
        fontSize = 12.sp,
        letterSpacing = 0.25.em,
        style = MaterialTheme.typography.bodySmall
    )
    Text(
        text = stringResource(tip.subtitleRes),
        fontWeight = FontWeight.SemiBold,
        letterSpacing = (-0.24).em,
        lineHeight = 21.sp,
        style = MaterialTheme.typography.bodyMedium
    )
}
