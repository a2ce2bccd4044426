/*
 * Holds the construction lambdas that a Koin module hands to its definitions; each receives the
 * resolving Scope and a ParametersHolder and returns one new instance. Every lambda ignores the
 * ParametersHolder, so callers cannot pass runtime parameters, and all constructor arguments come
 * from scope.get(). An untyped scope.get() takes its type from the constructor parameter it fills,
 * so a definition for that type must be registered, or Koin throws when the lambda runs. The
 * lambdas depend on one another only through the types they resolve, such as NetworkApi needing an
 * ApiClient and a Json.
 */
package app.di2

import app.cycle4.ContentRepository
import app.cycle4.SessionSyncManager
import app.user.CalendarConfigProvider
import app.user.ClearCoursesCacheUseCase
import app.user.ContentDataUseCase
import app.user.ContentViewLogsUseCase
import app.user.ErrorStateBase
import app.domain.GetCalendarConfig
import app.user.GetNotificationTimeUseCase
import app.domain.GetUserFlowUseCase
import app.user.GetUserSettingsFlowUseCase
import app.user.GetUserUseCase
import app.user.ObserveNotificationTypeUseCase
import app.user.ObserveNotificationsUseCase
import app.user.ObserveSavedContentUseCase
import app.user.PeriodFlowSource
import app.user.PreferencesFlowProvider
import app.user.PrefsReader
import app.user.SavedContentSyncDeps
import app.user.ShouldShowPromptUseCase
import app.user.SubmitOnboardingUseCase
import app.user.SupportAttachmentExporter
import app.user.SymptomsLoader
import app.user.SymptomsToJsonUseCase
import app.user.UserNameFlowProvider
import app.user.UserPrefsFlowUseCase
import nordevex.NordeVexManager
import app.network.ApiClient
import app.config.PrefsDataSource
import app.network.FlowRemoteSource
import app.network.NetworkApi
import app.serialization.SupportMailConfig

import kotlinx.serialization.json.Json

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Koin definitions passed to the app module's `single { ... }` and
 * `factory { ... }` declarations.
 */
object ModuleDefinitions {
    /**
     * The single argument's type is inferred from the ClearCoursesCacheUseCase constructor, so
     * changing that parameter's type changes which definition is looked up without any edit here.
     */
    val definitionZero: Function2<Scope, ParametersHolder, ClearCoursesCacheUseCase> =
        { scope: Scope, _: ParametersHolder ->
            ClearCoursesCacheUseCase(scope.get())
        }

    val definitionOne: Function2<Scope, ParametersHolder, ObserveNotificationsUseCase> =
        { scope: Scope, _: ParametersHolder ->
            ObserveNotificationsUseCase(scope.get())
        }

    val definitionTwo: Function2<Scope, ParametersHolder, ObserveNotificationTypeUseCase> =
        { scope: Scope, _: ParametersHolder ->
            ObserveNotificationTypeUseCase(scope.get())
        }

    /**
     * Both type arguments are explicit. This ApiClient is the unqualified definition, which is
     * different from the one named by string qualifier in definitionFourteen.
     */
    val definitionThree: Function2<Scope, ParametersHolder, NetworkApi> =
        { scope: Scope, _: ParametersHolder ->
            NetworkApi(scope.get<ApiClient>(), scope.get<Json>())
        }

    val definitionFour: Function2<Scope, ParametersHolder, GetNotificationTimeUseCase> =
        { scope: Scope, _: ParametersHolder ->
            GetNotificationTimeUseCase(scope.get())
        }

    /**
     * GetUserFlowUseCase is imported from app.domain rather than app.user, so the import decides
     * which class this lambda builds.
     */
    val definitionFive: Function2<Scope, ParametersHolder, GetUserFlowUseCase> =
        { scope: Scope, _: ParametersHolder ->
            GetUserFlowUseCase(scope.get())
        }

    val definitionSix: Function2<Scope, ParametersHolder, SubmitOnboardingUseCase> =
        { scope: Scope, _: ParametersHolder ->
            SubmitOnboardingUseCase(scope.get())
        }

    val definitionSeven: Function2<Scope, ParametersHolder, PeriodFlowSource> =
        { scope: Scope, _: ParametersHolder ->
            PeriodFlowSource(scope.get())
        }

    /**
     * Kotlin evaluates the arguments left to right after the val. Lookups therefore happen in this
     * order: ContentRepository, then the type of the first constructor parameter, then
     * SessionSyncManager. The fetched repository fills the second position.
     */
    val definitionEight: Function2<Scope, ParametersHolder, SavedContentSyncDeps> =
        { scope: Scope, _: ParametersHolder ->
            // The content repository is resolved before the context.
            val contentRepository = scope.get<ContentRepository>()
            SavedContentSyncDeps(scope.get(), contentRepository, scope.get<SessionSyncManager>())
        }

    val definitionNine: Function2<Scope, ParametersHolder, PreferencesFlowProvider> =
        { scope: Scope, _: ParametersHolder ->
            PreferencesFlowProvider(scope.get())
        }

    val definitionTen: Function2<Scope, ParametersHolder, ContentDataUseCase> =
        { scope: Scope, _: ParametersHolder ->
            ContentDataUseCase(scope.get())
        }

    /**
     * All three dependencies are named explicitly, so each must be registered under exactly that
     * type, not a supertype. A missing one makes the exporter's creation fail.
     */
    val definitionEleven: Function2<Scope, ParametersHolder, SupportAttachmentExporter> =
        { scope: Scope, _: ParametersHolder ->
            SupportAttachmentExporter(scope.get<SessionSyncManager>(), scope.get<PrefsDataSource>(), scope.get<SupportMailConfig>())
        }

    val definitionTwelve: Function2<Scope, ParametersHolder, SymptomsLoader> =
        { scope: Scope, _: ParametersHolder ->
            SymptomsLoader(scope.get())
        }

    val definitionThirteen: Function2<Scope, ParametersHolder, SymptomsToJsonUseCase> =
        { scope: Scope, _: ParametersHolder ->
            SymptomsToJsonUseCase(scope.get())
        }

    /**
     * The lookup succeeds only if an ApiClient is registered under the string qualifier
     * "testania". The unqualified ApiClient used by NetworkApi does not satisfy it, and a typo in
     * the string fails only at resolution time.
     */
    val definitionFourteen: Function2<Scope, ParametersHolder, FlowRemoteSource> =
        { scope: Scope, _: ParametersHolder ->
            FlowRemoteSource(scope.get<ApiClient>(StringQualifier("testania")))
        }

    val definitionFifteen: Function2<Scope, ParametersHolder, UserPrefsFlowUseCase> =
        { scope: Scope, _: ParametersHolder ->
            UserPrefsFlowUseCase(scope.get())
        }

    val definitionSixteen: Function2<Scope, ParametersHolder, UserNameFlowProvider> =
        { scope: Scope, _: ParametersHolder ->
            UserNameFlowProvider(scope.get())
        }

    val definitionSeventeen: Function2<Scope, ParametersHolder, GetUserSettingsFlowUseCase> =
        { scope: Scope, _: ParametersHolder ->
            GetUserSettingsFlowUseCase(scope.get())
        }

    val definitionEighteen: Function2<Scope, ParametersHolder, GetUserUseCase> =
        { scope: Scope, _: ParametersHolder ->
            GetUserUseCase(scope.get())
        }

    /**
     * Only the third argument names its type, GetCalendarConfig from app.domain. The other three
     * are inferred from their positions in the CalendarConfigProvider constructor. Reordering
     * those parameters therefore changes which definitions are fetched.
     */
    val definitionNineteen: Function2<Scope, ParametersHolder, CalendarConfigProvider> =
        { scope: Scope, _: ParametersHolder ->
            CalendarConfigProvider(scope.get(), scope.get(), scope.get<GetCalendarConfig>(), scope.get())
        }

    val definitionTwenty: Function2<Scope, ParametersHolder, PrefsReader> =
        { scope: Scope, _: ParametersHolder ->
            PrefsReader(scope.get())
        }

    val definitionTwentyOne: Function2<Scope, ParametersHolder, ObserveSavedContentUseCase> =
        { scope: Scope, _: ParametersHolder ->
            ObserveSavedContentUseCase(scope.get())
        }

    val definitionTwentyTwo: Function2<Scope, ParametersHolder, ContentViewLogsUseCase> =
        { scope: Scope, _: ParametersHolder ->
            ContentViewLogsUseCase(scope.get())
        }

    /**
     * The lookup still runs even though its result is discarded, so building ErrorStateBase fails
     * whenever no ContentRepository definition is registered.
     */
    val definitionTwentyThree: Function2<Scope, ParametersHolder, ErrorStateBase> =
        { scope: Scope, _: ParametersHolder ->
            // Resolved but not passed on; the use case takes no arguments.
            scope.get<ContentRepository>()
            ErrorStateBase()
        }

    /**
     * As with the other one-argument lambdas, the dependency is whatever definition matches the
     * ShouldShowPromptUseCase constructor's parameter type. If two unqualified definitions share
     * that type, the lookup is ambiguous.
     */
    val definitionTwentyFour: Function2<Scope, ParametersHolder, ShouldShowPromptUseCase> =
        { scope: Scope, _: ParametersHolder ->
            ShouldShowPromptUseCase(scope.get())
        }

    /**
     * All four arguments are inferred from the NordeVexManager constructor's parameter types.
     * Each type needs exactly one matching unqualified definition.
     */
    val definitionTwentyFive: Function2<Scope, ParametersHolder, NordeVexManager> =
        { scope: Scope, _: ParametersHolder ->
            NordeVexManager(scope.get(), scope.get(), scope.get(), scope.get())
        }

}
