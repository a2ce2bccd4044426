/*
 * Gives dialogs one standard confirm control: a full-width filled button labelled with the done
 * string, in the app's primary colours when enabled and the secondary pair when disabled.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import cyvinia.menstruationtracker.fertilityapp.R

/** The full-width button that confirms a dialog's choice; greyed out while [enabled] is false. */
@Composable
fun ConfirmButton(enabled: Boolean, onClick: () -> Unit) {
    // contentColor comes from buttonTextColor, not from the theme's onPrimary as in ActionButton.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppColors.buttonPrimary,
            contentColor = AppColors.buttonTextColor,
            disabledContainerColor = AppColors.buttonSecondary,
            disabledContentColor = AppColors.buttonSecondaryContent,
        ),
    ) {
        Text(stringResource(R.string.done))
    }
}
