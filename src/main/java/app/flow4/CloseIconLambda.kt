/*
 * Keeps a single composable lambda that draws the close drawable at 24dp with the theme icon tint
 * and a null content description. Callers reuse it as button content.
 */
package app.flow4

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CloseIconLambda {
    val Instance: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(cyvinia.menstruationtracker.fertilityapp.R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = app.theme.ThemeColors.iconTint
        )
    }
}
