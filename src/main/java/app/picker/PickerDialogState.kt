package app.picker

import P.R2_2
import X.w1_2

abstract class PickerDialogState(initialValue: ExpandState) :
	R2_2(initialValue, v.f_2.t(0, 0, null, 7), P.g0_2.v) {
	/** Boolean state, initially false. */
	@JvmField
	val flagState: X.u0_2 = P3.E_2.z(false, w1_2.a)
}
