package app.navigation3

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** A top bar's button: [style] is its icon, a composable lambda (as ChatStyles holds them). */
@Suppress("UNCHECKED_CAST")
@Composable
fun ToolbarButton(onClick: () -> Unit, style: Any) {
    IconButton(onClick = onClick) { (style as @Composable () -> Unit)() }
}
