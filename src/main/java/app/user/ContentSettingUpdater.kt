package app.user

import app.config.AppPreferences
import app.cycle4.ContentRepository
import state.ValueProcessor

class ContentSettingUpdater(private val contentRepository: ContentRepository) : ValueProcessor<Boolean, Unit>() {

    override suspend fun execute(o: Boolean) {
        // Requires prefsDataSource to be an AppPreferences; any other implementation throws
        // ClassCastException here.
        val c: AppPreferences = contentRepository.prefsDataSource as AppPreferences
        o3.h_2.d(with(c) { context.dataStore }) { preferences ->
            preferences[AppPreferences.CONTENT_ENABLED_KEY] = o
        }
    }
}
