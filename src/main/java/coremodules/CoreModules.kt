package coremodules

import analytics.AllowedEvent
import analytics.AmplifyTracker
import analytics.AnalyticsManager
import analytics.AnalyticsTracker
import analytics.AppsFlyerTracker
import androidx.work.WorkManager
import app.coroutine2.DbDataSource
import app.di3.ImageLoaderProvider
import app.di3.clearDataLaunchCoroutine
import app.picker.decodeBase64
import deeplink.DeepLinkHandler
import di.DiComponent
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Loaded by App's startKoin in its own call, before the data, domain and UI modules.
 */
object CoreModules {
    val module = module {
        single { DiComponent(this) }
        single { ImageLoaderProvider(androidContext()) }
        single { WorkManager.getInstance(androidContext()) }
        // The Firebase analytics that the user repository logs its events to.
        single { app.analytics.AnalyticsManager(androidApplication()) }

        // The analytics of app.di3.AppModuleDefinitions 0 to 5: AppsFlyer's deep links, the
        // Pinpoint tracker, the AppsFlyer tracker, both as the tracker list, and the manager
        // that sends every event to them. A missing stored user turns tracking off.
        single { DeepLinkHandler() }
        single { AmplifyTracker(androidApplication(), "ewogICJVc2VyQWdlbnQiOiAiYXdzLWFtcGxpZnktY2xpLzIuMCIsCiAgIlZlcnNpb24iOiAiMS4wIiwKICAiYXV0aCI6IHsKICAgICJwbHVnaW5zIjogewogICAgICAiYXdzQ29nbml0b0F1dGhQbHVnaW4iOiB7CiAgICAgICAgIklkZW50aXR5TWFuYWdlciI6IHsKICAgICAgICAgICJEZWZhdWx0Ijoge30KICAgICAgICB9LAogICAgICAgICJDcmVkZW50aWFsc1Byb3ZpZGVyIjogewogICAgICAgICAgIkNvZ25pdG9JZGVudGl0eSI6IHsKICAgICAgICAgICAgIkRlZmF1bHQiOiB7CiAgICAgICAgICAgICAgIlBvb2xJZCI6ICJ1cy1lYXN0LTE6MjQyMDFkNzgtMTFlYS00NmRiLTlkNmQtYTI3NDYwZjExMWJmIiwKICAgICAgICAgICAgICAiUmVnaW9uIjogInVzLWVhc3QtMSIKICAgICAgICAgICAgfQogICAgICAgICAgfQogICAgICAgIH0KICAgICAgfQogICAgfQogIH0sCiAgImFuYWx5dGljcyI6IHsKICAgICJwbHVnaW5zIjogewogICAgICAiYXdzUGlucG9pbnRBbmFseXRpY3NQbHVnaW4iOiB7CiAgICAgICAgInBpbnBvaW50QW5hbHl0aWNzIjogewogICAgICAgICAgImFwcElkIjogIjE0NmYxODhlYWNlMjRmYzA5M2Y5NjVmNDc0OTQ3NzIxIiwKICAgICAgICAgICJyZWdpb24iOiAidXMtZWFzdC0xIgogICAgICAgIH0sCiAgICAgICAgInBpbnBvaW50VGFyZ2V0aW5nIjogewogICAgICAgICAgInJlZ2lvbiI6ICJ1cy1lYXN0LTEiCiAgICAgICAgfQogICAgICB9CiAgICB9CiAgfQp9".decodeBase64()) }
        single {
            val profile = runBlocking { clearDataLaunchCoroutine(get<DbDataSource>()) }
            AppsFlyerTracker(
                androidApplication(),
                listOf(get<AmplifyTracker>()),
                profile?.adsTrackingConsentAgreed ?: false,
                get<DeepLinkHandler>(),
                listOf(
                    AllowedEvent("attribution_received", true),
                    AllowedEvent("action_a", false),
                    AllowedEvent("action_c", false),
                    AllowedEvent("action_s", false),
                ),
            )
        }
        single { listOf<AnalyticsTracker>(get<AmplifyTracker>(), get<AppsFlyerTracker>()) }
        single {
            val profile = runBlocking { clearDataLaunchCoroutine(get<DbDataSource>()) }
            AnalyticsManager(
                androidApplication(),
                get<List<AnalyticsTracker>>(),
                listOf("version_code" to 704, "version_name" to "1.26.0"),
                mapOf(
                    "session_start" to arrayOf("session_amount", "from_push", "first_launch", "user_id", "session_id", "version_code", "version_name", "idfa", "af_id"),
                    "unlock__any_plan__purchase" to arrayOf("screen_name", "product", "af_currency", "af_revenue", "transaction_id", "order_id", "screen_order", "user_id", "session_id", "version_code", "version_name", "idfa", "af_id"),
                    "unlock__any_plan__restore" to arrayOf("screen_name", "screen_order", "user_id", "session_id", "version_code", "version_name", "idfa", "af_id"),
                ),
                profile?.appImprovementConsentAgreed ?: false,
                profile?.adsTrackingConsentAgreed ?: false,
            )
        }

        // app.di2.DefinitionFactory2 1 and 26: the context as an AppContextProvider; what MainActivity reads on a key
        // press (the debug menu's initializer), made only when the activity comes as the parameter. A debuggable
        // build gets the menu, watching the activity's lifecycle; any other build the base one, whose hooks are empty.
        factory<app.context.AppContextProvider> { app.context.AppContext(androidContext()) }
        factory<tech.torravel.fitapps_debugmenu.BaseDebugMenuInitializer> { params ->
            val activity = params.get<androidx.appcompat.app.AppCompatActivity>()
            if (androidContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                tech.torravel.mia.presentation.debugmenu.DebugMenuInitializer(activity).also { activity.lifecycle.addObserver(it) }
            } else {
                tech.torravel.fitapps_debugmenu.BaseDebugMenuInitializer()
            }
        }
        single { prefs.DebugPreferences(androidContext()) }
        factory { menu.DebugMenuViewModel(androidContext(), get(), get()) }
    }
}
