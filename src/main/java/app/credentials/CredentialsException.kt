/*
 * Client exception subclass whose constructors fix the kind passed to ClientException.
 */
package app.credentials

import app.errors.ClientException

class CredentialsException : ClientException {
    constructor(kind: Int, message: String, cause: Throwable?) : super(kind, message, cause)
    /**
     * Normalises kind to 0 or 1: a kind of 1 stays 1, and any other value, such as 2, becomes 0.
     */
    constructor(message: String, kind: Int) : this(if (kind != 1) 0 else 1, message, null)
    constructor(s: String) : super(s)

}
