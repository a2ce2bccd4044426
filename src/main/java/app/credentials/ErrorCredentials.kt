/*
 * Credentials variant that carries an error code and message, both nullable, with equality based
 * on those two values.
 */
package app.credentials

class ErrorCredentials internal constructor(
    val code: String?,
    val message: String?
) : Credentials() {
    override fun toString(): String = "Error(code=$code, message=$message)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorCredentials) return false
        if (this.code != other.code) return false
        if (this.message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so a null code or message
        // still hashes. The result stays consistent with equals.
        var result = code.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

}
