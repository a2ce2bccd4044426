/*
 * A read-only list iterator over a trie-plus-tail vector. Positions below the trie's element count
 * go through a TrieIterator over root. Later positions index tail directly.
 */
package persistent.list

import java.util.NoSuchElementException

internal class PersistentVectorIterator<out T>(
    index: Int,
    size: Int,
    height: Int,
    root: Array<Any?>,
    private val tail: Array<Any?>
) : AbstractPersistentIterator<T>(index, size) {

    private val trieIterator: TrieIterator<T>

    init {
        // For example, size 70 gives rootSize 64, so a start index of 67 clamps the trie iterator
        // to 64.
        val rootSize = (size - 1) and 0x1f.inv()
        val trieIterIndex = if (index > rootSize) rootSize else index
        trieIterator = TrieIterator(root, trieIterIndex, rootSize, height)
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()

        return if (trieIterator.hasNext()) {
            index++
            trieIterator.next()
        } else {
            tail[index++ - trieIterator.size] as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()

        // The test uses > rather than >= because stepping back from exactly the trie size must
        // return the trie's last element.
        return if (index > trieIterator.size) {
            tail[--index - trieIterator.size] as T
        } else {
            index--
            trieIterator.previous()
        }
    }
}
