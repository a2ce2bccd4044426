package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A drawable shown in its own colours, as an icon that says nothing to accessibility. */
@Composable
fun DrawableIcon(@DrawableRes id: Int, modifier: Modifier = Modifier) {
    Image(painterResource(id), null, modifier)
}
