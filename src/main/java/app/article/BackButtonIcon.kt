/*
 * Draws the 24 dp back-arrow drawable with no content description, so the icon itself gives
 * accessibility services no label.
 */
package app.article

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R

@Composable
internal fun BackButtonIcon() {
    Icon(
        painterResource(R.drawable.ic_arrow_back),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
