/*
 * Checks that two account use cases send mail through the test server. A lookup by email mails a
 * password reset, and a session call for a signed-in user mails a data export. Before the session
 * call, the tokens returned by sign-up are stored in the preferences.
 */
package app.user

import analytics.AnalyticsManager
import android.app.Application
import app.auth.model.EmailSignUpData
import app.billing.BillingManager
import app.cycle4.BackendRepositoryTest
import app.cycle4.SessionSyncManager
import app.serialization.ModelSerializerImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountMailTest : BackendRepositoryTest() {
    private val users = SessionSyncManager(
        api, localSource, prefs, AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false),
        app.analytics.AnalyticsManager(context), ModelSerializerImpl(), BillingManager(context),
    )

    /**
     * The in-memory database is closed after each test.
     */
    @After
    fun closeDatabase() = database.close()

    /**
     * The !! fails the test if the server holds no account for the email that was signed up.
     */
    private fun mailbox() = server.accounts.byEmail("eve@example.org")!!.mailbox

    @Test
    fun aPasswordResetIsMailedToTheAccountOfTheEmail() = runBlocking {
        api.signUpWithEmail(EmailSignUpData("eve@example.org", "secret"))

        UserLookupUseCase(users)("eve@example.org")

        // single() fails unless exactly one mail was sent.
        assertTrue(mailbox().single().startsWith("reset password code"))
    }

    @Test
    fun theUsersDataIsMailedOnExport() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("eve@example.org", "secret"))
        prefs.putString(signUp.accessToken, signUp.refreshToken)

        UserSessionUseCase(users)("eve@example.org")

        assertTrue(mailbox().single().startsWith("export for eve@example.org"))
    }
}
