package app.mainscreen

import androidx.compose.runtime.MutableState
import e2.o_2

class ShowAnimationState(
    val settings: o_2,
    val isInitialFlag: Boolean,
    val visibleState: MutableState<Boolean>,
    val animState: MutableState<Boolean>,
) {
    operator fun invoke() {
        val enabled = settings.b().d("show_anim") == true
        if (!enabled) {
            // With the setting off, the animation starts only on the initial show, while the view
            // is not yet visible.
            if (isInitialFlag.takeIf { !visibleState.value } == true) {
                animState.value = true
            }
        } else animState.value = true
        visibleState.value = true
    }
}
