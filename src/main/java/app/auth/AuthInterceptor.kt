package app.auth

import android.content.Context
import android.content.Intent
import android.util.Base64
import app.config.AppPreferences
import app.config.PrefsDataSource
import app.coroutine2.DbDataSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.model.AccessTokenBody
import network.model.RefreshTokensRequest
import okhttp3.Interceptor
import okhttp3.Response
import throttle.epochSecondsToLocalDateTime
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs

class AuthInterceptor(
    private val context: Context,
    private val prefsDataSource: PrefsDataSource,
    private val dbDataSource: DbDataSource,
    private val apiClient: HttpClient,
    private val json: Json
) : Interceptor {

    /**
     * Any failure of the token check is sent to Crashlytics and the original request still proceeds
     * unchanged; a failure on the network (IOException) goes to OkHttp, which reports it to the caller.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        try {

            // A null pair means no stored tokens, so the request goes out without any refresh
            // attempt.
            val tokens = runBlocking {
                (prefsDataSource as AppPreferences).getStringPair()
            } ?: return chain.proceed(chain.request())

            val areCredentialsValid = runBlocking { validateCredentials(tokens) }

            if (areCredentialsValid) {
                return chain.proceed(chain.request())
            }

            // Only one refresh per interceptor instance runs at a time; waiting callers then use
            // the tokens stored by the previous holder.
            synchronized(this) {
                // Tokens are read again under the lock
                val latestTokens =
                    runBlocking {
                        (prefsDataSource as AppPreferences).getStringPair()
                    } ?: return chain.proceed(chain.request())

                runBlocking { handleInvalidCredentials(latestTokens) }
            }
        } catch (e: Exception) {
            // The request may have gone out already: proceeding twice is refused.
            if (e is java.io.IOException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return chain.proceed(chain.request())
    }

    private suspend fun validateCredentials(tokens: Pair<String, String>): Boolean {
        // A stored validity time takes precedence; only without one is the access token's own exp
        // claim used.
        val isAccessTokenValid =
            prefsDataSource.getDataStoreFlow().first()?.let {
                LocalDateTime.now() < it
            } ?: (LocalDateTime.now() <
                epochSecondsToLocalDateTime((parseTokenInfo(tokens.first).exp)))

        return isAccessTokenValid
    }

    private suspend fun handleInvalidCredentials(tokens: Pair<String, String>) {
        authorize(tokens.second)
    }

    private suspend fun authorize(refreshToken: String) {
        val response = try {
            apiClient.post("/generate-tokens") {
                setBody(RefreshTokensRequest(refreshToken = refreshToken))
            }
        } catch (e: ResponseException) {
            // Only a 401 logs the user out by wiping prefs and tables and restarting the main
            // screen; other failures keep the old tokens.
            if (e.response.status == HttpStatusCode.Unauthorized) {
                prefsDataSource.clear()
                dbDataSource.clearAllTables()
                context.startActivity(
                    Intent.makeRestartActivityTask(context.packageManager.getLaunchIntentForPackage(context.packageName)?.component),
                )
            }
            return
        } catch (e: Exception) {
            return
        }

        if (response.status == HttpStatusCode.OK) {
            val headers = response.headers
            // Both headers must be present, otherwise nothing is stored.
            val accessToken = headers["access_token"] ?: return
            val newRefreshToken = headers["refresh_token"] ?: return

            prefsDataSource.putString(accessToken, newRefreshToken)

            val tokenInfo = parseTokenInfo(accessToken)

            val expDate =
                epochSecondsToLocalDateTime(tokenInfo.exp)
            val iatDate = epochSecondsToLocalDateTime(tokenInfo.iat)
            // Example: iat 1000 and exp 4600 give 3,600,000 ms, so the saved time is now + 1 h −
            // 15 s.
            val validityPeriodMillis = abs(iatDate.until(expDate, ChronoUnit.MILLIS))

            // Token is treated as expired 15 seconds early
            val validityPeriod =
                LocalDateTime.now().plus(validityPeriodMillis, ChronoUnit.MILLIS)
                    .minusSeconds(15)

            (prefsDataSource as AppPreferences).putAccessTokenValidityPeriod(validityPeriod)
        }
    }

    // Decodes the JWT payload section
    private fun parseTokenInfo(accessToken: String): AccessTokenBody {
        val tokenParts = accessToken.split(".")
        // Index 1 is the payload; a token with no dot throws here.
        val encodedToken = tokenParts[1]
        val decodedToken = String(Base64.decode(encodedToken, Base64.DEFAULT), Charsets.UTF_8)
        return json.decodeFromString(AccessTokenBody.serializer(), decodedToken)
    }
}
