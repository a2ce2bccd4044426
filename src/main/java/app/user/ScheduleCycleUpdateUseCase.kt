/*
 * computeNext builds CoursesListRequestParams from the current user and passes them to
 * saveContentChanges. With no current user, it returns without saving.
 */
package app.user

import app.cycle4.ContentRepository
import app.cycle4.SessionSyncManager
import app.content2.CoursesListRequestParams
import java.time.LocalDateTime
import state.ListState

class ScheduleCycleUpdateUseCase(
    private val contentRepository: ContentRepository,
    private val userRepository: SessionSyncManager
) : ListState() {
    override suspend fun computeNext() {
        val profile = userRepository.getCurrentUser() ?: return
        // Age 15 excludes adult content, and age 16 does not.
        val params = CoursesListRequestParams(
            excludeAdultContent = profile.age < 16,
            userGoal = profile.mainUserGoal,
            requestTime = LocalDateTime.now()
        )

        contentRepository.saveContentChanges(params)
    }
}
