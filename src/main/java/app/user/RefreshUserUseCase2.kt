/*
 * Removes every key from the persistent preferences DataStore reached through the session
 * manager's prefs source, which must be an AppPreferences.
 */
package app.user

import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.cycle4.SessionSyncManager
import state.ListState

/**
 * Clears the preferences data store of [SessionSyncManager.prefsDataSource].
 */
class RefreshUserUseCase2(
  private val userRepository: SessionSyncManager,
) : ListState() {

  override suspend fun computeNext() {
   val prefs = userRepository.prefsDataSource as AppPreferences
   with(prefs) { context.persistentDataStore }.edit { it.clear() }
  }

}
