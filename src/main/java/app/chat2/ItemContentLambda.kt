/*
 * Wraps block as an index-only function that passes block the index and items[index].
 */
package app.chat2

class ItemContentLambda(
    val mode: Int,
    val items: List<Any?>,
    val block: (Int, Any?) -> Any?,
) : (Int) -> Any? {
    fun invokeItem(index: Int): Any? = block(index, items[index])

    override fun invoke(index: Int): Any? = invokeItem(index)
}
