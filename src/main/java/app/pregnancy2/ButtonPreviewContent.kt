/*
 * Supplies the content of a button row slot chosen by an integer label: 0 draws nothing, 1 shows
 * "OK" and any other value shows "Cancel". The companion holds one shared instance per label.
 */
package app.pregnancy2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.util.content

class ButtonPreviewContent(private val label: Int) : (RowScope, Composer, Int) -> Unit {
    /** The button slot that ScreenStateKeys holds: the content on the slot's composer. */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.content { renderContent(scope) }

    @Composable
    fun renderContent(scope: RowScope) {
        when (label) {
            0 -> {
                // No text or icon — empty content
            }
            1 -> Text(text = "OK")
            else -> Text(text = "Cancel")
        }
    }

    /**
     * Shared instances for labels 0, 1 and 2, reused instead of building new lambdas.
     */
    companion object {
        @JvmField val ToolbarInstance = ButtonPreviewContent(0)
        @JvmField val OkButtonInstance = ButtonPreviewContent(1)
        @JvmField val CancelButtonInstance = ButtonPreviewContent(2)
    }
}
