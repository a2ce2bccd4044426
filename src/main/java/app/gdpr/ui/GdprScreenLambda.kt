/*
 * Shared Compose pieces: sectionHeight, which ButtonRowMeasurePolicy also uses as its fallback
 * image height; a header-image lambda for a BoxWithConstraints; and the accept-all button label.
 */
package app.gdpr.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R

val sectionHeight = 56.dp

// Header image, shown only when there is room for it; the taller variant is used when the box is tall enough.
internal val BOX_WITH_CONSTRAINTS: @Composable BoxWithConstraintsScope.() -> Unit = {
    if (this.maxHeight > sectionHeight) {
        // With maxWidth 300dp, the full drawable is chosen only above 180dp of height. At or below
        // that, the smaller one is cropped and clipped to BottomCurveShape.
        Image(
            painterResource(if (this.maxHeight > this.maxWidth * 0.6f) R.drawable.img_ob_gdpr else R.drawable.img_ob_gdpr_min),
            null,
            Modifier.fillMaxSize().clip(BottomCurveShape),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    }
}

internal val TEXT_BUTTON: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.gdpr_accept_all))
}
