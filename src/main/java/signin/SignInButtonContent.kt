/*
 * Row content for the sign-in button that draws the sign_in_action string as semi-bold Text in the
 * labelLarge style from LocalTypography, unless skipping applies.
 */
package signin

import cyvinia.menstruationtracker.fertilityapp.R
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.RowScope as RowLayouts
import androidx.compose.material3.Typography as AppTypography
import app.ui.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.compose.util.content
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

object SignInButtonContent : Function3<RowLayouts, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(rowScope: RowLayouts, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Mask 0x51 checks bits 0, 4 and 6: changed 0x10 gives 16 and may skip, while 0x11 or
            // 0x50 does not.
            composer.skipToGroupEnd()
        } else {
            val text = composer.content { stringResource(R.string.sign_in_action) }
            val local = LocalTypography
            // The value read from LocalTypography must be a material3 Typography, or this cast
            // throws.
            val style = (composer.consume(local) as AppTypography).labelLarge
            composer.content {
                Text(text, fontWeight = FontWeight.SemiBold, style = style)
            }
        }
    }
}
