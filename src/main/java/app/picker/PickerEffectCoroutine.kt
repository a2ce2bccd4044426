/*
 * Groups four callbacks and passes them, together with this receiver, to one call. The release
 * callback is built from the item count, the density, the value callback and both states.
 */
package app.picker

import U.V1_2

/** Handles the drag gestures of the picker. */
suspend fun C0.z_2.effectPicker(
	onValue: Function1<*, *>,
	valueState: X.n0_2,
	count: Int,
	density: b1.k_2,
	offsetState: X.n0_2,
) {
	val startHandler = PickerGestures.DRAG_START
	val cancelHandler = Ye.F_2(onValue, valueState, 3)
	val dragHandler = PickerDragEvents.DRAG
	val releaseHandler = V1_2(count, density, onValue, offsetState, valueState)
	val threshold = app.ui3.P_2.a
	o7.a_2.i(this, app.ui3.M_2(startHandler, releaseHandler, cancelHandler, dragHandler, null))
}
