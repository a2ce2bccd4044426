/*
 * Function object that maps a cycle item to its runtime Kotlin class.
 */
package app.expert.ui

import app.cycles.CycleItem
import kotlin.reflect.KClass

object ClassOfArgument : (CycleItem) -> KClass<out CycleItem> {
    override fun invoke(it: CycleItem): KClass<out CycleItem> {
        return it::class
    }
}
