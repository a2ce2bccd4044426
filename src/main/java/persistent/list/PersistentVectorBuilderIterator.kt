/*
 * A mutable list iterator over a PersistentVectorBuilder. Leading elements are read through a
 * TrieIterator over the builder's root, and trailing ones straight from the builder's tail array.
 * It snapshots the builder's modCount and throws ConcurrentModificationException once the builder
 * changes by any route other than this iterator. After its own add or remove it re-reads size and
 * modCount, clears lastIndex and rebuilds the trie iterator. set only refreshes modCount and the
 * path.
 */
package persistent.list

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class PersistentVectorBuilderIterator<out T>(
    private val builder: PersistentVectorBuilder<T>,
    index: Int
) : AbstractPersistentIterator<T>(index, builder.size) {

    private var trieIterator: TrieIterator<T>? = null
    private var modCount = builder.modCount

    /** The index of an element returned by either [next] or [previous]. */
    private var lastIndex: Int = -1

    init {
        updateTrieIterator()
    }

    private fun checkForComodification() {
        if (modCount != builder.modCount) throw ConcurrentModificationException()
    }

    override fun add(element: @UnsafeVariance T) {
        checkForComodification()
        builder.add(index, element)
        index++
        resetIterator()
    }

    private fun resetIterator() {
        size = builder.size
        modCount = builder.modCount
        lastIndex = -1
        updateTrieIterator()
    }

    private fun updateTrieIterator() {
        val builderRoot = builder.root
        if (builderRoot == null) {
            trieIterator = null
            return
        }

        // rootSize is the number of elements in the trie: size minus 1, rounded down to a multiple
        // of 32. For example, size 70 gives 64, leaving 6 in the tail.
        val rootSize = (builder.size - 1) and 0x1f.inv()
        // A cursor inside the tail clamps the trie iterator to its end. Its hasNext then turns
        // false, and next reads from the tail instead.
        val trieIterIndex = if (index > rootSize) rootSize else index
        // Each trie level consumes 5 index bits, so rootShift 5 gives height 2.
        val trieIterHeight = builder.rootShift / 5 + 1

        val currentTrieIterator = trieIterator
        if (currentTrieIterator == null) {
            trieIterator = TrieIterator(builderRoot, trieIterIndex, rootSize, trieIterHeight)
        } else {
            currentTrieIterator.index = trieIterIndex
            currentTrieIterator.size = rootSize
            currentTrieIterator.height = trieIterHeight

            // The path array is reused and replaced only when the trie has grown taller than it.
            if (currentTrieIterator.path.size < trieIterHeight) {
                currentTrieIterator.path = arrayOfNulls(trieIterHeight)
            }
            currentTrieIterator.path[0] = builderRoot
            // At the end position the path is aligned to the last leaf, the same way
            // TrieIterator's init handles it.
            val shouldAlignToLeaf = trieIterIndex == rootSize
            currentTrieIterator.atLast = shouldAlignToLeaf
            currentTrieIterator.updatePath(trieIterIndex - if (shouldAlignToLeaf) 1 else 0, 1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        checkForComodification()
        if (!hasNext()) throw NoSuchElementException()

        lastIndex = index
        val trieIter = trieIterator
        return if (trieIter == null) {
            builder.tail[index++] as T
        } else {
            if (trieIter.hasNext()) {
                index++
                trieIter.next()
            } else {
                // Subtracting the trie size gives the tail offset. With 64 elements in the trie,
                // index 66 reads tail[2].
                builder.tail[index++ - trieIter.size] as T
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        checkForComodification()
        if (!hasPrevious()) throw NoSuchElementException()

        lastIndex = --index
        val trieIter = trieIterator
        return if (trieIter == null) {
            builder.tail[index] as T
        } else {
            if (index >= trieIter.size) {
                builder.tail[index - trieIter.size] as T
            } else {
                trieIter.previous()
            }
        }
    }

    override fun remove() {
        checkForComodification()
        // remove and set need a preceding next or previous with no add or remove since.
        if (lastIndex == -1) throw IllegalStateException()
        builder.removeAt(lastIndex)
        // After next, the removed element lies before the cursor, so the cursor moves back one.
        // After previous, lastIndex already equals index.
        if (lastIndex < index) index = lastIndex
        resetIterator()
    }

    override fun set(element: @UnsafeVariance T) {
        checkForComodification()
        if (lastIndex == -1) throw IllegalStateException()
        builder[lastIndex] = element
        // modCount is re-read so this iterator's own write is not reported as concurrent. The path
        // is then rebuilt from the builder's current root.
        modCount = builder.modCount
        updateTrieIterator()
    }
}
