/*
 * Turns each incoming user profile into course-list request parameters and emits them to the
 * downstream collector, or emits null when a new request can be skipped. It reads the stored
 * params and cached previews once each before it decides.
 */
package app.user

import kotlinx.coroutines.flow.first
import app.auth.model.UserProfile
import app.content2.CoursesListRequestParams
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class DailyCheckEmitter(
    private val downstream: FlowCollector<CoursesListRequestParams?>,
    private val dependencies: ScheduleCoursesSyncUseCase
) : FlowCollector<UserProfile> {

    override suspend fun emit(currentRequestParam: UserProfile) {
        val prevRequestParam =
            dependencies.coursesListParams().first()
        val prevPreviews = dependencies.contentRepository.observeCoursePreviews().first()

        val mainUserGoal = currentRequestParam.mainUserGoal
        // An age of 15 excludes adult content; an age of 16 or more does not.
        val excludeAdultContent = currentRequestParam.age < 16

        val newRequestParam = CoursesListRequestParams(
            excludeAdultContent = excludeAdultContent,
            userGoal = mainUserGoal,
            requestTime = LocalDateTime.now()
        )

        // Skip the request when the params are unchanged, younger than a week and previews are already cached
        val noDiff = prevRequestParam == newRequestParam
        // Counts whole days between the two request times, so a stored request from 6 days ago
        // passes and one from 7 days ago does not.
        val canWaitNextPreview = prevRequestParam != null && ChronoUnit.DAYS.between(prevRequestParam.requestTime, newRequestParam.requestTime) < 7

        val requestParam =
            if (noDiff && canWaitNextPreview && prevPreviews?.isNotEmpty() == true) null else newRequestParam
        downstream.emit(requestParam)
    }
}
