/*
 * Presents an app.io Sink as a RawSink: write converts each RawBuffer with toOkioBuffer before
 * passing it and the byte count to the delegate, while close and flush pass straight through.
 */
package app.io.adapter

import app.io.api.RawBuffer
import app.io.api.RawSink
import app.util2.AnimatedVisibilityHelper
import app.io.Sink

public class ForwardingSink(
    @JvmField public val delegate: Sink
) : RawSink {

    override fun write(source: RawBuffer, byteCount: Long) {
        delegate.write(AnimatedVisibilityHelper.toOkioBuffer(source), byteCount)
    }

    override fun close() {
        delegate.close()
    }

    override fun flush() {
        delegate.flush()
    }

}
