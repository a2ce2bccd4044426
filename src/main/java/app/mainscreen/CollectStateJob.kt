package app.mainscreen

import P.L1_2
import app.navigation2.ResetStateLambda

suspend fun CollectStateJob(
    state: L1_2,
    onComplete: () -> Unit,
    onError: () -> Unit
) {
    // Snapshot flow over the sheet state, passed through two flow operators.
    val job = V3.c_2.I(V3.c_2.H(P3.E_2.E(ResetStateLambda(state, 5))))

    // onComplete and onError go to a VisibilityCollector, which collects the flow built above.
    job.b(VisibilityCollector(onComplete, onError, 0))
}
