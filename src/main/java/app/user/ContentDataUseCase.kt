package app.user

import app.cycle4.ContentRepository
import app.config.AppPreferences
import app.config.MappedPreferencesFlow
import kotlinx.coroutines.flow.first
import state.ContextHolder

class ContentDataUseCase(val contentRepository: ContentRepository) :
    ContextHolder<ContextUtils,ComposableSingletons.PreferencesModule>() {
    override suspend fun runAsync(): ComposableSingletons.PreferencesModule? {
        val preferences = contentRepository.preferences as AppPreferences
        val data = with(preferences) { context.dataStore }.data
        // first() reads one mapped snapshot and stops collecting, so later preference changes are
        // not seen. The cast above throws for any other preferences type.
        return MappedPreferencesFlow(data, 10).first()
    }
}
