/*
 * Draws the back arrow icon, with "back" as its accessibility description.
 */
package onboarding2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import cyvinia.menstruationtracker.fertilityapp.R

@Composable
fun BackButtonContent() {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back),
        contentDescription = "back"
    )
}
