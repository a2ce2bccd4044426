/*
 * Stores the given Boolean as the default subtitles state by editing the DataStore behind the
 * content repository's preferences.
 */
package app.user

import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.cycle4.ContentRepository
import state.ValueProcessor

class ContentSettingUpdater(private val contentRepository: ContentRepository) : ValueProcessor<Boolean, Unit>() {

    override suspend fun execute(o: Boolean) {
        // The cast throws ClassCastException when the repository's preferences source is of any
        // other type.
        val c: AppPreferences = contentRepository.prefsDataSource as AppPreferences
        with(c) { context.dataStore }.edit { preferences ->
            preferences[PreferenceKeys.subtitlesDefaultStateKey] = o
        }
    }
}
