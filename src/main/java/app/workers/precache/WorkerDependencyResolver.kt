/*
 * Turns a worker scope and an integer into a zero-argument function that looks up one use case,
 * repository or provider in the root scope of the worker's container. Extending Lambda with arity
 * 0 and implementing Function0 lets an instance stand in wherever a () -> Any is expected. Every
 * call repeats the lookup instead of keeping the result.
 */
package app.workers.precache

import app.chat4.CycleAnalyticsContextUseCase
import app.chat4.LogSummaryUseCase
import app.component.ScopeComponent
import app.cycle4.SymptomLogRepository
import app.di3.ImageLoaderProvider
import app.period.usecase.PeriodCheckTask
import app.scoping.ScopeRegistry
import app.user.ClearContentUseCase
import app.user.GetHighlightsByIdsUseCase
import app.user.RegisterPushTokenUseCase
import app.user.ResetCycleDataUseCase
import app.user.ScheduleCycleUpdateUseCase
import app.user.SyncContentUseCase
import app.user.SyncCycleUseCase
import app.user.SyncHealthLogsUseCase
import app.user.SyncUserUseCase
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import tech.torravel.mia.data.work.BaseWorker

/**
 * Resolves one of the worker's dependencies, picked by [index], from the root scope.
 */
class WorkerDependencyResolver(
    private val scope: ScopeComponent,
    private val index: Int,
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Maps index to a type: 0 through 12 each name one class, and any other value, including
     * negatives and 13 or more, falls through to RegisterPushTokenUseCase; for example 7 yields
     * PeriodCheckTask and -1 yields RegisterPushTokenUseCase.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun invoke(): Any {
        return when (index) {
            // Every branch casts scope to BaseWorker and the container's scopeRegistry to
            // ScopeRegistry, so a scope of another type throws ClassCastException on the first
            // call, not at construction.
            0 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, GetHighlightsByIdsUseCase::class, null)
            1 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, LogSummaryUseCase::class, null)
            2 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, CycleAnalyticsContextUseCase::class, null)
            3 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, ClearContentUseCase::class, null)
            4 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, SyncCycleUseCase::class, null)
            // The index is a fixed position, so inserting or reordering a branch changes which
            // class every existing caller receives.
            5 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, ScheduleCycleUpdateUseCase::class, null)
            6 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, SyncHealthLogsUseCase::class, null)
            7 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, PeriodCheckTask::class, null)
            8 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, SyncContentUseCase::class, null)
            9 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, SymptomLogRepository::class, null)
            10 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, ImageLoaderProvider::class, null)
            11 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, ResetCycleDataUseCase::class, null)
            // Index 12 is the highest explicit one; a type added after it needs its own number,
            // because the else branch already takes every remaining value.
            12 -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, SyncUserUseCase::class, null)
            else -> ((scope as BaseWorker).getContainer().scopeRegistry as ScopeRegistry).rootScope
                .get(null, RegisterPushTokenUseCase::class, null)
        }
    }
}
