package app.pregnancy2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label 0 renders nothing, 1 renders "OK", and any other value renders "Cancel". The scope
 * parameter is never read.
 */
class ButtonPreviewContent(private val label: Int) {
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

    companion object {
        /**
         * These three shared instances differ only in the label that selects their content.
         */
        val ToolbarInstance = ButtonPreviewContent(0)
        val OkButtonInstance = ButtonPreviewContent(1)
        val CancelButtonInstance = ButtonPreviewContent(2)
    }
}
