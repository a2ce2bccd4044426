/*
 * Holds the text for row buttons: a skip label that resizes to fit, and the gaid dialog's allow
 * and forbid labels.
 */
package onboarding2

import app.picker.FontSizeRange
import app.picker.ComposeComponents.autoSizeText
import cyvinia.menstruationtracker.fertilityapp.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SkipTextButton() {
    // The font size is chosen between 12 and 16 sp so that the label stays on a single line.
    autoSizeText(
        text = stringResource(R.string.common_skip),
        fontSizeRange = FontSizeRange(12.sp, 16.sp),
        maxLines = 1
    )
}

@Composable
fun RowScope.AllowTextButton() {
    // Allow is semi-bold and forbid is normal weight; both wrap to two lines, then end in an
    // ellipsis.
    Text(
        text = stringResource(R.string.ob_gaid_dialog_btn_allow),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

@Composable
fun RowScope.ForbidTextButton() {
    Text(
        text = stringResource(R.string.ob_gaid_dialog_btn_forbid),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}
