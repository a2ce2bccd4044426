/*
 * Provides two icons as reusable composable objects: a nonzero variant draws the back arrow at its
 * default size, and zero draws a small checkmark fixed at 10 dp. Both pass a null content
 * description, so accessibility services treat them as decorative.
 */
package app.deleteaccount

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R

class IconContent(private val variant: Int) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		if (variant != 0) {
			Icon(painterResource(R.drawable.ic_arrow_back), null)
		} else {
			Icon(painterResource(R.drawable.ic_checkmark_small), null, Modifier.size(10.dp))
		}
	}

	companion object {

		private val backIcon = IconContent(1)
		private val checkmarkIcon = IconContent(0)

		fun getBackIcon(): IconContent {
			return backIcon
		}

		fun getCheckmarkIcon(): IconContent {
			return checkmarkIcon
		}
	}
}
