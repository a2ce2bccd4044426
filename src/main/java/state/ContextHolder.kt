package state

import Vb.U_2

import android.content.Context

import common.Store

import hub.Cache
import hub.ComponentSource
import hub.Provider
import hub.Registry
import hub.Repository
import hub.ServiceHub
import hub.Settings
import hub.Storage

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import record.Record
import record.RecordSource

import source.Source

import util.Checks

/**
 * Which of the getters or runWithDispatcher can work depends on the constructor used. The getters
 * need a ServiceHub, and runWithDispatcher needs a CoroutineDispatcher.
 */
public abstract class ContextHolder : ComponentSource {
    /**
     * Either the dispatcher used by [runWithDispatcher] or the object that the getters read from.
     */
    private val value: Any?

    constructor(dispatcher: CoroutineDispatcher) {
        this.value = dispatcher
    }

    constructor(hub: ServiceHub?) {
        Checks.checkNotNull(hub)
        this.value = hub
    }

    constructor() : this(U_2.b)

    constructor(source: RecordSource?) {
        this.value = source
    }

    public open fun flush() {
        val provider = (value as ServiceHub).provider
        // The provider goes through the same checkComponent call as getProvider before it is
        // flushed.
        ServiceHub.checkComponent(provider)
        provider.flush()
    }

    public open fun shouldRun(record: Record?): Boolean {
        // By default every record runs, a null one included.
        return true
    }

    /**
     * Context, store, source, settings and cache are returned unchecked. Provider and repository
     * go through checkComponent, and storage and registry through checkService.
     */
    final override fun getContext(): Context {
        return (value as ServiceHub).context
    }

    final override fun getProvider(): Provider {
        val provider = (value as ServiceHub).provider
        ServiceHub.checkComponent(provider)
        return provider
    }

    final override fun getRepository(): Repository {
        val repository = (value as ServiceHub).repository
        ServiceHub.checkComponent(repository)
        return repository
    }

    final override fun getStore(): Store {
        return (value as ServiceHub).store
    }

    final override fun getSource(): Source {
        return (value as ServiceHub).source
    }

    fun getSettings(): Settings {
        return (value as ServiceHub).settings
    }

    fun getCache(): Cache {
        return (value as ServiceHub).cache
    }

    fun getStorage(): Storage {
        val storage = (value as ServiceHub).storage
        ServiceHub.checkService(storage)
        return storage
    }

    fun getRegistry(): Registry {
        val registry = (value as ServiceHub).registry
        ServiceHub.checkService(registry)
        return registry
    }

    public abstract fun logMessage(message: String)
    public abstract suspend fun runAsync(): Any?

    /**
     * Runs [runAsync] on the held dispatcher.
     */
    public suspend fun runWithDispatcher(): Any? {
        // Valid only when the instance was built with a CoroutineDispatcher.
        return withContext(value as CoroutineDispatcher) {
            runAsync()
        }
    }
}
