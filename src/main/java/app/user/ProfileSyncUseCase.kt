/*
 * Builds an AnonymousSignUpData record from the caller's UserParams plus values read from the
 * device and services, then hands it to the session manager's fetchAndSaveSetting. Week start and
 * temperature units come from the default locale. The push token and analytics app instance id are
 * awaited from Firebase, and the advertising and AppsFlyer ids come from AnalyticsManager. A
 * missing service value does not abort the sync; it becomes null or the string "null".
 */
package app.user

import androidx.work.WorkManager as L_2
import analytics.AnalyticsManager
import android.icu.util.LocaleData
import android.icu.util.ULocale
import android.os.Build
import com.google.firebase.messaging.FirebaseMessaging
import app.cycle.model.AnonymousSignUpData
import app.cycle4.SessionSyncManager
import app.model2.TemperatureUnit
import app.model2.WeekStart
import kotlinx.coroutines.tasks.await
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import state.ValueProcessor
import java.time.temporal.WeekFields
import java.util.Locale
import javax.inject.Inject

class ProfileSyncUseCase @Inject constructor(
    private val userRepository: SessionSyncManager,
    workManager: L_2,
    private val analyticsManager: AnalyticsManager
) : ValueProcessor<UserParams, Unit>() {

    override suspend fun execute(params: UserParams) {
        syncProfile(params)
    }

    private suspend fun syncProfile(params: UserParams) {
        val weekOfDay =
            WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // Matches the locale's first weekday to a WeekStart entry; if no entry has that dayOfWeek,
        // Monday is used.
        val startWeekOfDay = WeekStart.values().find { it.dayOfWeek == weekOfDay } ?: WeekStart.Monday

        // A failure to get the token, of any Exception type, leaves pushToken null rather than
        // failing the whole sync.
        val fcmToken = try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            null
        }

        val firebaseInstallationId = try {
            Firebase.analytics.appInstanceId.await()
        } catch (e: Exception) {
            null
        }

        val units = calculateTemperatureUnits()

        // Cycle and period lengths fall back to 29 and 5 when params leave them null; absent
        // advertising or AppsFlyer ids are sent as the literal string "null", not as null.
        val signUpData = AnonymousSignUpData(
            yearOfBirth = params.yearOfBirth,
            units = units,
            weekStartsOn = startWeekOfDay,
            mainUserGoal = params.mainUserGoal,
            defaultCycleLength = params.defaultCycleLength ?: 29,
            defaultPeriodLength = params.defaultPeriodLength ?: 5,
            defaultCycleRegularity = params.defaultCycleRegularity,
            haveEverPregnant = params.haveEverPregnant,
            dradarioType = params.dradarioType,
            conceiveTime = params.conceiveTime,
            conceptionPlan = params.conceptionPlan,
            pregnancyCheckup = params.pregnancyCheckup,
            supplements = params.supplements,
            idfa = analyticsManager.fetchAdvertisingId() ?: "null",
            appsflyerId = analyticsManager.getAppsFlyer()?.let { it.appsFlyerLib.getAppsFlyerUID(it.application) } ?: "null",
            pushToken = fcmToken,
            firebaseAppId = firebaseInstallationId,
            symptoms = params.symptoms,
            disorders = params.disorders,
            healthIssues = params.healthIssues,
            purchases = params.purchases,
            funnelTopic = params.funnelTopic,
            interestingTopics = params.interestingTopics,
            dischargeType = params.dischargeType,
            dischargeColor = params.dischargeColor,
            appImprovementConsentAgreed = params.appImprovementConsentAgreed,
            adIdCollectionAgreed = params.adIdCollectionAgreed,
            isFirstTimeDradario = params.isFirstTimeDradario
        )

        userRepository.fetchAndSaveSetting(signUpData)
    }

    @Suppress("DEPRECATION")
    private fun calculateTemperatureUnits(): TemperatureUnit {
        val gbOrUsCountries = setOf("GB", "US", "LR", "MM")

        // From API 28 (P) the ICU measurement system decides: only SI maps to Metric, so the US
        // and UK systems both give Imperial.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val measurementSystem =
                LocaleData.getMeasurementSystem(ULocale.forLocale(Locale.getDefault()))
            if (measurementSystem == LocaleData.MeasurementSystem.SI) {
                TemperatureUnit.Metric
            } else {
                TemperatureUnit.Imperial
            }
        } else {
            // Older devices fall back to the country code: for example a default locale of en_US
            // gives "US", which is in the set, so Imperial; de_DE gives "DE", so Metric.
            Locale.getDefault().country.uppercase(Locale.getDefault())
                .let { if (it in gbOrUsCountries) TemperatureUnit.Imperial else TemperatureUnit.Metric }
        }
    }
}
