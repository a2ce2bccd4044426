package onboarding7

import androidx.compose.runtime.Composer
import app.compose.util.PainterResources
import app.ui.IconHelper
import app.util2.ImageHelpers
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * Navigation-bar icon content: kind 0 draws a back arrow, and any other kind draws a close icon.
 */
class ComposeNavIconLambda(val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, arg: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((arg and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Painters are resolved only after the skip check, so a skipped recomposition loads no
        // resource.
        when (kind) {
            0 -> IconHelper.Icon(
                painter = PainterResources.painterResource(R.drawable.ic_arrow_back, composer, 0),
                contentDescription = "back",
                modifier = null,
                tint = 0L,
                composer,
                56,
                12,
            )
            else -> ImageHelpers.IconImage(
                painter = PainterResources.painterResource(R.drawable.ic_close_dark, composer, 0),
                modifier = null,
                contentDescription = "close",
                composer,
                392,
                2,
            )
        }
    }

    companion object {
        val BackIcon = ComposeNavIconLambda(0)
        val CloseIcon = ComposeNavIconLambda(1)
    }
}
