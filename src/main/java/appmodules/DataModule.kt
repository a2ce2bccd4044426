package appmodules

import androidx.room.Room
import app.auth.AuthInterceptor
import app.auth.HeadersInterceptor
import app.auth.TokenAuthenticator
import app.auth.UnauthorizedTracker
import app.billing.BillingManager
import app.billing2.BillingSource
import app.config.AppPreferences
import app.config.PrefsDataSource
import app.coroutine2.AppLocalDataSource
import app.cycle4.ChatRepository
import app.cycle4.ContentRepository
import app.cycle4.CycleRepository
import app.cycle4.DradarioSyncRepository
import app.cycle4.HealthRepository
import app.cycle4.ReminderRepository
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import app.cycle4.TestGroupRepository
import app.date.CurrentDateObserver
import app.cycles.AppForegroundStatusObserver
import app.cycle4.PreviewRepository
import app.coroutine2.DbDataSource
import app.di3.AuthorizationHeaderInterceptor
import app.di3.aiChatClientCoroutine
import app.di3.mainApiSetupCoroutine
import app.di3.secondaryApiSetupCoroutine
import app.di3.testaniaClientCoroutine
import app.di3.thirdApiSetupCoroutine
import app.di.AppDependencies
import app.di.DependencyModule
import app.network.ApiConfigSource
import app.network.FlowApiConfig
import app.network.ApiService
import app.network.FlowRemoteSource
import app.network.NetworkApi
import app.resources.ResourcesDataSource
import app.network.NetworkDataSource
import app.serialization.ContextHolder
import app.serialization.ContextSource
import app.serialization.ModelSerializer
import app.serialization.ModelSerializerImpl
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import nordevex.AttributesProvider
import nordevex.CycleDataSource
import nordevex.NordeVexManager
import nordevex.UserAttributesProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module
import tech.torravel.mia.data.database.AppDatabase

/**
 * Data sources and repositories.
 */
object DataModule {
    val module = module {
        single { Json { isLenient = true; ignoreUnknownKeys = true } }
        // The support mail's attachment writer (SupportAttachmentExporter) reads the context and the Json.
        factory { app.serialization.SupportMailConfig(androidContext(), get()) }
        single { BillingManager(androidContext()) } bind BillingSource::class
        // Play services as the store's billing finds them; the stand-in unless billing.store names the Play Store.
        single<app.install.ServiceUpdatesManager> {
            app.install.ServiceUpdatesManagerImpl(
                if (System.getProperty("billing.store") == "play") com.google.android.gms.common.GoogleApiAvailability.getInstance()
                else com.google.android.gms.common.StandInPlayServices()
            )
        }
        // DataStore allows one store per file and process: AppPreferences is a singleton.
        single { AppPreferences(androidContext(), get()) } bind PrefsDataSource::class
        // Room uses the name as the database file: another name opens a new, empty database.
        single { Room.databaseBuilder(androidContext().applicationContext, AppDatabase::class.java, "mia_db").build() }
        single { AppLocalDataSource(get(), get()) } bind DbDataSource::class

        // The API clients of app.di3.AppModuleDefinitions 6 to 8, 12 and 13 (their base URLs come
        // from the stored environment): the token authenticator and the token-renewing
        // interceptor each call the API through a client of their own; the main client, which
        // NetworkApi uses, runs requests through both.
        single { UnauthorizedTracker() }
        single { HeadersInterceptor(androidContext(), get(), get()) }
        single {
            val client = runBlocking { mainApiSetupCoroutine(get(), get(), AuthorizationHeaderInterceptor(0), get(), get()) }
            TokenAuthenticator(androidContext(), get(), get(), client)
        }
        single {
            val client = runBlocking { secondaryApiSetupCoroutine(get(), get(), AuthorizationHeaderInterceptor(1), get(), get()) }
            AuthInterceptor(androidContext(), get(), get(), client, get())
        }
        single<HttpClient> { runBlocking { thirdApiSetupCoroutine(get(), get(), get(), get(), get(), get()) } }
        single(named("testania")) { runBlocking { testaniaClientCoroutine(this@single, get(), get()) } }
        single(named("openai")) { runBlocking { aiChatClientCoroutine(this@single, get(), get(), get()) } }
        single { NetworkApi(get(), get()) } bind NetworkDataSource::class
        single<ApiConfigSource> { FlowApiConfig(get(named("openai")), get()) }
        single { FlowRemoteSource(get(named("testania"))) } bind ApiService::class

        // The feature experiments (app.di2.ModuleDefinitions 25, ViewModelDefinitions 26), which the
        // request headers and the screens read.
        single<ContextSource> { ContextHolder(androidContext()) }
        single { UserAttributesProvider(get(), get(), get()) } bind AttributesProvider::class
        single { NordeVexManager(androidContext(), get(), get(), get()) } bind CycleDataSource::class

        // Repositories of the cycle domain (app.di2.PeriodModules 5, 27 and the dradario sync).
        single { CurrentDateObserver(androidContext()) }
        // Whether the app is shown (App's lifecycle callbacks set it).
        single { AppForegroundStatusObserver() }
        single { CycleRepository(get(), get(), get(), get(), get()) }
        single<ModelSerializer> { ModelSerializerImpl() }
        single { SessionSyncManager(get(), get(), get(), get(), get(), get(), get()) }
        single { ReminderRepository(get(), get(), get()) }
        single { DradarioSyncRepository(get(), get(), get()) }
        // The symptom logs and the symptom catalogue (app.di2.PeriodModules 18).
        single { SymptomLogRepository(get(), get(), get(), get(), androidContext()) }
        single { HealthRepository(get(), get(), get()) }

        // Content and chats (app.di2.ServiceDefinitions): the content library, saved content and
        // courses; the chat list, its chats and the AI chat stream.
        single<DependencyModule> { AppDependencies(androidContext(), get()) }
        single { ContentRepository(get(), get(), get(), get()) }
        // The day's highlights (ids in the DataStore, previews in the database, the highlights API).
        single { PreviewRepository(get(), get(), get()) }
        single { ResourcesDataSource(androidContext()) }
        single { ChatRepository(get(), get(), get(), get(), get()) }
        // The onboarding flow of each goal (the testania flow service, stored per goal).
        single { TestGroupRepository(get(), get(), get()) }
    }
}
