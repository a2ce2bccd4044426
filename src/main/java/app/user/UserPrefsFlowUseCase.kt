package app.user

import app.config.AppPreferences
import app.config.FlowMapper
import app.config.PrefsDataSource
import state.ResourceSource

class UserPrefsFlowUseCase(
    private val prefsDataSource: PrefsDataSource,

    ) : ResourceSource() {

    /**
     * Each call wraps the data store's data flow in a new FlowMapper.
     */
    override operator fun invoke() = FlowMapper(
        (prefsDataSource as AppPreferences)
            .getDataStore2(prefsDataSource.context).data, 15
    )
}
