/*
 * Holds a user token and an optional email, and compares instances by both fields.
 */
package quareria

class UserData(
    val token: String,
    val email: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserData) return false
        if (token != other.token) return false
        if (email != other.email) return false
        return true
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        // A null email adds 0, so equal instances without an email hash alike.
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserData(token=$token, email=$email)"
    }
}
