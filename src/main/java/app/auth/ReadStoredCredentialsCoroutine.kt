/*
 * Same read as ReadCredentialsCoroutine, used by TokenAuthenticator for the second read inside its
 * lock.
 */
package app.auth

internal suspend fun TokenAuthenticator.ReadStoredCredentialsCoroutine(): Pair<String, String>? {
    return prefsDataSource.getStringPair()
}
