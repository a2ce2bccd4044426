/*
 * Runs the home flow against the backend modules. A stored anonymous sign-up setting and a
 * foreground flag let HomeFlowUseCase emit today's sections, and the content request it stores is
 * read back through ObserveContentUseCase.
 */
package home

import appmodules.BackendModulesTest
import android.app.Application
import app.cycle.model.AnonymousSignUpData
import app.cycle4.SessionSyncManager
import app.cycles.AppForegroundStatusObserver
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class HomeFlowUseCaseTest : BackendModulesTest() {
    @Test
    fun todaysLibraryComesFromTheBackendWhileTheAppIsShown() = runBlocking {
        koin.get<SessionSyncManager>().fetchAndSaveSetting(AnonymousSignUpData(
            2014, TemperatureUnit.Metric, WeekStart.Monday, PregnancyGoal.GetPregnant, 31, 6, null, null, null,
            null, null, null, null, "null", "null", null, null, emptyList(), emptyList(), emptyList(), null, null,
            emptyList(), null, null, true, false, null,
        ))
        // The test ties fetching to the app being shown, so the flag is set before the use case is
        // collected.
        koin.get<AppForegroundStatusObserver>().isForeground.value = true

        // first skips empty emissions until sections arrive; withTimeout fails the test after 60 s
        // instead of letting it hang.
        val sections = withTimeout(60_000) { koin.get<HomeFlowUseCase>()().first { it.isNotEmpty() } }
        assertEquals(listOf("Start here", "Courses", "Highlights"), sections.map { it.sectionTitle })
        // an under-16 user gets no adult content
        assertEquals(listOf("article-cycle", "article-cramps"), sections.first().content.map { it.id })
        // the request is stored, so the next start asks again only when it is out of date
        val request = koin.get<ObserveContentUseCase>()().first()!!
        // The stored request carries the goal given in the sign-up data, GetPregnant.
        assertEquals(PregnancyGoal.GetPregnant, request.userGoal)
        assertEquals(true, request.excludeAdultContent)
    }
}
