/*
 * Keeps a linked chain of chunks taken from a BufferPool and copies the tail chunk's backing
 * buffer and positions into its own fields. requestChunk returns the tail when enough room
 * remains; otherwise it links a fresh pooled chunk and adds the old tail's used bytes to
 * committedSize. detachChain returns the head and resets every field, and close detaches the chain
 * and releases each chunk to the pool.
 */
package app.content

import db.EmptyBuffers
import io.buffers.BufferPool
import io.chunks.BufferChunk
import java.io.Closeable
import java.nio.ByteBuffer

abstract class ChunkedBufferBuilder(
    val pool: BufferPool
) : Appendable, Closeable {
    var head: BufferChunk? = null
    var tail: BufferChunk? = null

    var memory: ByteBuffer = EmptyBuffers.EMPTY
    var readCursor = 0
    var limit = 0
    var startOffset = 0
    var committedSize = 0

    fun updateReadCursor() {
        readCursor = tail?.writePosition ?: readCursor
    }

    fun detachChain(): BufferChunk? {
        val h = head ?: return null
        // The cursor is stored back into the tail before clearing, so the returned chain keeps its
        // last position.
        tail?.setReadCursor(readCursor)
        head = null
        tail = null

        memory = EmptyBuffers.EMPTY
        readCursor = 0
        limit = 0
        startOffset = 0
        committedSize = 0

        return h
    }

    override fun close() {
        val first = detachChain() ?: return
        try {
            // Nothing is written out per chunk; the chain is only walked.
            var chunk = first
            while (true) {
                chunk = chunk.next ?: break
            }
        } finally {
            var chunk: BufferChunk? = first
            while (chunk != null) {
                // Unlinking before release keeps the next link reachable after this chunk goes
                // back to the pool; because this runs in finally, it happens even if the walk
                // throws.
                val following = chunk.detachNext()
                chunk.release(pool)
                chunk = following
            }
        }
    }

    // Reuses the tail while it has room for minSize, otherwise links a fresh chunk from the pool.
    fun requestChunk(minSize: Int): BufferChunk {
        // With limit 4096, readCursor 4000 and minSize 100, only 96 bytes remain, so a new chunk
        // is linked.
        if (limit - readCursor >= minSize) {
            tail?.let {
                it.setReadCursor(readCursor)
                return it
            }
        }

        val next = pool.acquire() as BufferChunk
        next.reset()
        check(next.next == null) { "It should be a single buffer chunk." }

        val oldTail = tail
        if (oldTail == null) {
            head = next
            committedSize = 0
        } else {
            oldTail.linkNext(next)
            val oldReadCursor = readCursor
            oldTail.setReadCursor(oldReadCursor)
            // With startOffset 0 and readCursor 4000, this adds 4000.
            committedSize += oldReadCursor - startOffset
        }

        tail = next
        committedSize = committedSize
        memory = next.backing
        readCursor = next.writePosition
        startOffset = next.startOffset
        limit = next.limit

        return next
    }
}
