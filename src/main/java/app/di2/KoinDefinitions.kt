/*
 * Builds app objects for the dependency container in di.scope from one class whose integer picks
 * the recipe. Each preset in the companion wraps a fixed number. When the container calls invoke
 * with a scope and definition parameters, the when on that number asks the scope for each
 * constructor argument by class, casts it, and returns a newly constructed use case, repository,
 * view model or helper. The scope is the only state these branches share: every dependency comes
 * from it, so the matching definitions must be registered there before any of these lambdas runs.
 * One branch asks for a qualified ApiClient; every other lookup passes no qualifier.
 */
package app.di2

import android.content.Context
import app.auth.UnauthorizedTracker
import broadcast.date.AnalyticsTracker
import app.config.ConfigStorage
import app.config.PrefsDataSource
import app.cycles.AppForegroundStatusObserver
import app.cycle4.ContentRepository
import app.cycle4.DradarioSyncRepository
import app.cycle4.CycleRepository
import app.data.LearnRepository
import app.cycle4.PreviewRepository
import app.cycle4.SessionSyncManager
import app.di.AppDependencies
import app.network.ApiClient
import app.openai.OpenAiRepository
import app.period.usecase.ObservePeriodsUseCase
import app.user.ContentDetailsUseCase
import app.user.ContentQueryUseCase
import app.user.ContentSyncUseCase
import app.user.ContentUseCase
import app.user.DradarioMapUseCase
import app.user.DradarioUseCase
import app.user.CycleContentUseCase
import app.user.CycleDataUseCase
import app.user.LansaNexUseCase
import app.user.CyclePeriodsUseCase
import app.user.CycleSettingsUseCase
import app.user.DeleteCycleUseCase
import app.user.DeletePreviewUseCase
import app.user.GetContentByIdUseCase
import app.user.GetCycleUseCase
import app.user.GetPeriodUseCase
import app.user.GetPreviewUseCase
import app.user.ObserveCycleUseCase
import app.user.ObservePreviewUseCase
import app.user.PrefsUseCase
import app.user.PreviewUseCase
import app.user.PreviewViewModel
import app.user.SavePreviewUseCase
import app.user.SessionSyncUseCase
import app.user.UnauthorizedUseCase
import app.user.UpdateCycleUseCase
import app.user.UpdatePreviewUseCase
import di.parameters.DefinitionParameters
import di.qualifier.StringQualifier
import di.scope.Scope2
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.Json

// Dependency definitions; [int] selects which object the lambda builds.
class KoinDefinitions(@JvmField val int: Int) : Lambda<Any>(2),
    Function2<Scope2, DefinitionParameters, Any> {
    /**
     * Thirty shared presets, numbered 0 through 29, each holding only its number. The object a
     * preset produces is set by the matching branch of invoke, not by the field name.
     */
    companion object {
        /**
         * For example, settingsRepository carries 0, so invoke resolves Context and Json and
         * returns a ConfigStorage.
         */
        @JvmField val settingsRepository = KoinDefinitions(0)
        @JvmField val homeViewModel = KoinDefinitions(1)
        @JvmField val onboardingViewModel = KoinDefinitions(2)
        @JvmField val settingsViewModel = KoinDefinitions(3)
        @JvmField val profileViewModel = KoinDefinitions(4)
        @JvmField val loginViewModel = KoinDefinitions(5)
        @JvmField val chatSessionRepository = KoinDefinitions(6)
        @JvmField val messageSender = KoinDefinitions(7)
        @JvmField val chatListUseCase = KoinDefinitions(8)
        @JvmField val getPeriodUseCase = KoinDefinitions(9)
        @JvmField val historyUseCase = KoinDefinitions(10)
        @JvmField val chatStore = KoinDefinitions(11)
        @JvmField val settingsUseCase = KoinDefinitions(12)
        @JvmField val promptUseCase = KoinDefinitions(13)
        @JvmField val themeUseCase = KoinDefinitions(14)
        @JvmField val languageUseCase = KoinDefinitions(15)
        @JvmField val assistantRepository = KoinDefinitions(16)
        @JvmField val modelRepository = KoinDefinitions(17)
        /**
         * index carries 18, which builds a CycleContentUseCase from ContentRepository,
         * SessionSyncManager and CycleRepository.
         */
        @JvmField val index = KoinDefinitions(18)
        @JvmField val chatViewModel = KoinDefinitions(19)
        @JvmField val imageRepository = KoinDefinitions(20)
        @JvmField val speechRepository = KoinDefinitions(21)
        @JvmField val translationRepository = KoinDefinitions(22)
        @JvmField val openAiRepository = KoinDefinitions(23)
        @JvmField val voiceRepository = KoinDefinitions(24)
        @JvmField val fileRepository = KoinDefinitions(25)
        @JvmField val billingRepository = KoinDefinitions(26)
        @JvmField val searchRepository = KoinDefinitions(27)
        @JvmField val notificationRepository = KoinDefinitions(28)
        /**
         * 29 has no branch of its own, so widgetRepository falls through to the else branch and
         * yields a ContentDetailsUseCase.
         */
        @JvmField val widgetRepository = KoinDefinitions(29)
    }

    /**
     * Called by the container with the scope to resolve from. The return type is Any, so the
     * caller gets the built object untyped and relies on how the definition was registered to know
     * its class. The arity of 2 passed to Lambda matches the two parameters of Function2.
     */
    override fun invoke(scope2: Scope2, it: DefinitionParameters): Any {
        // Exact values 0 through 28 pick a branch. Any other value, including 29 and negative
        // numbers, takes else.
        return when (int) {
            0 -> {
                // Each lookup passes a class and, here, no qualifier. If the scope returned an
                // object of another class, the as cast would throw ClassCastException, and a null
                // result would also fail this non-null cast.
                val context = scope2.get(null, Context::class, null) as Context
                val json = scope2.get(null, Json::class, null) as Json
                ConfigStorage(context, json)
            }
            1 -> {
                val contentRepository = scope2.get(null, ContentRepository::class, null) as ContentRepository
                // Most branches, like this one, resolve a single repository and hand it straight
                // to a use case constructor. CycleRepository alone feeds eleven branches and
                // PreviewRepository seven.
                GetContentByIdUseCase(contentRepository)
            }
            2 -> {
                val dradarioSyncRepository = scope2.get(null, DradarioSyncRepository::class, null) as DradarioSyncRepository
                DradarioMapUseCase(dradarioSyncRepository)
            }
            3 -> {
                val dradarioSyncRepository2 = scope2.get(null, DradarioSyncRepository::class, null) as DradarioSyncRepository
                DradarioUseCase(dradarioSyncRepository2)
            }
            4 -> {
                val contentRepository2 = scope2.get(null, ContentRepository::class, null) as ContentRepository
                ContentUseCase(contentRepository2)
            }
            5 -> {
                val contentRepository3 = scope2.get(null, ContentRepository::class, null) as ContentRepository
                ContentQueryUseCase(contentRepository3)
            }
            6 -> {
                val context2 = scope2.get(null, Context::class, null) as Context
                val sessionSyncManager = scope2.get(null, SessionSyncManager::class, null) as SessionSyncManager
                val contentRepository4 = scope2.get(null, ContentRepository::class, null) as ContentRepository
                // Dependencies are resolved in one order and passed in another: the manager is
                // fetched before the repository but is the constructor's third argument.
                ContentSyncUseCase(context2, contentRepository4, sessionSyncManager)
            }
            7 -> {
                val cycleRepository = scope2.get(null, CycleRepository::class, null) as CycleRepository
                // This branch also pulls a use case, ObservePeriodsUseCase, out of the scope, so
                // that class must be registered as well as the repository.
                val observePeriodsUseCase = scope2.get(null, ObservePeriodsUseCase::class, null) as ObservePeriodsUseCase
                CyclePeriodsUseCase(cycleRepository, observePeriodsUseCase)
            }
            8 -> {
                val cycleRepository2 = scope2.get(null, CycleRepository::class, null) as CycleRepository
                GetCycleUseCase(cycleRepository2)
            }
            9 -> {
                val cycleRepository3 = scope2.get(null, CycleRepository::class, null) as CycleRepository
                GetPeriodUseCase(cycleRepository3)
            }
            10 -> {
                val cycleRepository4 = scope2.get(null, CycleRepository::class, null) as CycleRepository
                LansaNexUseCase(cycleRepository4)
            }
            11 -> {
                val context3 = scope2.get(null, Context::class, null) as Context
                val json2 = scope2.get(null, Json::class, null) as Json
                // Branch 11 draws the same two inputs as branch 0, Context and Json, but wraps
                // them in AppDependencies instead.
                AppDependencies(context3, json2)
            }
            12 -> {
                val cycleRepository5 = scope2.get(null, CycleRepository::class, null) as CycleRepository
                CycleSettingsUseCase(cycleRepository5)
            }
            13 -> {
                val cycleRepository6 = scope2.get(null, CycleRepository::class, null) as CycleRepository
                ObserveCycleUseCase(cycleRepository6)
            }
            14 -> {
                val cycleRepository7 = scope2.get(null, CycleRepository::class, null) as CycleRepository
                UpdateCycleUseCase(cycleRepository7)
            }
            15 -> {
                val cycleRepository8 = scope2.get(null, CycleRepository::class, null) as CycleRepository
                DeleteCycleUseCase(cycleRepository8)
            }
            16 -> {
                val previewRepository = scope2.get(null, PreviewRepository::class, null) as PreviewRepository
                val sessionSyncManager2 = scope2.get(null, SessionSyncManager::class, null) as SessionSyncManager
                val cycleRepository9 = scope2.get(null, CycleRepository::class, null) as CycleRepository
                val learnRepository = scope2.get(null, LearnRepository::class, null) as LearnRepository
                val analyticsTracker = scope2.get(null, AnalyticsTracker::class, null) as AnalyticsTracker
                // none holds the AppForegroundStatusObserver and is passed as the last constructor
                // argument.
                val none = scope2.get(null, AppForegroundStatusObserver::class, null) as AppForegroundStatusObserver
                // All six lookups finish before the constructor runs, so a missing registration
                // for any one of them stops the view model from being built.
                PreviewViewModel(
                    previewRepository,
                    sessionSyncManager2,
                    cycleRepository9,
                    learnRepository,
                    analyticsTracker,
                    none
                )
            }
            17 -> {
                val repository2 = scope2.get(null, PreviewRepository::class, null) as PreviewRepository
                GetPreviewUseCase(repository2)
            }
            18 -> {
                val contentRepository5 = scope2.get(null, ContentRepository::class, null) as ContentRepository
                val sessionSyncManager3 = scope2.get(null, SessionSyncManager::class, null) as SessionSyncManager
                val cycleRepository10 = scope2.get(null, CycleRepository::class, null) as CycleRepository
                CycleContentUseCase(contentRepository5, sessionSyncManager3, cycleRepository10)
            }
            19 -> {
                val prefs = scope2.get(null, PrefsDataSource::class, null) as PrefsDataSource
                // The only branch built on PrefsDataSource.
                PrefsUseCase(prefs)
            }
            20 -> {
                val repository = scope2.get(null, CycleRepository::class, null) as CycleRepository
                CycleDataUseCase(repository)
            }
            21 -> {
                val authTracker = scope2.get(null, UnauthorizedTracker::class, null) as UnauthorizedTracker
                // UnauthorizedTracker is resolved only in this branch.
                UnauthorizedUseCase(authTracker)
            }
            22 -> {
                // A new StringQualifier is created on each call. It selects the ApiClient
                // registered under the name openai rather than an unqualified one.
                val qualifier = StringQualifier("openai")
                val apiClient = scope2.get(null, ApiClient::class, qualifier) as ApiClient
                val json3 = scope2.get(null, Json::class, null) as Json
                // Json is still looked up without a qualifier, so the unqualified registration is
                // used alongside the named client.
                OpenAiRepository(apiClient, json3)
            }
            23 -> {
                val repository3 = scope2.get(null, PreviewRepository::class, null) as PreviewRepository
                PreviewUseCase(repository3)
            }
            24 -> {
                val repository4 = scope2.get(null, PreviewRepository::class, null) as PreviewRepository
                ObservePreviewUseCase(repository4)
            }
            25 -> {
                val manager = scope2.get(null, SessionSyncManager::class, null) as SessionSyncManager
                SessionSyncUseCase(manager)
            }
            26 -> {
                val repository5 = scope2.get(null, PreviewRepository::class, null) as PreviewRepository
                UpdatePreviewUseCase(repository5)
            }
            27 -> {
                val repository6 = scope2.get(null, PreviewRepository::class, null) as PreviewRepository
                DeletePreviewUseCase(repository6)
            }
            28 -> {
                val repository7 = scope2.get(null, PreviewRepository::class, null) as PreviewRepository
                SavePreviewUseCase(repository7)
            }
            else -> {
                // Fallback for 29 and every unlisted number, producing a ContentDetailsUseCase
                // from ContentRepository.
                val contentRepository6 = scope2.get(null, ContentRepository::class, null) as ContentRepository
                ContentDetailsUseCase(contentRepository6)
            }
        }
    }
}
