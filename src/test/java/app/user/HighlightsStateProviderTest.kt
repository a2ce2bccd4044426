package app.user

import analytics.AnalyticsManager
import android.app.Application
import app.config.PrefsDataSource
import app.content2.Highlight
import app.coroutine2.DbDataSource
import app.cycle4.CycleModulesTest
import app.cycles.AppForegroundStatusObserver
import highlight.HighlightType
import highlight.TextPosition
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.koin.dsl.module

/** The day's highlight cards that the home widget and the daily highlight reminder read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HighlightsStateProviderTest : CycleModulesTest() {

    private fun highlight(id: String, type: highlight.ContentType) = Highlight(
        id, null, id, 0, null, null, false, id, 0, type, false, null, null, false, TextPosition.Bottom,
    )

    init {
        // The analytics that the API client and the account repository report to and the image loader (App starts them).
        koin.loadModules(listOf(module {
            single { AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false) }
            single { app.analytics.AnalyticsManager(context) }
            single { app.di3.ImageLoaderProvider(context) }
        }))
    }

    @Test
    fun theStoredHighlightsOfTheDayAreItsUnwatchedCards() = runBlocking {
        koin.get<DbDataSource>().saveCourses(listOf(highlight("h1", HighlightType.Symptom), highlight("h2", highlight.UnsupportedKey("regular"))))
        koin.get<PrefsDataSource>().persistPreviews(listOf("h1", "h2"))
        koin.get<AppForegroundStatusObserver>().isForeground.value = true

        val state = withTimeout(60_000) { koin.get<HighlightsStateProvider>()().first { it.items.isNotEmpty() } }

        // A highlight of a type the app cannot show has no card.
        assertEquals(listOf("h1" to false), state.items.map { it.id to it.watched })
    }

    @Test
    fun thePreviewsAreReadyOnceTheDaysHighlightsAreStored() = runBlocking {
        val ready = koin.get<IsPreviewsReadyUseCase>()
        assertEquals(false, ready.runAsync())
        koin.get<PrefsDataSource>().persistHighlights(listOf("h1"))
        assertEquals(true, ready.runAsync())
    }
}
