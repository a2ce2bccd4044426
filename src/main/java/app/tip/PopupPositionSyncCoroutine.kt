/*
 * Follows the shared popup state down to the highlight bounds, then passes those bounds and the
 * owner to v1_2.d inside a MultiCaseLambda.
 */
package app.tip

import C0.z_2
import X.State
import Ma.MultiCaseLambda
import app.ui3.v1_2

class PopupPositionSyncCoroutine(
    private val stateHolder: State<PopupLayoutState?>,
    private val owner: DradarioMethod
) {
    suspend operator fun z_2.invoke() {
        // Any missing link ends the call without effect.
        val popupContent = stateHolder.value?.popupContent ?: return
        val highlightInfo = popupContent.highlightInfo ?: return
        val target = highlightInfo.bounds ?: return
        v1_2.d(this, null, null, MultiCaseLambda(target, 28, owner))
    }
}
