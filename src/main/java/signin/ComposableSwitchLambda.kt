/*
 * Wraps an input-field state and its text-change callback as a composable function value that
 * draws one of two fields, chosen by variant, on the given composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package signin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.forms.TextDialogState as InputFieldState
import app.compose.util.InputFieldScreen
import app.util3.AppHelpers

class ComposableSwitchLambda(
	val state: InputFieldState,
	private val swipeStartX: (String) -> Unit,
	private val changedBits: Int,
	val variant: Int
) : (Composer, Int) -> Unit {
	/**
	 * The changed argument is not used: the stored changedBits, with the lowest bit set, are
	 * passed on through updateChangedFlags.
	 */
	override fun invoke(composer: Composer, changed: Int) {
		// Variant 0 selects the password field. Every other value selects the e-mail field.
		when (variant) {
			0 -> AppHelpers.PasswordField(
				state,
				swipeStartX,
				composer,
				updateChangedFlags(changedBits or 1)
			)
			else -> InputFieldScreen(
				state,
				swipeStartX,
				composer,
				updateChangedFlags(changedBits or 1)
			)
		}
    }
}
