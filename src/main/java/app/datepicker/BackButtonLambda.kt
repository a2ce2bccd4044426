/*
 * Supplies a composable lambda that draws a 24dp back-arrow icon tinted with the current app
 * colour scheme's icon colour.
 */
package app.datepicker

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import app.ui.LocalAppColors
import cyvinia.menstruationtracker.fertilityapp.R

class BackButtonLambda {
    companion object {
        /**
         * Each call builds a new lambda. The null contentDescription makes accessibility services
         * treat the icon as decorative.
         */
        operator fun invoke(): @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LocalAppColors.current.icon,
            )
        }
    }
}
