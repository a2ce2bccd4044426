/*
 * Kind 0 checks d() on the controller and any other kind checks a(). When the check passes, it
 * launches the matching coroutine on scope through X6.a_2.t3 and returns true; otherwise it
 * returns false without launching anything.
 */
package app.ui

class BoundsCheckAction(
    val controller: D.P_2,
    val scope: Vb.H_2,
    val kind: Int
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val state = this.controller
        return if (kind != 0) {
            if (!state.a()) {
                false
            } else {
                X6.a_2.t3(this.scope, null, null, W0_2(state, null), 3)
                true
            }
        } else {
            if (!state.d()) {
                false
            } else {
                X6.a_2.t3(this.scope, null, null, OffsetSyncCoroutine(state, null), 3)
                true
            }
        }
    }
}
