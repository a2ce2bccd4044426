/*
 * Function object that takes a Boolean and does nothing with it.
 */
package app.picker

object BooleanIgnoringLambda2 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
