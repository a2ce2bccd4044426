/*
 * Signs up on the backend, stores one active pregnancy with no remote id, and runs the cycle sync
 * with the real API client. Afterwards the server has to hold that start time. The local row must
 * stay a single row that now carries the server's id and is no longer listed as unsynced.
 */
package app.cycle4

import analytics.AnalyticsManager
import android.app.Application
import app.auth.model.EmailSignUpData
import app.date.CurrentDateObserver
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pregnancy2.Category
import pregnancy2.OvulationRecord

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PregnancySyncTest : BackendRepositoryTest() {

    @Test
    fun aLocalPregnancyIsSentAndKeepsTheServersId() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("lou@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
        // Midnight of the start day, so the server's start time can be compared exactly.
        val start = LocalDate.of(2024, 2, 1).atStartOfDay()
        localSource.addPregnancies(listOf(OvulationRecord(startedAt = start, pregnancyStatus = Category.ACTIVE)))
        val repository = CycleRepository(
            localSource, api, prefs, CurrentDateObserver(context),
            AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false),
        )

        repository.syncCycleData()

        assertEquals(listOf(start), api.getPregnancies(null).added.map { it.startedAt })
        // single() requires the sync to update the stored row instead of adding a second one.
        val stored = localSource.getPregnancies().single()
        // The id the server assigned is written back onto the local row.
        assertNotNull(stored.remoteId)
        assertTrue(localSource.getUnsyncedPregnancies().isEmpty())
    }
}
