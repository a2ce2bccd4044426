/*
 * Invoking this always throws NullPointerException, whatever kind holds.
 */
package app.flow2

class ThrowingThunk(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> throw NullPointerException()
            else -> throw NullPointerException()
        }
    }

}
