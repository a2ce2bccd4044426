package app.nps.feedback

import X.t1_2
import app.model3.DialogViewState

internal class SettingsBranchCoroutine(private val param: P.L1_2, private val param2: t1_2<DialogViewState>) {
    suspend fun run() {
        // Reads the dialog state once, when run: shouldShow calls e(), otherwise c().
        if (param2.value.shouldShow) param.e() else param.c()
    }
}
