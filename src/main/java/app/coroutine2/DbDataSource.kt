package app.coroutine2

import app.auth.model.UserProfile
import app.cycle.model.SyncableModel
import app.data.model.HighlightInfo
import app.pills.Dradario
import kotlinx.coroutines.flow.Flow

/**
 * The app's local database as the repositories and the sign-out paths hold it; AppLocalDataSource
 * implements it over AppDatabase.
 */
interface DbDataSource {
    suspend fun clearAllTables()
    suspend fun getUser(): UserProfile?
    fun observeUser(): Flow<UserProfile?>
    suspend fun getHighlight(id: String): HighlightInfo?
    fun observeDradario(): Flow<List<Dradario>>
    fun getUnsyncedDradario(): ArrayList<SyncableModel<Dradario>>
}
