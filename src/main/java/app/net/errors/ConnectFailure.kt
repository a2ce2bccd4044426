/*
 * A ConnectException that also carries a cause, passed in by the constructor.
 */
package app.net.errors

import java.net.ConnectException

class ConnectFailure(
    message: String,
    override val cause: Throwable?,
) : ConnectException(message)
