package signin

import cyvinia.menstruationtracker.fertilityapp.R
import font.ColorModifier
import app.screen.RowLayouts
import material.AppTypography
import app.ui.LocalTypography
import app.ui.TextComposable
import app.util.TextUtils2
import runtime.Composer
import runtime.ComposerImpl

/**
 * Row content for the sign-in button. It draws the localized sign-in label in the button text
 * style of the current typography.
 */
object SignInButtonContent : Function3<RowLayouts, Composer, Int, Unit> {
    override fun invoke(rowScope: RowLayouts, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 0x51) == 16 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val text = TextUtils2.textStringResource(R.string.sign_in_action, composer)
            val local = LocalTypography.local
            // The style is read from the composition local, so it follows the typography supplied
            // by the nearest provider.
            val style = ((composer as ComposerImpl).consume(local) as AppTypography).buttonText
            TextComposable.text(
                text, null, 0L, 0L, null, ColorModifier.emphasis, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composer, 0x30000, 0, 65502
            )
        }
    }
}
