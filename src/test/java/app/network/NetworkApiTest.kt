package app.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.HeadersInterceptor
import app.auth.UnauthorizedTracker
import app.auth.model.EmailSignUpData
import app.config.AppPreferences
import app.di3.mainApiSetupCoroutine
import app.model2.AccountStatus
import backend.BackendServer
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nordevex.CycleDataSource
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class NetworkApiTest {
    // The app's clients always speak https: the backend serves it with its own key store, which
    // this JVM trusts; the backend.url setting points the environment at it.
    private val server = BackendServer(keyStore = File("stubs/backend/backend.p12")).start().also {
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("backend.url", it.baseUrl)
    }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private val prefs = AppPreferences(context, json)
    private val tracker = UnauthorizedTracker()
    private val api = runBlocking {
        val experiments = object : CycleDataSource { override fun refresh() = Unit }
        NetworkApi(
            mainApiSetupCoroutine(json, HeadersInterceptor(context, prefs, experiments), Interceptor { it.proceed(it.request()) }, prefs, tracker),
            json,
        )
    }

    @After
    fun stop() {
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
    }

    @Test
    fun signUpThenSignedInCallsCarryTheStoredToken() = runBlocking {
        val signUp = api.signUpWithEmail(EmailSignUpData("ann@example.org", "secret1"))
        assertEquals(AccountStatus.EmailRegistered, signUp.user.registrationStatus)
        prefs.putString(signUp.accessToken, signUp.refreshToken)

        // the header interceptor adds the key and the stored access token
        assertEquals(signUp.user.userId, api.getUser().userId)
        assertEquals("article-cycle", api.getArticle("article-cycle").id)
    }

    @Test
    fun wrongPasswordIsRefusedAndUnauthorizedIsLatched() = runBlocking {
        api.signUpWithEmail(EmailSignUpData("bob@example.org", "right"))
        val refused = runCatching {
            api.signInWithEmail(app.auth.model.EmailAuthRequestParams("bob@example.org", "wrong", "", "", "", null), false)
        }.exceptionOrNull() as ClientRequestException
        assertEquals(HttpStatusCode.UnprocessableEntity, refused.response.status)

        // no token stored: the signed-in call gets 401, which the tracker keeps
        runCatching { api.getUser() }
        assertTrue(tracker.unauthorized.value)
    }
}
