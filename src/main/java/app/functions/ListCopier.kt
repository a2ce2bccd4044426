package app.functions

import app.calendar.draw.CursorUtil

/**
 * A singleton object that provides two transformation functions for lists.
 *
 * This object includes the following utilities:
 * - `passthroughInstance`: Returns the input list as it is. It performs no modifications to the
 *   given list, acting as a function-level passthrough.
 * - `copyInstance`: Returns the result of [CursorUtil.createCopyOfList] for the input list.
 */
internal object ListCopier {
    // Define the first operation to simply return the original list as is (passthrough)
    val passthroughInstance: (MutableList<*>) -> MutableList<*> = { input -> input }

    // Define the second operation to create a copy of the input list
    val copyInstance: (MutableList<*>) -> MutableList<*> = { input -> CursorUtil.createCopyOfList(input) }
}
