/*
 * Signs up on the backend, stores one pill plan locally and runs the contraception sync. It then
 * reads the server's plan list back twice. In full, the list must equal the local plan field for
 * field. Asked from a time just after the sync, it must show nothing new.
 */
package app.cycle4

import android.app.Application
import app.auth.model.EmailSignUpData
import app.pills.PillPlan as Pill
import app.pills.PillType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DradarioSyncRepositoryTest : BackendRepositoryTest() {

    @Test
    fun aLocalPillPlanIsUploadedAndStoredAsSynced() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("pat@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)
        // Fractional seconds are dropped so the created and updated times can match in the
        // whole-object comparison below.
        val now = LocalDateTime.now().withNano(0)
        val plan = Pill(
            LocalDate.now().minusDays(3), null, now, now, PillType.P21_7, true, LocalTime.of(9, 0), null, null,
            false, false, LocalTime.of(10, 0), null, 5,
        )
        localSource.addDradario(listOf(plan))

        // The sync runs only after the tokens are stored, since it calls the signed-in API.
        DradarioSyncRepository(localSource, prefs, api).syncContraceptions()

        // the server holds the plan, its pill settings included, and the next sync finds nothing new
        assertEquals(listOf(plan), api.getDradario(null).added)
        assertTrue(api.getDradario(LocalDateTime.now().plusSeconds(3)).added.isEmpty())
    }
}
