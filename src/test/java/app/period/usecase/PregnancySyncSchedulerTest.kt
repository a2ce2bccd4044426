/*
 * Checks how PregnancySyncScheduler treats the stored pregnancies depending on whether they carry
 * a remote id. Two pregnancies are saved, one with remote id 7 and one without, and the scheduler
 * runs once for each stored id. Afterwards only the remote one remains in the unsynced list, as a
 * pending DELETED change, and exactly one unique sync work is enqueued. The work manager's
 * executor drops every task, so nothing enqueued ever runs.
 */
package app.period.usecase

import analytics.AnalyticsManager
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.config.AppPreferences
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.SyncableModel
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
class PregnancySyncSchedulerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val localSource = AppLocalDataSource(database, Json)

    @Test
    fun aDeletedPregnancyTheServerKnowsWaitsForTheSyncAndALocalOneIsGone() = runBlocking {
        // the workers are never run here: only what the use case enqueues is looked at
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        // getInstance returns the delegate set just above, so the scheduler enqueues into a
        // manager whose executor never runs the work.
        val workManager = WorkManager.getInstance(context)
        val repository = CycleRepository(
            localSource, NetworkApi(HttpClient(), Json), AppPreferences(context, Json), CurrentDateObserver(context),
            AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false),
        )
        // Starting two years back keeps both pregnancies in the past, with the second starting a
        // year after the first.
        val start = LocalDate.now().minusYears(2).atStartOfDay()
        localSource.savePregnancies(arrayListOf(
            SyncableModel(OvulationRecord(remoteId = 7, startedAt = start, finishedAt = start.plusDays(270), pregnancyStatus = Category.ACTIVE), ChangeType.ADDED, true),
            SyncableModel(OvulationRecord(startedAt = start.plusYears(1), pregnancyStatus = Category.ACTIVE), ChangeType.ADDED, false),
        ))

        // it.id!! relies on the ids Room assigned on save; a new scheduler is built per pregnancy,
        // but all of them share one repository and one work manager.
        localSource.getPregnancies().forEach { PregnancySyncScheduler(repository, workManager).execute(CycleIndex(it.id!!)) }

        // Only the pregnancy with remote id 7 is left unsynced, now waiting as a DELETED change;
        // the one without a remote id leaves no row.
        assertEquals(listOf(7 to ChangeType.DELETED), localSource.getUnsyncedPregnancies().map { it.model.remoteId to it.status })
        // The unique work name holds exactly one entry after both runs of the scheduler.
        assertEquals(1, workManager.getWorkInfosForUniqueWork("sync_pregnancy_worker").get().size)
    }
}
