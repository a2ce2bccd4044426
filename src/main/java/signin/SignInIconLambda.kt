package signin

import U.G_2
import U.J_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.common.ProgressIndicators
import app.icons.AppIcons
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * Variant 0 is the close icon, 1 the back arrow, and any other value the spinner.
 */
class SignInIconLambda(private val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
		render(composer, changed)
    }

	fun render(composer: Composer, changed: Int) {
		when (variant) {
			0 -> {
				// Each branch skips only when the flags report no change and the composer allows
				// skipping.
				if ((changed and 0xB) != 0x2 || !composer.skipping) {
					AppIcons.ImageIcon(
						R.drawable.ic_calendar_close,
						0,
						6,
						composer,
						null,
						null
					)
				} else {
					composer.skipToGroupEnd()
				}
			}
			1 -> {
				if ((changed and 0xB) != 0x2 || !composer.skipping) {
					val painter = painterResource(R.drawable.ic_arrow_back, composer, 0)
					val colors = composer.consume(J_2.a) as G_2
					Icon(
						painter,
						null,
						null,
						colors.q,
						composer,
						0x38,
						0x4
					)
				} else {
					composer.skipToGroupEnd()
				}
			}
			else -> {
				if ((changed and 0xB) != 0x2 || !composer.skipping) {
					ProgressIndicators.Spinner(
						androidx.compose.foundation.layout.e_2.m(Modifier, 30f),
						0L,
						0f,
						0f,
						composer,
						0x6,
						0xE
					)
				} else {
					composer.skipToGroupEnd()
				}
			}
		}
	}

	/**
	 * Shared instances keep the same lambda objects across recompositions.
	 */
	companion object {
		val CloseIcon = SignInIconLambda(0)
		val BackIcon = SignInIconLambda(1)
		val LoadingIndicator = SignInIconLambda(2)
	}
}
