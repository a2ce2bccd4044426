package app.ui.loading

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A loading bar that runs while [visible]; the chat's is [variant] 0, the only one drawn. */
@Composable
fun LoadingIndicator(variant: Int, modifier: Modifier, visible: Boolean) {
    if (visible) LinearProgressIndicator(modifier)
}
