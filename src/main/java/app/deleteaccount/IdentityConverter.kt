/*
 * Casts an untyped value to the type the caller expects. Modes 0 and 1 both turn any Number into
 * an Int, so 3.7 becomes 3; any other mode casts to Boolean. A value of the wrong type throws
 * ClassCastException.
 */
package app.deleteaccount

class IdentityConverter(private val mode: Int) : (Any) -> Any {

	override fun invoke(t: Any): Any {
		if (mode != 0) {
			if (mode != 1) {
				return t as Boolean
			}
			return (t as Number).toInt()
		}
		return (t as Number).toInt()
	}

	companion object {

		private val booleanValue = IdentityConverter(2)
		private val intOne = IdentityConverter(1)
		private val intZero = IdentityConverter(0)

		fun getBooleanValue(): IdentityConverter {
			return booleanValue
		}

		fun getIntOne(): IdentityConverter {
			return intOne
		}

		fun getIntZero(): IdentityConverter {
			return intZero
		}
	}
}
