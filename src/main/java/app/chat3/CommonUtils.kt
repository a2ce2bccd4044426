package app.chat3

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Texts shared by the chat screens. */
object CommonUtils {
    /** The chat's AI disclaimer line under the messages. */
    @Composable
    fun DisclaimerText(text: String, modifier: Modifier) {
        Text(text, modifier, style = MaterialTheme.typography.bodySmall)
    }
}
