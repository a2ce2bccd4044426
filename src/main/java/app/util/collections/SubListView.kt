/*
 * Presents a window of another ContentList without copying. It translates indexes by offset and
 * checks bounds on construction and on every get.
 */
package app.util.collections

import app.util2.CollectionChecks
import kotlin.collections.AbstractList

internal class SubListView<T>(
  private val source: ContentList<T>,
  private val offset: Int,
  toIndex: Int,
) : AbstractList<T>(), ContentList<T> {
  override val size: Int

  init {
    CollectionChecks.checkRangeBounds(offset, toIndex, source.size)
    size = toIndex - offset
  }

  override fun get(index: Int): T {
    CollectionChecks.checkIndex(index, size)
    return source[offset + index]
  }

  override fun subList(fromIndex: Int, toIndex: Int): List<T> {
    CollectionChecks.checkRangeBounds(fromIndex, toIndex, size)
    // Nested sublists point at the original source with the offsets added, so views never chain.
    // Example: offset 2 and subList(1, 3) give a view over source indexes 3 and 4.
    return SubListView(source, fromIndex + offset, offset + toIndex)
  }
}
