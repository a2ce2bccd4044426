/*
 * An immutable list backed by one flat array. Reads go straight to the array. plusAll either
 * copies into a larger array or hands the work to a PersistentVectorBuilder.
 */
package persistent.list

import app.util2.IndexChecks
import java.util.Arrays

import app.util.collections.ContentList
import app.util.collections.PersistentListBuilder

class PersistentVector<out E>(
    internal val buffer: Array<Any?>
) : AbstractPersistentList<E>(), ContentList<E> {

    companion object {
        /**
         * One shared empty instance. Because the type is Nothing, covariance lets it serve as a
         * list of any element type.
         */
        val EMPTY = PersistentVector<Nothing>(emptyArray())
    }

    override val size: Int get() = buffer.size

    override fun get(index: Int): E {
        IndexChecks.checkElementIndex(index, size)
        @Suppress("UNCHECKED_CAST")
        return buffer[index] as E
    }

    /**
     * Matching uses equals, and the result is -1 when the element is absent.
     */
    override fun lastIndexOf(element: @UnsafeVariance E): Int =
        buffer.lastIndexOf(element)

    override fun indexOf(element: @UnsafeVariance E): Int =
        buffer.indexOf(element)

    override fun listIterator(index: Int): ListIterator<E> {
        IndexChecks.checkPositionIndex(index, size)
        // The iterator reads this same buffer.
        return PersistentVectorListIterator(index, size, buffer)
    }

    fun plusAll(elements: Collection<@UnsafeVariance E>): PersistentListBuilder<E> {
        val b = buffer
        val prevSize: Int = b.size
        val incSize: Int = elements.size
        // The flat form holds up to 32 elements. For example, 20 existing plus 10 new gives 30, so
        // the result is copied flat. 20 plus 20 gives 40, so it goes through the builder.
        if (incSize + prevSize <= 32) {
            @Suppress("UNCHECKED_CAST")
            val buffer = Arrays.copyOf(b, b.size + elements.size) as Array<Any?>
            var bufferIndex = b.size
            for (element in elements) {
                buffer[bufferIndex++] = element
            }
            return PersistentVector(buffer)
        }

        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    fun builder(): PersistentVectorBuilder<E> {
        return PersistentVectorBuilder(this, null, buffer, 0)
    }
}
