package app.bootstrap

import android.content.ComponentCallbacks
import analytics.AnalyticsManager
import nordevex.CycleDataSource
import app.core.CoreDependency
import app.cycle.HealthLogSyncScheduler
import app.cycles.AppForegroundStatusObserver
import app.navigation.MainActivityAction
import app.serialization.ValueSerializable
import app.ui.components.UiComponents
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
class DependencyResolver(owner: ComponentCallbacks, namedScope: MainActivityAction, index: Int) : Function0<Any?> {

    private final var owner: ComponentCallbacks;

    private final var namedScope: MainActivityAction;

    private final var index: Int;

    init {
        this.owner = owner;
        this.namedScope = namedScope;
        this.index = index;
    }

    /**
     * Each call looks up the owner's Koin scope again and resolves the unqualified definition.
     * Nothing is cached here, so reuse depends on how each type is bound.
     */
    override fun invoke(): Any? {
        // The index-to-type mapping is positional. Renumbering or reordering branches silently
        // changes what existing callers receive.
        return when (index) {
            0 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    UpdateUserFlagUseCase::class,
                    null
                )
            }
            1 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    RefreshUserUseCase::class,
                    null
                )
            }
            // Indices 2, 8 and 17 all resolve AnalyticsManager.
            2 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    AnalyticsManager::class,
                    null
                )
            }
            3 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    TrackOnboardingUseCase::class,
                    null
                )
            }
            4 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    TrackUserPropertiesUseCase::class,
                    null
                )
            }
            5 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    AppForegroundStatusObserver::class,
                    null
                )
            }
            6 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    RefreshPrefsUseCase::class,
                    null
                )
            }
            7 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    ScheduleUpdatePushTokenUseCase::class,
                    null
                )
            }
            8 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    AnalyticsManager::class,
                    null
                )
            }
            9 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    HealthLogSyncScheduler::class,
                    null
                )
            }
            10 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    SymptomsToJsonUseCase::class,
                    null
                )
            }
            11 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    Json::class,
                    null
                )
            }
            12 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    UpdatePillDateUseCase::class,
                    null
                )
            }
            13 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    UserSyncAction::class,
                    null
                )
            }
            14 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    UserSyncScheduler::class,
                    null
                )
            }
            15 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    ValueSerializable::class,
                    null
                )
            }
            16 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    CycleDataSource::class,
                    null
                )
            }
            17 -> {
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    AnalyticsManager::class,
                    null
                )
            }
            else -> {
                // Any index outside 0..17, including negative ones, resolves CoreDependency
                // instead of failing.
                UiComponents.getKoinScope(owner).get(
                    namedScope,
                    CoreDependency::class,
                    null
                )
            }
        }
    }

}
