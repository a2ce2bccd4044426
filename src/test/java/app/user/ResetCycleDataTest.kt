/*
 * Runs ResetCycleDataUseCase against the api, local source and prefs from BackendRepositoryTest,
 * then asks the server which sync types it flags. A user is signed up through the api, but only
 * their tokens are stored, so the session manager starts with no current user and the use case
 * must fetch one. Afterwards every sync type is dated at the use case's MIN_DATE to see which
 * types the server still flags.
 */
package app.user

import analytics.AnalyticsManager
import android.app.Application
import app.auth.model.EmailSignUpData
import app.billing.BillingManager
import app.cycle.model.SyncType
import app.cycle4.BackendRepositoryTest
import app.date.CurrentDateObserver
import app.cycle4.CycleRepository
import app.cycle4.DradarioSyncRepository
import app.cycle4.HealthRepository
import app.cycle4.SessionSyncManager
import app.serialization.ModelSerializerImpl
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResetCycleDataTest : BackendRepositoryTest() {
    /**
     * One analytics instance is shared by the session manager and the cycle repository built
     * below.
     */
    private val analytics = AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false)
    private val users = SessionSyncManager(
        api, localSource, prefs, analytics, app.analytics.AnalyticsManager(context), ModelSerializerImpl(), BillingManager(context),
    )

    @After
    fun closeDatabase() = database.close()

    // Only the types whose data changed on the server after their last sync are run: here the user.
    @Test
    fun theSyncsThatTheServerFlagsAreRun() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("ada@example.org", "secret"))
        // Storing the token pair opens a session in prefs but writes no user, and the null check
        // on the next line relies on that.
        prefs.putString(signUp.accessToken, signUp.refreshToken)
        assertNull(users.getCurrentUser())

        ResetCycleDataUseCase(
            users, DradarioSyncRepository(localSource, prefs, api), HealthRepository(localSource, prefs, api),
            CycleRepository(localSource, api, prefs, CurrentDateObserver(context), analytics),
        ).runAsync()

        assertEquals(api.getUser().userId, users.getCurrentUser()?.userId)
        val dates = SyncType.entries.associateWith { ResetCycleDataUseCase.MIN_DATE }
        assertEquals(listOf(SyncType.User), api.getRequiredSyncFlags(dates))
        // Dating the user sync a minute after now clears its flag, so the server flags a type only
        // when the type's date is older than its last change there.
        assertEquals(emptyList<SyncType>(), api.getRequiredSyncFlags(dates + (SyncType.User to LocalDateTime.now().plusMinutes(1))))
    }
}
