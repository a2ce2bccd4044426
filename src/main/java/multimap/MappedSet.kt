/*
 * A MutableSet view over src: elements are read through src2Dest and written through dest2Src, and
 * nothing is copied, so every change lands in src. Bulk operations convert the argument collection
 * with mapped before handing it to src.
 */
package multimap

import mapping.mapped

class MappedSet<T, R> constructor(
    private val src: MutableSet<T>,
    val src2Dest: (T) -> R,
    val dest2Src: (R) -> T
) : MappedCollection<T, R>(src, src2Dest, dest2Src), MutableSet<R> {
    override fun add(element: R): Boolean {
        // src decides uniqueness on the converted value, so two destination values that map to one
        // source element count once.
        return src.add(element.let(dest2Src))
    }

    override fun addAll(elements: Collection<R>): Boolean {
        return src.addAll(elements.mapped(dest2Src, src2Dest))
    }

    override fun clear() {
        src.clear()
    }

    override fun iterator(): MutableIterator<R> {
        return MappedIterator(src.iterator(), src2Dest)
    }

    override fun remove(element: R): Boolean {
        return src.remove(element.let(dest2Src))
    }

    override fun removeAll(elements: Collection<R>): Boolean {
        return src.removeAll(elements.mapped(dest2Src, src2Dest))
    }

    override fun retainAll(elements: Collection<R>): Boolean {
        return src.retainAll(elements.mapped(dest2Src, src2Dest))
    }
}
