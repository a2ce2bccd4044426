package app.picker

import androidx.compose.animation.core.tween
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Swipe state of a dismissible sheet (material's SwipeableState over [ExpandState], with a tween and
 * every change allowed).
 */
@OptIn(ExperimentalMaterialApi::class)
abstract class PickerDialogState(initialValue: ExpandState) :
	SwipeableState<ExpandState>(initialValue, tween(), { true }) {
	/** Boolean state, initially false; the highlight sheet reads it as its delayed flag. */
	@JvmField
	val delayed: MutableState<Boolean> = mutableStateOf(false, structuralEqualityPolicy())
}
