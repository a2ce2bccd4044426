/*
 * Provides three shared composable function values. Variant 0 draws the calendar-close icon, 1 the
 * back arrow tinted with the theme's onSurface colour, and any other value a 30 dp circular
 * progress indicator; invoke only delegates to render.
 */
package signin

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.util.content
import cyvinia.menstruationtracker.fertilityapp.R

class SignInIconLambda(private val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
		render(composer, changed)
    }

	fun render(composer: Composer, changed: Int) {
		when (variant) {
			0 -> {
				// The body is skipped only when changed masked with 0xB equals 0x2 and the
				// composer reports skipping. For example, changed = 2 on a skipping composer jumps
				// to the group end, while changed = 3 (3 and 0xB = 3) always draws.
				if ((changed and 0xB) != 0x2 || !composer.skipping) {
					composer.content { Icon(painterResource(R.drawable.ic_calendar_close), null) }
				} else {
					composer.skipToGroupEnd()
				}
			}
			1 -> {
				if ((changed and 0xB) != 0x2 || !composer.skipping) {
					composer.content { Icon(painterResource(R.drawable.ic_arrow_back), null, tint = MaterialTheme.colorScheme.onSurface) }
				} else {
					composer.skipToGroupEnd()
				}
			}
			else -> {
				if ((changed and 0xB) != 0x2 || !composer.skipping) {
					composer.content { CircularProgressIndicator(Modifier.size(30.dp)) }
				} else {
					composer.skipToGroupEnd()
				}
			}
		}
	}

	/**
	 * Each instance is built once, so every use of a variant shares one object.
	 */
	companion object {
		val CloseIcon = SignInIconLambda(0)
		val BackIcon = SignInIconLambda(1)
		val LoadingIndicator = SignInIconLambda(2)
	}
}
