package app.lists

/**
 * A lazy list's key or content type by index: [getter] applied to the list's item at that index.
 */
class ContentGetter(
    val getter: (Any?) -> Any?,
    val items: List<*>,
    val kind: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = getter(items[index])
}
