/*
 * Supplies the text inside delete buttons as a row-scoped composable, in the button text colour. A
 * nonzero variant shows the dialog's delete label and zero shows the screen's delete-data label.
 */
package app.deleteaccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.util.content
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import cyvinia.menstruationtracker.fertilityapp.R

class DeleteButtonLabel(private val variant: Int) : (RowScope, Composer, Int) -> Unit {

	override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) = composer.content {
		if (variant != 0) {
			Text(text = stringResource(R.string.data_deletion_dialog_btn_delete), color = AppColors.buttonTextColor)
		} else {
			Text(text = stringResource(R.string.data_deletion_btn), color = AppColors.buttonTextColor)
		}
	}

	/**
	 * One prebuilt instance per variant is returned on every call, so callers reuse the same
	 * object instead of allocating a new lambda each time.
	 */
	companion object {

		private val deleteDialogLabel = DeleteButtonLabel(1)
		private val deleteLabel = DeleteButtonLabel(0)

		fun getDeleteDialogLabel(): DeleteButtonLabel {
			return deleteDialogLabel
		}

		fun getDeleteLabel(): DeleteButtonLabel {
			return deleteLabel
		}
	}
}
