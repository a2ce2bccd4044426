/*
 * Wraps a RawSource as a Source, putting each okio Buffer passed to read inside a new RawBuffer
 * and reporting Timeout.NONE.
 */
package app.io.adapter

import app.io.api.RawBuffer
import app.io.api.RawSource
import okio.Buffer
import app.io.Source
import okio.Timeout

public class SourceAdapter(
    @JvmField public val source: RawSource
) : Source {

    override fun close() {
        source.close()
    }

    override fun timeout() = Timeout.NONE

    override fun read(sink: Buffer, byteCount: Long): Long {
        return source.read(RawBuffer(sink), byteCount)
    }

}
