package app.user

import app.config.AppPreferences
import app.config.PrefsDataSource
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
        // The course's promotion flag is cleared (ClearCoursePromotionFlag).
        val preferences = prefsDataSource as AppPreferences
        preferences.hideCoursePromotion(courseName)
    }
}
