/*
 * Lays out a dialog's title with an optional subtitle, both inside one 16dp horizontal inset.
 */
package app.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** Title of a full-screen dialog, with an optional line under it. */
@Composable
fun DialogHeader(title: String, subtitle: String?) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        // A null subtitle adds no second Text and no gap; an empty string still adds one with its
        // 8dp top padding.
        if (subtitle != null) {
            Text(subtitle, Modifier.padding(top = 8.dp), color = AppColors.secondaryText, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
