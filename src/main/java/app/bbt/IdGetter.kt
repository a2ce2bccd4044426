/*
 * Reads the integer id of a Category as a property reference; any other receiver throws
 * ClassCastException.
 */
package app.bbt

import kotlin.jvm.internal.PropertyReference1Impl
import quiz.Category

internal object IdGetter : PropertyReference1Impl(Category::class.java, "id", "getId()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Category).id
    }
}
