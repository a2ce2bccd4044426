/*
 * Checks the pregnancy DAO of the app's Room database against an in-memory database that each test
 * builds and closes itself, so no rows carry over between tests. One test writes the same id twice
 * through processItem and reads the row back with raw SQL; the other inserts two rows at once and
 * reads them through the DAO's flow, list and single-row queries.
 */
package tech.torravel.mia.data.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pregnancy.PregnancyEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    @Test
    fun upsertInsertsThenUpdatesTheSameRow() = runBlocking {
        // Robolectric runs the test on the main looper's thread, where Room refuses queries unless
        // main-thread queries are allowed.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val start = LocalDateTime.of(2024, 3, 1, 0, 0)
        val dao = db.pregnancyDao()
        dao.processItem(PregnancyEntity(1, null, start, null, start, start, "active", "added", false))
        // same key: the insert is ignored and the update writes the row
        dao.processItem(PregnancyEntity(1, 42, start, start.plusMonths(9), start, start.plusDays(1), "finished", "added", true))

        // COUNT(*) beside the columns proves that one row is left: two rows would make it read 2.
        // The boolean true is stored as 1.
        db.query("SELECT remote_id, pregnancy_status, is_synced, COUNT(*) FROM pregnancies", null).use {
            it.moveToFirst()
            assertEquals(42, it.getInt(0))
            assertEquals("finished", it.getString(1))
            assertEquals(1, it.getInt(2))
            assertEquals(1, it.getInt(3))
        }
        db.close()
    }

    @Test
    fun queriesReadRowsThroughTheQueryCallables() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val start = LocalDateTime.of(2024, 3, 1, 0, 0)
        val dao = db.pregnancyDao()
        dao.insertAll(listOf(
            PregnancyEntity(1, 7, start, null, start, start, "active", "added", true),
            PregnancyEntity(2, null, start, start.plusMonths(9), start, start, "finished", "deleted", false),
        ))

        // first() takes the flow's current list; row 1 is "added" and row 2 "deleted", so only id
        // 1 matches.
        assertEquals(listOf(1), dao.observeByStatus("added").first().map { it.id })
        assertEquals(listOf(2), dao.getBySynced(false).map { it.id })
        assertEquals(start.plusMonths(9), dao.getById(2)?.endDate)
        // An id with no row gives null rather than throwing.
        assertEquals(null, dao.getById(3))
        db.close()
    }
}
