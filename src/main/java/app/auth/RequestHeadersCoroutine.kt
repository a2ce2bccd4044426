/*
 * Copies the intercepted request and sets client metadata headers on the copy. These cover
 * version, platform, locale, timezone offset, notification state, device id, API key, currency,
 * bearer token and device name. Values come from the Android context, HeadersInterceptor's
 * notification manager and prefsDataSource. header() replaces any value with the same name, while
 * platform is only added when absent. The ignore_auth_token marker header suppresses Authorization
 * and is stripped before the request leaves.
 */
package app.auth

import android.app.NotificationManager
import android.os.Build
import app.config.AppPreferences
import app.config.PreferenceKeys
import okhttp3.Interceptor.Chain as InterceptorChain
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.flow.first
import okhttp3.Request.Builder as RequestBuilder

internal suspend fun HeadersInterceptor.RequestHeadersCoroutine(
    chain: InterceptorChain,
) : RequestBuilder {
    // Offset of the device's zone in seconds, e.g. UTC+3 gives "10800" and UTC−5 gives "-18000".
    val offset = LocalDateTime.now()
        .atZone(ZoneId.systemDefault())
        .offset.totalSeconds
        .toString()

    return chain.request().newBuilder().apply {
        header(
            name = "client-version",
            value = "1.26.0",
        )

        // A platform header already set by the caller is kept.
        if (chain.request().headers.get("platform") == null) {
            header(
                name = "platform",
                value = "android",
            )
        }

        // Primary locale from the configuration; e.g. en_US sends locale "en_US" and language
        // "en".
        val locale = context.resources.configuration.locales[0]
        header(
            name = "locale",
            value = locale.toString(),
        )
        header(
            name = "language",
            value = locale.language,
        )
        header(
            name = "timezone-offset",
            value = offset,
        )

        // A missing channel counts as disabled.
        val notificationsEnabled = notificationManager.areNotificationsEnabled() &&
            (
                notificationManager.getNotificationChannel(
                    "fem_health_remote_notifications_channel",
                )?.importance ?: NotificationManager.IMPORTANCE_NONE
                ) != NotificationManager.IMPORTANCE_NONE

        header(
            name = "notifications_enabled",
            value = "$notificationsEnabled",
        )

        with(prefsDataSource) {
            header(
                name = "uuid",
                value = getOrCreateId(),
            )
            header(
                name = "x-api-key",
                value = awaitEnvironment().xApiKey,
            )

            header(
                name = "debug",
                value = "false",
            )
            val preferences = prefsDataSource as AppPreferences
            // Reads the currency from the AppPreferences DataStore. first() suspends until a
            // snapshot is available, and no currency header is sent when the key is unset.
            with(preferences) { context.dataStore.data.first()[PreferenceKeys.userCurrencyKey] }?.let { currency ->
                header(
                    name = "currency",
                    value = currency,
                )
            }
        }

        // Requests marked with ignore_auth_token get no Authorization header. Otherwise the stored
        // access token is attached if one exists.
        if (chain.request().headers.get("ignore_auth_token") == null) {
            prefsDataSource.getStringPair()?.first?.let { token ->
                header("Authorization", "Bearer $token")
            }
        }
        val manufacturer = Build.MANUFACTURER
        var model = Build.MODEL
        val defaultLocale = Locale.getDefault()
        // Case-insensitive check so the manufacturer is not repeated. For example, "Google" with
        // "Pixel 7" becomes "Google Pixel 7", while "samsung" with "SM-G991B" becomes "samsung
        // SM-G991B".
        if (model.lowercase(defaultLocale).contains(manufacturer.lowercase(defaultLocale))) {
            // If manufacturer already exists in model - ignore it.
        } else {
            model = "$manufacturer ${model}"
        }
        // Guards model[0] against an empty string. A lowercase first letter is title-cased, e.g.
        // "samsung SM-G991B" becomes "Samsung SM-G991B".
        if (model.isNotEmpty()) {
            val firstChar = model[0]
            model =
                if (firstChar.isLowerCase()) buildString {
                    append(firstChar.titlecase(defaultLocale))
                    append(model.substring(1))
                }
                else model
        }
        header("device-display-name", "$model (Android ${Build.VERSION.RELEASE})")

        // Removed last, after the check above has read it, so the marker never reaches the server.
        removeHeader("ignore_auth_token")
    }
}
