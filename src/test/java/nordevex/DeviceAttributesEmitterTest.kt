/*
 * Checks the attribute maps that DeviceAttributesEmitter sends for the experiments. Each emitted
 * profile, or null, becomes one map of id, device id, pill plan type and language, which goes to
 * the given FlowCollector. The attributes provider gets a database source whose every call returns
 * null, real preferences and the application context.
 */
package nordevex

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.model.UserProfile
import app.config.AppPreferences
import app.coroutine2.DbDataSource
import app.model2.AccountStatus
import app.model2.DradarioType
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import app.serialization.ContextHolder
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceAttributesEmitterTest {
    @Test
    fun theExperimentsSeeTheUserTheDeviceThePillPlanAndTheLanguage() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val prefs = AppPreferences(context, Json)
        val provider = UserAttributesProvider(
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DbDataSource::class.java)) { _, _, _ -> null } as DbDataSource,
            prefs,
            ContextHolder(context),
        )
        val sent = mutableListOf<Map<String, String>>()
        // Each map the emitter produces is appended to sent, in call order.
        val emitter = DeviceAttributesEmitter(FlowCollector { sent += it }, provider)
        val user = UserProfile(
            7, "a@b.c", "Ann", AccountStatus.EmailRegistered, true, 1990, PregnancyGoal.GetPregnant, DradarioType.Pill,
            28, 5, 14, null, 29.5f, 4.5f, null, false, true, true, true, TemperatureUnit.Metric, WeekStart.Sunday, false,
            LocalDateTime.of(2024, 3, 1, 9, 30), null, null, true, false, true, false
        )
        emitter.emit(user)
        emitter.emit(null)

        // The expected device id is the one kept in the same preferences that the provider reads.
        val deviceId = prefs.getOrCreateId()
        // The expected language is en, the Robolectric default locale.
        assertEquals(mapOf("id" to "7", "deviceId" to deviceId, "dradarioType" to DradarioType.Pill.keyValue, "language" to "en"), sent[0])
        // Without a stored user the id goes out as the text "null" and no pill plan.
        assertEquals(mapOf("id" to "null", "deviceId" to deviceId, "dradarioType" to DradarioType.None.keyValue, "language" to "en"), sent[1])
    }
}
