/*
 * Supplies an initial value picked by id. Ids 0–2 give Unit, id 5 gives reviews.size, and every
 * other id gives a new Compose MutableState holding 0 for id 3 and false otherwise.
 */
package app.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class StateSupplier(
    private val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (id) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> createState()
            4 -> createState()
            5 -> reviews.size
            6 -> createState()
            else -> createState()
        }
    }
    /**
     * Each call builds a new state object, which the caller must keep.
     */
    private fun createState(): MutableState<Any> {
        return when (id) {
            3 -> mutableStateOf(0)
            4 -> mutableStateOf(false)
            6 -> mutableStateOf(false)
            else -> mutableStateOf(false)
        } as MutableState<Any>
    }
}
