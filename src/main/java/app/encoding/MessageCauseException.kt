/*
 * Wraps a message and an optional cause in Ktor's content conversion exception type.
 */
package app.encoding

import io.ktor.serialization.ContentConvertException as MissingValueException

public class MessageCauseException(
    message: String,
    cause: Throwable?,
) : MissingValueException(message, cause)
