package home

import app.config.AppPreferences
import app.config.ContentMapper
import app.config.IndexedOwnerWrapper
import app.content2.ContentRequestParams
import app.cycle4.ContentRepository
import app.datastore.DataStoreHolder
import state.ResourceSource
import app.ui.util.DispatcherHolder
import kotlinx.coroutines.flow.Flow

class ObserveContentUseCase(
    private val contentRepository: ContentRepository,
) : ResourceSource<Flow<ContentRequestParams?>>() {
    override fun observe(): Flow<ContentRequestParams?> {
        val preferences = contentRepository.preferences as AppPreferences
        val data = (preferences.getDataStore(preferences.context) as DataStoreHolder).dataStore.data
        // Uses the same DispatcherHolder chain that runForPair uses to read the last stored
        // ContentRequestParams.
        return ContentMapper(DispatcherHolder(IndexedOwnerWrapper(data, preferences, 3), 26), 21)
    }
}
