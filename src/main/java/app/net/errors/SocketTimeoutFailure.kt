/*
 * A SocketTimeoutException that also carries a cause, passed in by the constructor.
 */
package app.net.errors

import java.net.SocketTimeoutException

class SocketTimeoutFailure(
    message: String,
    override val cause: Throwable?,
) : SocketTimeoutException(message)
