/*
 * Supplies the tap-to-retry label, in normal weight and the theme's labelLarge style, as a
 * RowScope extension composable. It can only be called where a RowScope receiver is in scope.
 */
package app.expert.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import cyvinia.menstruationtracker.fertilityapp.R

object RetryButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.common_tap_to_retry),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
