/*
 * Copies everything from readChannel into writeChannel with no practical limit, and hands any
 * Throwable, cancellation included, to the write channel's i.
 */
package app.net.errors

import app.compose.util.readFromChannel

internal class ChannelCopyCoroutine(
    private val writeChannel: io.ktor.utils.io.z_2,
    private val readChannel: io.ktor.utils.io.v_2,
) {
    suspend fun copy() {
        try {
            writeChannel.readFromChannel(readChannel, Long.MAX_VALUE)
        } catch (cause: Throwable) {
            (writeChannel as io.ktor.utils.io.u_2).i(cause)
        }
    }
}
