package app.nps.feedback

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as L1_2

/**
 * Runs param.hide() (the sheet's hide) from a suspend context and does nothing else.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class DelayCoroutine(private val param: L1_2) {
    suspend fun run() {
        param.hide()
    }
}
