package app.nps.feedback

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State as t1_2
import app.model3.DialogViewState

@OptIn(ExperimentalMaterial3Api::class)
internal class SettingsBranchCoroutine(private val param: SheetState, private val param2: t1_2<DialogViewState>) {
    suspend fun run() {
        // Reads the dialog state once, when run: shouldShow shows the sheet, otherwise hides it.
        if (param2.value.shouldShow) param.show() else param.hide()
    }
}
