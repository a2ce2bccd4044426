package persistent.list

import java.util.NoSuchElementException

/**
 * An iterator over a persistent trie data structure.
 * It visits the elements of the leaves sequentially one by one.
 */
internal class TrieIterator<out T>(root: Array<Any?>, index: Int, size: Int, height: Int)
    : AbstractPersistentIterator<T>(index, size) {

    var height = height
    /**
     * path[h] is the node at depth h: path[0] is the root and path[height - 1] is the leaf of the
     * current element.
     */
    var path = arrayOfNulls<Any?>(height)

    /**
     * `true` iff the iterator is at the very end of the iterated container.
     */
    var atLast: Boolean = false

    init {
        // At the very end the path is aligned to the leaf of the last element.
        path[0] = root
        // At index == size there is no element, so the path is built for index - 1.
        atLast = index == size
        updatePath(index - if (atLast) 1 else 0, 1)
    }

    private fun currentElement(): T {
        // The low 5 bits give the slot in the leaf. Example: index 37 gives slot 5.
        val x = this.index and 0x01f

        @Suppress("UNCHECKED_CAST")
        val leaf = path[height - 1] as Array<T>

        return leaf[x]
    }

    /**
     * Fills [path] from [startHeight] downwards with the nodes leading to the element at [index].
     */
    fun updatePath(index: Int, startHeight: Int) {
        // The shift selecting the child at level startHeight. Example: height 3 from level 1 uses
        // shifts 10, then 5.
        var shiftedIndex = (height - startHeight) * 5
        for (h in startHeight..<height) {
            @Suppress("UNCHECKED_CAST")
            val buffer = path[h - 1] as Array<Any?>
            path[h] = buffer[indexSegment(index, shiftedIndex)]
            shiftedIndex -= 5
        }
    }

    /**
     * Rebuilds the lower part of [path] after the current [index] crossed node boundaries,
     * which shows as index segments equal to [maxIndex].
     */
    private fun alignToLeaf(maxIndex: Int) {
        var aligningHeight = 0
        // Counts trailing index segments equal to maxIndex. Those are the levels whose node was
        // just left. Example: next() from 31 to 32 gives segment 0 at shift 0 and 1 at shift 5, so
        // only the leaf is refetched.
        while (indexSegment(this.index, aligningHeight) == maxIndex) {
            aligningHeight += 5
        }
        if (aligningHeight > 0) {
            val startHeight = height - 1 - (aligningHeight / 5)
            updatePath(this.index, startHeight + 1)
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val element = currentElement()
        index++
        if (index == size) {
            atLast = true
            return element
        }
        alignToLeaf(0)
        return element
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        if (atLast) {
            atLast = false
            return currentElement()
        } else {
            alignToLeaf(31)
            return currentElement()
        }
    }
}
