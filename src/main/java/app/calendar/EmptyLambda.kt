/*
 * Returns null for any argument; CalendarLambda passes it to ListItemMapper as the key function.
 */
package app.calendar

internal object EmptyLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
