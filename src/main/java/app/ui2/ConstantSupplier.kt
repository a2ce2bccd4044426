/*
 * Returns a fixed result for each kind. Kind 0 returns a fresh random UUID string on every call,
 * kinds 1 to 3 return null, and any other kind returns true. The companion holds one shared
 * instance per kind.
 */
package app.ui2

import java.util.UUID

class ConstantSupplier(
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> UUID.randomUUID().toString()
            1,
            2,
            3 -> null
            else -> true
        }

    companion object {
        val UUID_SUPPLIER = ConstantSupplier(0)
        val NULL_SUPPLIER = ConstantSupplier(1)
        val NULL_SUPPLIER_TWO = ConstantSupplier(2)
        val NULL_SUPPLIER_THREE = ConstantSupplier(3)
        val TRUE_SUPPLIER = ConstantSupplier(4)
    }
}
