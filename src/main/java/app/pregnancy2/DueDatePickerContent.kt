/*
 * Draws the due date picker's title text as composable slot content and offers a padding value for
 * the picker.
 */
package app.pregnancy2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.util.content
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R

class DueDatePickerContent(private val toolbarTitle: Int) : (Composer, Int) -> Unit {
    /** The picker's title slot that ScreenStateKeys holds: the content on the slot's composer. */
    override fun invoke(composer: Composer, changed: Int) = composer.content { renderContent() }

    @Composable
    fun renderContent() {
        // Padding is 24 dp at the start, 16 dp on top and 12 dp at the end, with none at the
        // bottom.
        Text(
            text = stringResource(id = R.string.due_date_picker_title),
            modifier = Modifier.padding(
                PaddingValues(start = 24.dp, top = 16.dp, end = 12.dp)
            )
        )
    }

    /**
     * Only the top side is given, and it is zero; the other sides default to zero as well.
     */
    @Composable
    fun paddingValues(): PaddingValues = PaddingValues(top = 0.dp)

    companion object {
        @JvmField val DatePickerInstance = DueDatePickerContent(0)
        val ModifierInstance = DueDatePickerContent(1)
    }
}
