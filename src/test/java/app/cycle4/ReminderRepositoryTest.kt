/*
 * Builds the reminder repository on preferences and an empty in-memory database, with a cycle
 * source whose refresh does nothing. It reads the first value of two reminder flows. The
 * fertility-start reminder is on by default. The period-end reminder is off even though nothing
 * switched it off.
 */
package app.cycle4

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.AppPreferences
import app.coroutine2.AppLocalDataSource
import app.notify.NotificationType2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nordevex.CycleDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.mia.data.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderRepositoryTest {
    @Test
    fun remindersAreOnUntilSwitchedOffAndPeriodEndNeverIsDue() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The default Json instance, with no custom settings.
        val json = Json
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val repository = ReminderRepository(
            AppPreferences(context, json), AppLocalDataSource(database, json), object : CycleDataSource { override fun refresh() = Unit },
        )

        // no contraception stored: the fertility reminders are due
        assertEquals(true, repository.observeReminders(NotificationType2.FertilityStart).first())
        assertEquals(false, repository.observeReminders(NotificationType2.PeriodEnd).first())
        // Closed here because this test builds the database itself.
        database.close()
    }
}
