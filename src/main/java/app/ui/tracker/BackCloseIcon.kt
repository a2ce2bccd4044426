/*
 * Composable icon lambdas for the top bar, each drawing a drawable with an accessibility
 * description.
 */
package app.ui.tracker

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon as IconImage
import cyvinia.menstruationtracker.fertilityapp.R

/** Back arrow icon. */
val BackIcon = @Composable {
    Icon(painterResource(R.drawable.ic_arrow_back), "back")
}

/** Close icon. */
val CloseIcon = @Composable {
    // IconImage is the same material3 Icon, imported under an alias.
    IconImage(painterResource(R.drawable.ic_close_dark), contentDescription = "close")
}
