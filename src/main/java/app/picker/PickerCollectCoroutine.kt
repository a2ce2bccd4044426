package app.picker

/** Collects changes of the two picker values and passes them on to [onPicked]. */
suspend fun Vb.H_2.collectPicker(
	valueState1: X.k0_2,
	valueState2: X.k0_2,
	onPicked: Function2<*, *, *>,
	state: PickerViewState
) {
	// Both value states feed one flow, so a change to either one reaches onPicked.
	val selections = V3.c_2.I(P3.E_2.E(Xe.h_2(valueState1, valueState2, 1)))
	selections.b(rf.y_2(onPicked, 20, state))
}
