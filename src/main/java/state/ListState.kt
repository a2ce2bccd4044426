package state

import Vb.U_2

import entries.ValueEntry

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import java.util.Arrays

import values.ValueSource

public abstract class ListState : ValueSource {
    /**
     * Selects the [toString] format; 1 prints the held values.
     */
    private var type = 0

    /**
     * Either the dispatcher used by [dispatchAndAwait] or the list of held values.
     */
    private val value: Any?

    constructor() {
        type = 0
        value = U_2.b
    }

    constructor(type: Int, value: Any?) {
        this.type = type
        this.value = value
    }

    constructor(dispatcher: CoroutineDispatcher) {
        this.type = 0
        this.value = dispatcher
    }

    /**
     * Valid only when the held value is a list, as set through the (type, value) constructor.
     */
    final override fun values(): List<*> {
        return value as List<*>
    }

    final override fun isConstant(): Boolean {
        // Constant when empty, or when the single element is a ValueEntry that is itself constant.
        // Two or more elements are never constant.
        return (value as List<*>).isEmpty() || (value as List<*>).size == 1 && ((value as List<*>)[0] as ValueEntry).isConstant()
    }

    /**
     * Runs [computeNext] on the held dispatcher.
     */
    public suspend fun dispatchAndAwait() {
        // Valid only when the instance was built with a CoroutineDispatcher.
        withContext(value as CoroutineDispatcher) {
            computeNext()
        }
    }

    /**
     * The work run by [dispatchAndAwait].
     */
    public abstract suspend fun computeNext(): Any?

    public abstract fun copyState(): ListState

    override fun toString(): String {
        when (type) {
            1 -> {
                val builder = StringBuilder()
                // An empty list prints as an empty string, not "values=[]".
                if (((value as List<*>).isNotEmpty())) {
                    builder.append("values=")
                    builder.append(Arrays.toString((value as List<*>).toTypedArray<Any?>()))
                }
                return builder.toString()
            }

            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun clearBuilder(builder: StringBuilder?) {
            // A null builder is ignored. Otherwise the builder is emptied in place for reuse.
            builder?.delete(0, builder.length)
        }
    }
}
