/*
 * Presents a BufferedSource as a RawSource: read converts the RawBuffer with toOkioBuffer and
 * returns the delegate's count unchanged, and close passes through.
 */
package app.io.adapter

import app.io.api.RawBuffer
import app.io.api.RawSource
import app.util2.AnimatedVisibilityHelper
import app.io.BufferedSource
import app.io.Source

public class ForwardingSource(
    delegate: BufferedSource
) : RawSource {

    @JvmField
    public val delegate: Source = delegate

    override fun read(sink: RawBuffer, byteCount: Long): Long {
        return delegate.read(AnimatedVisibilityHelper.toOkioBuffer(sink), byteCount)
    }

    override fun close() {
        delegate.close()
    }

}
