package app.ui3

import C0.N_2
import C0.k_2
import C0.l_2
import C0.t_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import app.support2.g_2
import app.ui3.P_2

/**
 * Writes its outcome into the two refs instead of returning it; selectedRef must already hold a
 * change, since its id is read every round.
 */
class CandidateSelector(
    private val selectedRef: Ref.ObjectRef<t_2>,
    private val resultRef: Ref.ObjectRef<t_2?>,
) {
    suspend operator fun N_2.invoke() {
        // Reads a Main and a Final event per round and stops once a round sets the finished flag
        var isStageFinished = false
        while (!isStageFinished) {
            // Main and Final are both awaited every round, even when the Main checks have already
            // finished the stage.
            val main = awaitEvent(l_2.Main)
            // Finished when every change passes j, or when any change reports b() or fails the check against the bounds
            isStageFinished = main.a.all {
                g_2.j(it)
            } || main.a.any {
                it.b() ||
                    g_2.A(it, r.d0, d())
            }
            val final = awaitEvent(l_2.Final)
            isStageFinished = isStageFinished || final.a.any { it.b() }
            if (P_2.f(main, selectedRef.element.a)) {
                if (main.a.none { it.d }) {
                    // No pressed change is left, so stop.
                    break
                }

                // Track the first pressed change
                val eligible = main.a.first { it.d }
                // first cannot throw here, because the none check above breaks out when nothing is
                // pressed.
                selectedRef.element = eligible
                resultRef.element = eligible
            } else {
                // Follow the change that has the tracked id, or null if there is none
                resultRef.element = main.a.firstOrNull { it.a == selectedRef.element.a }
            }
            // Checked only after the refs are updated, so the last round still sets resultRef.
            if (isStageFinished) {
                break
            }
        }
    }

    private suspend fun N_2.awaitEvent(pass: l_2): k_2 =
        suspendCoroutineUninterceptedOrReturn { continuation -> a(pass, continuation) }
}
