/*
 * Builds the cycle repository on an in-memory database with a network client that is pointed at no
 * server. It stores one logged period and checks two things about the cycle list: the logged
 * period is the real cycle, and the next one is predicted from default lengths, since no user
 * profile is stored.
 */
package app.cycle4

import analytics.AnalyticsManager
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.AppPreferences
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.date.CurrentDateObserver
import app.network.NetworkApi
import io.ktor.client.HttpClient
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.mia.data.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CycleRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val json = Json { ignoreUnknownKeys = true }
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val localSource = AppLocalDataSource(database, json)

    /**
     * A new repository on each call, over the shared local source.
     */
    private fun repository() = CycleRepository(
        localSource, NetworkApi(HttpClient(), json), AppPreferences(context, json), CurrentDateObserver(context),
        AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false),
    )

    @Test
    fun aLoggedPeriodGivesTheNextPeriodOneDefaultCycleLater() = runBlocking {
        val start = LocalDate.now().minusDays(10)
        // Five consecutive days, from start to start+4, all added and unsynced.
        localSource.insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })

        val cycles = repository().getCycles()

        // no user yet: a 29-day cycle with a 5-day period
        assertEquals(start, cycles.first { !it.isPredicted }.startDate)
        val next = cycles.first { it.isPredicted }
        // Worked example: with start ten days ago, the next predicted period begins 29 days after
        // it, which is 19 days from today, and it lasts 5 days.
        assertEquals(start.plusDays(29), next.startDate)
        assertEquals(5, next.menstruationDayCount)
    }
}
