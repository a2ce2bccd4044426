package app.coroutine2

/**
 * The app's local database as the repositories and the sign-out paths hold it.
 */
interface DbDataSource {
    suspend fun clearAllTables()
}
