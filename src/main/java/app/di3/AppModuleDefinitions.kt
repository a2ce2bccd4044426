/*
 * Builds the app's dependencies from a scope, with one factory object per numeric index. Each
 * instance of the class keeps its index, and `invoke` switches on it to construct the matching
 * object, pulling collaborators through `scope.get`. `invoke` hands indexes 8, 12 and 13 to
 * `createApiClient` and sends any index it does not match itself to `createService`. Several
 * branches call suspend builders inside `runBlocking`, so resolving those types blocks the calling
 * thread. The companion object holds one preset instance for each index from 0 to 25.
 */
package app.di3

import analytics.AllowedEvent
import analytics.AnalyticsTracker
import analytics.AppsFlyerTracker
import analytics.ConfigTracker
import analytics.EventTracker
import analytics.session.SessionProvider
import android.content.Context
import androidx.room.Room
import api.ApiClient
import app.auth.HeadersInterceptor
import app.auth.JsonRemoteDataSource
import app.auth.RemoteDataSource
import app.auth.UnauthorizedTracker
import app.auth.apple.AppleAuthProvider
import app.auth2.AuthenticatorRouter
import app.config.PrefsDataSource
import app.coroutine2.DbDataSource
import app.helpers.resolveApplication
import app.helpers.resolveContext
import auth.GoogleAuthProvider
import auth.provider.AuthProvider
import database.Migrations
import di.parameters.DefinitionParameters
import di.qualifier.Qualifier
import di.scope.Scope2
import domain.ScreenRepository
import events.EventData
import events.EventSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import monitor.ApplicationMonitor
import notification.Notifier
import platform.SystemServices
import presentation.ScreenViewModel
import resources.ResourceProvider
import settings.DeviceSettings
import settings.SettingsProvider
import startup.StartupConfig
import storage.LocalStorage
import tech.torravel.mia.data.database.AppDatabase
import time.TimeSource
import util.StringDecoder
import kotlin.coroutines.EmptyCoroutineContext

/**
 * `definitionIndex` alone selects what `invoke` produces. An index with no explicit case anywhere
 * ends in `createService`'s else branch, so index 30, for example, yields a new `TimeSource`.
 */
class AppModuleDefinitions(val definitionIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Only `invoke` calls this, for indexes 8, 12 and 13. Index 13 has no case of its own here and
     * takes the else branch. `parameters` is not read.
     */
    fun createApiClient(scope: Scope2, parameters: DefinitionParameters): ApiClient {
        return when (definitionIndex) {
            8 -> {
                // All six collaborators are resolved before `runBlocking` starts, so a missing
                // definition fails before any client building begins.
                val json = scope.get<Json>(null, Json::class, null)
                val headersInterceptor = scope.get<HeadersInterceptor>(null, HeadersInterceptor::class, null)
                val jsonRemoteDataSource = scope.get<JsonRemoteDataSource>(null, JsonRemoteDataSource::class, null)
                val remoteDataSource = scope.get<RemoteDataSource>(null, RemoteDataSource::class, null)
                val prefsDataSource = scope.get<PrefsDataSource>(null, PrefsDataSource::class, null)
                val unauthorizedTracker = scope.get<UnauthorizedTracker>(null, UnauthorizedTracker::class, null)
                // `runBlocking` makes resolution synchronous: the resolving thread waits until the
                // suspend builder returns the client.
                runBlocking(EmptyCoroutineContext) {
                    buildMainApiClient(
                        json,
                        headersInterceptor,
                        remoteDataSource,
                        jsonRemoteDataSource,
                        prefsDataSource,
                        unauthorizedTracker,
                    )
                }
            }
            12 -> {
                val json = scope.get<Json>(null, Json::class, null)
                val prefsDataSource = scope.get<PrefsDataSource>(null, PrefsDataSource::class, null)
                runBlocking(EmptyCoroutineContext) {
                    // Unlike index 8, this builder receives the scope itself, so it can resolve
                    // further dependencies while it builds.
                    buildScopedApiClient(scope, prefsDataSource, json)
                }
            }
            else -> {
                val prefsDataSource = scope.get<PrefsDataSource>(null, PrefsDataSource::class, null)
                val jsonRemoteDataSource = scope.get<JsonRemoteDataSource>(null, JsonRemoteDataSource::class, null)
                val remoteDataSource = scope.get<RemoteDataSource>(null, RemoteDataSource::class, null)
                runBlocking(EmptyCoroutineContext) {
                    buildDataApiClient(scope, prefsDataSource, remoteDataSource, jsonRemoteDataSource)
                }
            }
        }
    }

    /**
     * `invoke` reaches this for any index it does not match. Index 26 gives a `LocalStorage` and
     * 27 a `Notifier`, both built from the scope's `Context`. Any other index, such as 28, gets a
     * fresh `TimeSource`.
     */
    fun createService(scope: Scope2, parameters: DefinitionParameters): Any {
        return when (definitionIndex) {
            26 -> {
                val context = scope.get<Context>(null, Context::class, null)
                LocalStorage(context)
            }
            27 -> {
                val context = scope.get<Context>(null, Context::class, null)
                Notifier(context)
            }
            else -> TimeSource()
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        // Listener that accepts its two arguments and does nothing.
        if (definitionIndex == 14) {
            // These casts throw `ClassCastException` if the arguments are not an `EventSender` and
            // an `EventData`.
            first as EventSender
            second as EventData
            return Unit
        }
        // For every index other than 14, the first argument must be a `Scope2` and the second a
        // `DefinitionParameters`, or these casts throw.
        val scope = first as Scope2
        val parameters = second as DefinitionParameters
        return when (definitionIndex) {
            0 -> SessionProvider()
            1 -> {
                val application = resolveApplication(scope)
                // The encoded configuration is decoded each time this factory runs, and the result
                // is passed to `ConfigTracker` as is.
                val config = StringDecoder.decode("ewogICJVc2VyQWdlbnQiOiAiYXdzLWFtcGxpZnktY2xpLzIuMCIsCiAgIlZlcnNpb24iOiAiMS4wIiwKICAiYXV0aCI6IHsKICAgICJwbHVnaW5zIjogewogICAgICAiYXdzQ29nbml0b0F1dGhQbHVnaW4iOiB7CiAgICAgICAgIklkZW50aXR5TWFuYWdlciI6IHsKICAgICAgICAgICJEZWZhdWx0Ijoge30KICAgICAgICB9LAogICAgICAgICJDcmVkZW50aWFsc1Byb3ZpZGVyIjogewogICAgICAgICAgIkNvZ25pdG9JZGVudGl0eSI6IHsKICAgICAgICAgICAgIkRlZmF1bHQiOiB7CiAgICAgICAgICAgICAgIlBvb2xJZCI6ICJ1cy1lYXN0LTE6MjQyMDFkNzgtMTFlYS00NmRiLTlkNmQtYTI3NDYwZjExMWJmIiwKICAgICAgICAgICAgICAiUmVnaW9uIjogInVzLWVhc3QtMSIKICAgICAgICAgICAgfQogICAgICAgICAgfQogICAgICAgIH0KICAgICAgfQogICAgfQogIH0sCiAgImFuYWx5dGljcyI6IHsKICAgICJwbHVnaW5zIjogewogICAgICAiYXdzUGlucG9pbnRBbmFseXRpY3NQbHVnaW4iOiB7CiAgICAgICAgInBpbnBvaW50QW5hbHl0aWNzIjogewogICAgICAgICAgImFwcElkIjogIjE0NmYxODhlYWNlMjRmYzA5M2Y5NjVmNDc0OTQ3NzIxIiwKICAgICAgICAgICJyZWdpb24iOiAidXMtZWFzdC0xIgogICAgICAgIH0sCiAgICAgICAgInBpbnBvaW50VGFyZ2V0aW5nIjogewogICAgICAgICAgInJlZ2lvbiI6ICJ1cy1lYXN0LTEiCiAgICAgICAgfQogICAgICB9CiAgICB9CiAgfQp9")
                ConfigTracker(application, config)
            }
            2 -> {
                val dbDataSource = scope.get<DbDataSource>(null, DbDataSource::class, null)
                val sessionProvider = scope.get<SessionProvider>(null, SessionProvider::class, null)
                // Fetches the stored user on the IO dispatcher and waits for it. If no user is
                // stored, `profile` is null and analytics starts disabled through the false
                // default below.
                val profile = runBlocking(EmptyCoroutineContext) {
                    clearDataLaunchCoroutine(dbDataSource)
                }
                // Of the four allowed events, only `attribution_received` carries `true`; the
                // three action events carry `false`.
                EventTracker(
                    resolveApplication(scope),
                    listOf(scope.get<ConfigTracker>(null, ConfigTracker::class, null)),
                    profile?.isAnalyticsEnabled ?: false,
                    sessionProvider,
                    listOf(
                        AllowedEvent("attribution_received", true),
                        AllowedEvent("action_a", false),
                        AllowedEvent("action_c", false),
                        AllowedEvent("action_s", false),
                    ),
                )
            }
            3 -> {
                val configTracker = scope.get<ConfigTracker>(null, ConfigTracker::class, null)
                val eventTracker = scope.get<EventTracker>(null, EventTracker::class, null)
                // Read but not used.
                val qualifier: Qualifier = ModuleQualifiers.analytics
                // The order is fixed: the config tracker comes first and the event tracker second.
                // Index 5 resolves a list through `List::class`, which this definition can
                // satisfy.
                listOf<AnalyticsTracker>(configTracker, eventTracker)
            }
            4 -> {
                val application = resolveApplication(scope)
                ApplicationMonitor(application)
            }
            5 -> {
                val dbDataSource = scope.get<DbDataSource>(null, DbDataSource::class, null)
                val profile = runBlocking(EmptyCoroutineContext) {
                    loadUserProfile(dbDataSource)
                }
                val application = resolveApplication(scope)
                // The lookup uses the raw `List` class, so it depends on which `List` definition
                // the scope holds, for example the tracker list from index 3.
                val trackers = scope.get<List<AnalyticsTracker>>(null, List::class, null)
                // The version code and name are literals here and are not read from the package.
                val versionInfo = listOf(
                    "version_code" to 704,
                    "version_name" to "1.26.0",
                )
                // Maps each event name to the parameter names sent with it. `session_start` lists
                // nine names, the purchase event thirteen and the restore event eight.
                val eventParameters = mapOf(
                    "session_start" to arrayOf("session_amount", "from_push", "first_launch", "user_id", "session_id", "version_code", "version_name", "idfa", "af_id"),
                    "unlock__any_plan__purchase" to arrayOf("screen_name", "product", "af_currency", "af_revenue", "transaction_id", "order_id", "screen_order", "user_id", "session_id", "version_code", "version_name", "idfa", "af_id"),
                    "unlock__any_plan__restore" to arrayOf("screen_name", "screen_order", "user_id", "session_id", "version_code", "version_name", "idfa", "af_id"),
                )
                // When no profile is stored, both flags default to `false`, so ad tracking and
                // analytics start off.
                val adTrackingEnabled = profile?.isAdTrackingEnabled ?: false
                val analyticsEnabled = profile?.isAnalyticsEnabled ?: false
                AppsFlyerTracker(application, trackers, versionInfo, eventParameters, adTrackingEnabled, analyticsEnabled)
            }
            6 -> {
                val context = resolveContext(scope)
                val prefsDataSource = scope.get<PrefsDataSource>(null, PrefsDataSource::class, null)
                val dbDataSource = scope.get<DbDataSource>(null, DbDataSource::class, null)
                val json = scope.get<Json>(null, Json::class, null)
                val headersInterceptor = scope.get<HeadersInterceptor>(null, HeadersInterceptor::class, null)
                // `PrefsDataSource` is resolved a second time for the client builder. Whether this
                // is the same instance as the one above depends on how the scope defines it.
                val clientPrefsDataSource = scope.get<PrefsDataSource>(null, PrefsDataSource::class, null)
                val unauthorizedTracker = scope.get<UnauthorizedTracker>(null, UnauthorizedTracker::class, null)
                // Index 6 passes hooks 0 and index 7 passes hooks 1. Otherwise the two branches
                // differ only in the builder they call and the extra `Json` that
                // `JsonRemoteDataSource` receives.
                val hooks = ApiClientHooks(0)
                val apiClient = runBlocking(EmptyCoroutineContext) {
                    buildRemoteApiClient(json, headersInterceptor, hooks, clientPrefsDataSource, unauthorizedTracker)
                }
                RemoteDataSource(context, prefsDataSource, dbDataSource, apiClient)
            }
            7 -> {
                val context = resolveContext(scope)
                val prefsDataSource = scope.get<PrefsDataSource>(null, PrefsDataSource::class, null)
                val dbDataSource = scope.get<DbDataSource>(null, DbDataSource::class, null)
                val json = scope.get<Json>(null, Json::class, null)
                val headersInterceptor = scope.get<HeadersInterceptor>(null, HeadersInterceptor::class, null)
                val clientPrefsDataSource = scope.get<PrefsDataSource>(null, PrefsDataSource::class, null)
                val unauthorizedTracker = scope.get<UnauthorizedTracker>(null, UnauthorizedTracker::class, null)
                val hooks = ApiClientHooks(1)
                val apiClient = runBlocking(EmptyCoroutineContext) {
                    buildJsonRemoteApiClient(json, headersInterceptor, hooks, clientPrefsDataSource, unauthorizedTracker)
                }
                JsonRemoteDataSource(context, prefsDataSource, dbDataSource, apiClient, json)
            }
            // The three client variants are built in `createApiClient`, which switches on the same
            // index again.
            8, 12, 13 -> createApiClient(scope, parameters)
            9 -> Json(builderAction = JsonSetup.appSettings)
            10 -> {
                val context = resolveContext(scope)
                val applicationContext = context.applicationContext
                // The database is built from the application context under a fixed name. On
                // opening an older database, Room chooses among the four registered migrations by
                // their version ranges.
                val builder = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "mia_db")
                builder.addMigrations(Migrations.first, Migrations.second, Migrations.third, Migrations.fourth)
                builder.build()
            }
            // The provider receives the very scope doing the resolving.
            11 -> ScopeBoundProvider(scope)
            15 -> {
                val context = resolveContext(scope)
                ContextComponent(context)
            }
            16 -> {
                // The resolved value is discarded and `SettingsProvider` takes no arguments, but
                // the lookup still requires a `PrefsDataSource` definition in the scope.
                scope.get<PrefsDataSource>(null, PrefsDataSource::class, null)
                SettingsProvider()
            }
            17 -> {
                // As at index 16, the `Context` is resolved and dropped before `DeviceSettings` is
                // built without arguments.
                scope.get<Context>(null, Context::class, null)
                DeviceSettings()
            }
            18 -> UnauthorizedTracker()
            19 -> {
                val repository = scope.get<ScreenRepository>(null, ScreenRepository::class, null)
                ScreenViewModel(repository)
            }
            // The services come from the context that `resolveContext` finds in the scope.
            20 -> SystemServices.from(resolveContext(scope))
            21 -> GoogleAuthProvider()
            22 -> AppleAuthProvider()
            23 -> {
                // The router gets the Google provider first and the Apple provider second. Each is
                // resolved from the scope rather than built here.
                val providers = listOf<AuthProvider>(
                    scope.get<GoogleAuthProvider>(null, GoogleAuthProvider::class, null),
                    scope.get<AppleAuthProvider>(null, AppleAuthProvider::class, null),
                )
                AuthenticatorRouter(providers)
            }
            // Unlike the other blocking branches, this one runs the loader on `Dispatchers.IO` and
            // blocks the resolving thread until the startup config is ready.
            24 -> runBlocking(Dispatchers.IO) {
                loadStartupConfig(scope)
            }
            25 -> {
                val context = scope.get<Context>(null, Context::class, null)
                ResourceProvider(context)
            }
            else -> createService(scope, parameters)
        }
    }

    /**
     * One preset factory for each index from 0 to 25. Indexes 26 and 27, which `createService`
     * handles, have no preset here.
     */
    companion object {
        val sessionProvider = AppModuleDefinitions(0)

        val configTracker = AppModuleDefinitions(1)

        val eventTracker = AppModuleDefinitions(2)

        val trackers = AppModuleDefinitions(3)

        val applicationMonitor = AppModuleDefinitions(4)

        val appsFlyerTracker = AppModuleDefinitions(5)

        val remoteDataSource = AppModuleDefinitions(6)

        val jsonRemoteDataSource = AppModuleDefinitions(7)

        val mainApiClient = AppModuleDefinitions(8)

        val json = AppModuleDefinitions(9)

        val database = AppModuleDefinitions(10)

        val scopeBoundProvider = AppModuleDefinitions(11)

        val scopedApiClient = AppModuleDefinitions(12)

        val dataApiClient = AppModuleDefinitions(13)

        /**
         * This preset is the two-argument listener case, not a factory for a dependency.
         */
        val noOpListener = AppModuleDefinitions(14)

        val contextComponent = AppModuleDefinitions(15)

        val settingsProvider = AppModuleDefinitions(16)

        val deviceSettings = AppModuleDefinitions(17)

        val unauthorizedTracker = AppModuleDefinitions(18)

        val screenViewModel = AppModuleDefinitions(19)

        val systemServices = AppModuleDefinitions(20)

        val googleAuthProvider = AppModuleDefinitions(21)

        val appleAuthProvider = AppModuleDefinitions(22)

        val authenticatorRouter = AppModuleDefinitions(23)

        val startupConfig = AppModuleDefinitions(24)

        val resourceProvider = AppModuleDefinitions(25)
    }
}
