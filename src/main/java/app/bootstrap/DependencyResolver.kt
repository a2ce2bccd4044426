/*
 * Resolves one dependency from the Koin scope of owner, where an index fixed at construction picks
 * its type. As a Function0, an instance can be invoked later, so the lookup happens only when
 * invoke is called. Each branch asks the scope for a class with the namedScope qualifier and no
 * injection parameters. Indices 2, 8 and 17 all resolve AnalyticsManager, and any index outside
 * 0–17, negative values included, resolves CoreDependency.
 */
package app.bootstrap

import android.content.ComponentCallbacks
import analytics.AnalyticsManager
import nordevex.CycleDataSource
import app.core.CoreDependency
import app.cycle.HealthLogSyncScheduler
import app.cycles.AppForegroundStatusObserver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import app.serialization.ValueSerializable
import app.user.RefreshPrefsUseCase
import app.user.RefreshUserUseCase
import app.user.ScheduleUpdatePushTokenUseCase
import app.user.SymptomsToJsonUseCase
import app.user.TrackOnboardingUseCase
import app.user.TrackUserPropertiesUseCase
import app.user.UpdatePillDateUseCase
import app.user.UpdateUserFlagUseCase
import app.user.UserSyncAction
import app.user.UserSyncScheduler
import kotlinx.serialization.json.Json

// Ленивое получение зависимости приложения, выбранной по индексу
@OptIn(KoinInternalApi::class)
class DependencyResolver(owner: ComponentCallbacks, namedScope: Qualifier?, index: Int) : Function0<Any?> {

    /**
     * Set once in init and never reassigned, so each resolver always yields the same type.
     */
    private final var owner: ComponentCallbacks;

    private final var namedScope: Qualifier?;

    /**
     * The types for indices 0–6 line up with the casts that AppLifecycleCallbacks applies to
     * app.firstDependency through seventhDependency; if those holders are built from these
     * indices, renumbering a branch breaks that cast.
     */
    private final var index: Int;

    init {
        this.owner = owner;
        this.namedScope = namedScope;
        this.index = index;
    }

    /**
     * Nothing is cached here: each call repeats the Koin lookup, and whether the same object comes
     * back depends on how the type is declared in Koin, for example single versus factory.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // Passing null parameters means the definition receives no injection parameters;
                // Koin throws if no definition matches the class and qualifier in this scope.
                owner.getKoinScope().get(
                    UpdateUserFlagUseCase::class,
                    namedScope,
                    null
                )
            }
            1 -> {
                owner.getKoinScope().get(
                    RefreshUserUseCase::class,
                    namedScope,
                    null
                )
            }
            // Index 2 resolves the same class and qualifier as indices 8 and 17, so all three
            // return whatever one definition provides.
            2 -> {
                owner.getKoinScope().get(
                    AnalyticsManager::class,
                    namedScope,
                    null
                )
            }
            3 -> {
                owner.getKoinScope().get(
                    TrackOnboardingUseCase::class,
                    namedScope,
                    null
                )
            }
            4 -> {
                owner.getKoinScope().get(
                    TrackUserPropertiesUseCase::class,
                    namedScope,
                    null
                )
            }
            5 -> {
                owner.getKoinScope().get(
                    AppForegroundStatusObserver::class,
                    namedScope,
                    null
                )
            }
            6 -> {
                owner.getKoinScope().get(
                    RefreshPrefsUseCase::class,
                    namedScope,
                    null
                )
            }
            7 -> {
                owner.getKoinScope().get(
                    ScheduleUpdatePushTokenUseCase::class,
                    namedScope,
                    null
                )
            }
            // Duplicate of index 2: the same AnalyticsManager definition is resolved.
            8 -> {
                owner.getKoinScope().get(
                    AnalyticsManager::class,
                    namedScope,
                    null
                )
            }
            9 -> {
                owner.getKoinScope().get(
                    HealthLogSyncScheduler::class,
                    namedScope,
                    null
                )
            }
            10 -> {
                owner.getKoinScope().get(
                    SymptomsToJsonUseCase::class,
                    namedScope,
                    null
                )
            }
            11 -> {
                // The Json configuration comes from whatever the Koin module binds, not a default
                // Json instance.
                owner.getKoinScope().get(
                    Json::class,
                    namedScope,
                    null
                )
            }
            12 -> {
                owner.getKoinScope().get(
                    UpdatePillDateUseCase::class,
                    namedScope,
                    null
                )
            }
            13 -> {
                owner.getKoinScope().get(
                    UserSyncAction::class,
                    namedScope,
                    null
                )
            }
            14 -> {
                owner.getKoinScope().get(
                    UserSyncScheduler::class,
                    namedScope,
                    null
                )
            }
            15 -> {
                owner.getKoinScope().get(
                    ValueSerializable::class,
                    namedScope,
                    null
                )
            }
            16 -> {
                owner.getKoinScope().get(
                    CycleDataSource::class,
                    namedScope,
                    null
                )
            }
            // Third index for AnalyticsManager; it behaves exactly like 2 and 8.
            17 -> {
                owner.getKoinScope().get(
                    AnalyticsManager::class,
                    namedScope,
                    null
                )
            }
            else -> {
                // Fallback for every unlisted index, so a mistyped index does not fail here but
                // returns CoreDependency, and the caller's cast fails later instead.
                owner.getKoinScope().get(
                    CoreDependency::class,
                    namedScope,
                    null
                )
            }
        }
    }

}
