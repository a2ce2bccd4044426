/*
 * Tests the period overdue use case against a real CycleRepository over an in-memory Room
 * database. The helper stores one pregnancy that started 300 days ago and either ended a chosen
 * number of days back or is still ongoing, then runs the use case. The tests fix the boundary:
 * with no pregnancy, or 15 days after the end, the result is true, while an ongoing pregnancy or
 * one that ended 14 days ago gives false.
 */
package app.period.usecase

import analytics.AnalyticsManager
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.AppPreferences
import app.coroutine2.AppLocalDataSource
import app.cycle4.CycleRepository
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
import pregnancy2.Category
import pregnancy2.OvulationRecord
import tech.torravel.mia.data.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IsPeriodOverdueUseCaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val json = Json
    /**
     * allowMainThreadQueries lets the runBlocking calls reach Room on the test thread, and each
     * test instance builds its own empty in-memory database.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val localSource = AppLocalDataSource(database, json)
    private val useCase = IsPeriodOverdueUseCase(
        CycleRepository(
            localSource, NetworkApi(HttpClient(), json), AppPreferences(context, json), CurrentDateObserver(context),
            AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false),
        ),
    )

    /**
     * A null daysAgo leaves finishedAt null, so the pregnancy stays ongoing; a number ends it that
     * many days before today.
     */
    private fun overdueAfterPregnancyEnding(daysAgo: Long?): Any? = runBlocking {
        val today = LocalDate.now()
        localSource.addPregnancies(
            listOf(OvulationRecord(startedAt = today.minusDays(300).atStartOfDay(), finishedAt = daysAgo?.let { today.minusDays(it).atStartOfDay() }, pregnancyStatus = Category.ACTIVE)),
        )
        useCase.runAsync()
    }

    @Test
    fun noPregnancyCountsAsOverdue() = assertEquals(true, runBlocking { useCase.runAsync() })

    @Test
    fun anOngoingPregnancyIsNotOverdue() = assertEquals(false, overdueAfterPregnancyEnding(null))

    /**
     * Fourteen and fifteen pin the boundary: the period counts as overdue only from the fifteenth
     * day after the pregnancy ends.
     */
    @Test
    fun fourteenDaysAfterTheEndIsNotYetOverdue() = assertEquals(false, overdueAfterPregnancyEnding(14))

    @Test
    fun fifteenDaysAfterTheEndIsOverdue() = assertEquals(true, overdueAfterPregnancyEnding(15))
}
