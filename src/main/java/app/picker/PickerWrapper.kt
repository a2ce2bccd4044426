package app.picker

/** Calls the picker composable again with the captured arguments when it recomposes. */
class PickerWrapper(
	val valueState: X.n0_2,
	val onValueChange: (Int) -> Unit,
	val colors: qh.ColorHolder,
	val modifier: j0.r_2,
	val textFor: (Int) -> String,
	val tint: Long,
	val textStyle: P0.P_2,
	val textSize: Long,
	val flags1: Int,
	val flags2: Int,
) : (X.o_2, Int) -> Unit {
	override fun invoke(composer: X.o_2, changed: Int) {
		// Bit 0 is set in flags1 before it is passed on. flags2 passes through unchanged.
		val updatedFlags = X.u_2.q(flags1 or 1)
		P2.g_2.d(
			valueState, onValueChange, colors, modifier, textFor, tint, textStyle, textSize,
			composer, updatedFlags, flags2
		)
	}
}
