/*
 * Signs up on the backend, logs two unsynced period days thirty days apart and runs the health
 * sync. It then checks three things: the server holds both dates, the user's predicted cycle
 * length on the server became thirty days, and the server flags a user sync for a time after the
 * sign-up.
 */
package app.cycle4

import android.app.Application
import app.auth.model.EmailSignUpData
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.cycle.model.SyncType
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthRepositoryTest : BackendRepositoryTest() {

    @After
    fun closeDatabase() = database.close()

    @Test
    fun loggedPeriodDaysReachTheBackendOnTheFirstSync() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("kim@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
        // A minute back, so the log query below covers everything written in this test.
        val before = LocalDateTime.now().minusMinutes(1)
        // two periods 30 days apart, never synced before
        val days = listOf(LocalDate.of(2024, 5, 1), LocalDate.of(2024, 5, 31))
        localSource.insertMenstruationDays(days.map { Menstruation(it, ChangeType.ADDED, false) })
        // The pause puts afterSignUp at least a second past the sign-up and the local insert.
        delay(1_000)
        val afterSignUp = LocalDateTime.now()

        HealthRepository(localSource, prefs, api).sync()

        // Sorted, so the check holds whatever order the server returns the dates in.
        assertEquals(listOf("2024-05-01", "2024-05-31"), api.getHealthLogs(before).menstruation.added.sorted())
        // the user's predicted lengths follow them, and the user sync is asked for to fetch them
        assertEquals(30f, api.getUser().predictedCycleLength)
        assertEquals(listOf(SyncType.User), api.getRequiredSyncFlags(mapOf(SyncType.User to afterSignUp)))
    }
}
