/*
 * Composer callback that draws a navigation icon: kind 0 gives a back-arrow Icon and any other
 * kind gives a close Image, both with fixed content descriptions.
 */
package onboarding7

import androidx.compose.runtime.Composer
import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import app.compose.util.content
import cyvinia.menstruationtracker.fertilityapp.R

class ComposeNavIconLambda(val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, arg: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((arg and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> composer.content { Icon(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = "back") }
            else -> composer.content { Image(painter = painterResource(R.drawable.ic_close_dark), contentDescription = "close") }
        }
    }

    companion object {
        /**
         * Shared instances for kind 0 and kind 1, so callers reuse one object per icon rather than
         * allocating.
         */
        @JvmField val BackIcon = ComposeNavIconLambda(0)
        @JvmField val CloseIcon = ComposeNavIconLambda(1)
    }
}
