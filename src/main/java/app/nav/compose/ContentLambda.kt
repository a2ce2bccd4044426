package app.nav.compose

import androidx.compose.runtime.Composer
import app.base.AppContract

object ContentLambda : Function3<AppContract, Composer, Int, Unit> {
	/**
	 * Empty content; skips the group when nothing changed.
	 */
	override fun invoke(scope: AppContract, composer: Composer, changed: Int) {
		// The group may be skipped only when the masked change bits equal 16 and the composer
		// allows skipping.
		if ((changed and 0x11) == 16) {
			if (composer.skipping) {
				composer.skipToGroupEnd()
			}
		}
	}
}
