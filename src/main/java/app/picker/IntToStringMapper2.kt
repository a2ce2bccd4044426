/*
 * Maps an Int to its decimal text; for example, 7 becomes "7".
 */
package app.picker

object IntToStringMapper2 : Function1<Int, String> {
    override fun invoke(value: Int) = value.toString()
}
