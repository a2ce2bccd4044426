/*
 * Immutable session credentials of key id, secret, token, optional expiration and optional account
 * id, with value-based equality.
 */
package app.credentials

import app.util.ExpirationTime

class SessionCredentials(
    val accessKeyId: String,
    val secretAccessKey: String,
    val sessionToken: String,
    val expiration: ExpirationTime?,
    val accountId: String?
) : Credentials() {
    /**
     * The secret and session token are printed as **** so that toString output never shows them;
     * the other fields are printed as-is.
     */
    override fun toString(): String = "SessionCredentials(accessKeyId=$accessKeyId, secretAccessKey=****, sessionToken=****, expiration=$expiration, accountId=$accountId)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionCredentials) return false
        if (this.accessKeyId != other.accessKeyId) return false
        if (this.secretAccessKey != other.secretAccessKey) return false
        if (this.sessionToken != other.sessionToken) return false
        if (this.expiration != other.expiration) return false
        if (this.accountId != other.accountId) return false
        return true
    }

    /**
     * Combines all five fields with the usual 31 multiplier, the same fields equals compares. A
     * null expiration or accountId contributes 0.
     */
    override fun hashCode(): Int {
        var result = accessKeyId.hashCode()
        result = 31 * result + secretAccessKey.hashCode()
        result = 31 * result + sessionToken.hashCode()
        result = 31 * result + (expiration?.hashCode() ?: 0)
        result = 31 * result + (accountId?.hashCode() ?: 0)
        return result
    }

}
