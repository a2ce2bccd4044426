/*
 * Wraps any content in a platform dialog on a rounded surface, with the title above it.
 */
package dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * A dialog with a title over its content; dismissing it runs [onCloseDialog].
 */
@Composable
fun TitledDialog(title: String, onCloseDialog: () -> Unit, content: @Composable () -> Unit) {
    // Back presses and taps outside the dialog both call onCloseDialog; closing it for real is up
    // to the caller.
    Dialog(onDismissRequest = onCloseDialog) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(16.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                // The content is placed directly under the title with no spacing added.
                content()
            }
        }
    }
}
