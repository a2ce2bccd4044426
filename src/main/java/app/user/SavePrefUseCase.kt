package app.user

import app.config.AppPreferences
import app.config.ClearCoursePromotionFlag
import app.config.PrefsDataSource
import app.util3.ResourceUtils
import state.ValueProcessor
import javax.inject.Inject

class SavePrefUseCase @Inject constructor(
    private val prefsDataSource: PrefsDataSource,
) : ValueProcessor<String, Unit>() {

    override suspend fun execute(params: String) {
        savePref(params)
    }

    private suspend fun savePref(courseName: String) {
        // The cast throws ClassCastException for any other PrefsDataSource.
        // ClearCoursePromotionFlag runs for courseName in the context built from the preferences'
        // dispatchers.
        val preferences = prefsDataSource as AppPreferences
        ResourceUtils.withContext(
            preferences.contextFor(preferences.dispatchers),
            ClearCoursePromotionFlag(courseName, null)
        )
    }
}
