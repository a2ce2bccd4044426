@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package signin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.fields.InputFieldState
import app.compose.util.ComposeHelpersKt
import app.util3.AppHelpers

class ComposableSwitchLambda(
	val state: InputFieldState,
	private val swipeStartX: Function1<Any?, Unit>,
	private val changedBits: Int,
	val variant: Int
) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changed: Int) {
		// Variant 0 selects the page transition. Every other value selects the input field screen.
		when (variant) {
			0 -> AppHelpers.PageCurvedTransition2(
				state,
				swipeStartX,
				composer,
				updateChangedFlags(changedBits or 1)
			)
			else -> ComposeHelpersKt.InputFieldScreen(
				state,
				swipeStartX,
				composer,
				updateChangedFlags(changedBits or 1)
			)
		}
    }
}
