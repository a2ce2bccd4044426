package chat3

/**
 * Maps a list index to [mapper] applied to the item at that index; every [kind] maps the same way.
 */
class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<@JvmSuppressWildcards Any?>,
    val kind: Int
) : (Int) -> Any? {

    /**
     * The index must lie within items, or the list access throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
