/*
 * A no-argument function that always returns true, shared through TRUE_PROVIDER.
 */
package app.ui3

import kotlin.jvm.internal.Lambda

class TrueSupplier(arity: Int) : Lambda<Any?>(arity), () -> Any? {
	override fun invoke(): Any? {
		return true
	}

	companion object {
		@JvmField
		val TRUE_PROVIDER: TrueSupplier = TrueSupplier(0)
	}
}
