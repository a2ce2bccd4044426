package di.parameters

import kotlin.reflect.KClass

/**
 * Holds the parameters passed to a definition and looks them up by type.
 */
open class DefinitionParameters(
    val values: MutableList<Any?> = arrayListOf()
) {

    private var index = 0
    /**
     * Never reassigned, so get() always takes the null branch: try the current position first,
     * then fall back to the first match anywhere.
     */
    private val matchMode: Boolean? = null

    /**
     * Returns the first value that is an instance of [clazz], or null.
     */
    fun findFirst(clazz: KClass<*>): Any? {
        for (value in values) {
            if (clazz.isInstance(value)) {
                return value
            }
        }
        return null
    }

    /**
     * Returns the value at the current position if it is an instance of [clazz].
     *
     * On a match the position moves on by one, unless it is already at the last value.
     */
    fun nextMatch(clazz: KClass<*>): Any? {
        // Throws on an empty list, so callers must check for that first, as get() does.
        val value = values[index]
        val result = if (clazz.isInstance(value)) value else null
        // The position stops at lastIndex, so later calls read the last value again rather than
        // run past the end. With 2 values, two matches leave index at 1.
        if (result != null && index < values.lastIndex) index++
        return result
    }

    open fun get(clazz: KClass<*>): Any? {
        if (values.isEmpty()) return null
        return when (matchMode) {
            null -> nextMatch(clazz) ?: findFirst(clazz)
            true -> nextMatch(clazz)
            else -> findFirst(clazz)
        }
    }

    override fun toString(): String {
        return "DefinitionParameters${values.toList()}"
    }
}
