package app.pregnancy2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable

/** Pieces that the pregnancy settings' gestational age sheet and due date dialog share. */
object PregnancyComposables {
    /** The sheet draws under the navigation bar: its picker pads itself above it. */
    val sheetInsets = WindowInsets(0, 0, 0, 0)

    /** The label of the due date dialog's confirm button. */
    val buttonContent: @Composable RowScope.() -> Unit = { ButtonPreviewContent.OkButtonInstance.renderContent(this) }
}
