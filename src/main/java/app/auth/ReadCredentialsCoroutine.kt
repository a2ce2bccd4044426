/*
 * Reads the token pair via prefsDataSource.getStringPair; TokenAuthenticator gives up when this
 * returns null.
 */
package app.auth

internal suspend fun TokenAuthenticator.ReadCredentialsCoroutine(): Pair<String, String>? {
    return prefsDataSource.getStringPair()
}
