/*
 * Wraps a RawSink as a Sink, the reverse of ForwardingSink: each okio Buffer given to write is put
 * in a new RawBuffer, and timeout is always Timeout.NONE.
 */
package app.io.adapter

import app.io.api.RawBuffer
import app.io.api.RawSink
import okio.Buffer
import app.io.Sink
import okio.Timeout

public class SinkAdapter(
    @JvmField public val sink: RawSink
) : Sink {

    override fun close() {
        sink.close()
    }

    override fun flush() {
        sink.flush()
    }

    override fun timeout() = Timeout.NONE

    override fun write(source: Buffer, byteCount: Long) {
        sink.write(RawBuffer(source), byteCount)
    }

}
