package app.onboarding

import androidx.compose.runtime.toMutableStateList
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/** Restore function of a list saver: rebuilds the state list from the saved items. */
class ListRestorer(arity: Int) : Lambda<Any?>(arity), Function1<List<*>, Any?> {

    /**
     * Typed Any? to fit the restore slot; the result is a new state list holding the saved items.
     */
    override fun invoke(list: List<*>): Any? {
        return list.toMutableStateList()
    }

    companion object {
        @JvmField
        val INSTANCE = ListRestorer(1)
    }
}
