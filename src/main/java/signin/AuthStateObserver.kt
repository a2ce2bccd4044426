package signin

import P.L1_2
import X.t1_2
import stage.StageModel

suspend fun authStateObserver(
    store: L1_2,
    userState: t1_2<*>
) {
    // A non-null value that is not a StageModel throws ClassCastException; null skips store.e().
    val currentState = userState.getValue() as StageModel?
    if (currentState != null) {
        store.e()
    }
}
