package app.pregnancy

import androidx.compose.runtime.MutableState

/**
 * The gestational age picker's confirm click. Kind 5: hides the picker, which then hands its
 * chosen week and day on.
 */
class GestationalAgeLambda(
    private val state: Any?,
    private val kind: Int,
    private val isPickerVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isPickerVisible.value = false
    }
}
