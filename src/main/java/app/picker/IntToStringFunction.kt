package app.picker

/** Formats a picker value as decimal text. */
class IntToStringFunction : (Int) -> String {
	/**
	 * Plain toString adds no grouping or padding. For example, 1000 gives "1000" and -5 gives
	 * "-5".
	 */
	override fun invoke(value: Int): String = value.toString()

	companion object {
		@JvmField
		val INSTANCE = IntToStringFunction()
	}
}
