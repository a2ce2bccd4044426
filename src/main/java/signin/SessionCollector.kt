package signin

import P.L1_2
import collectors.StateCollector
import app.navigation2.ResetStateLambda

suspend fun sessionCollector(
    sessionStore: L1_2,
    viewModel: SignInViewModel
) {
    val flow = V3.c_2.H(V3.c_2.I(P3.E_2.E(ResetStateLambda(sessionStore, 1))))
    // Index 8 and viewModel go to StateCollector unchanged; the flow is consumed through it.
    val sessionState = StateCollector(8, viewModel)
    flow.b(sessionState)
}
