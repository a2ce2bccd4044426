/*
 * Packs several unrelated roles into one class: an integer kind picks what the five untyped slots
 * hold, and each constructor fills them for one role, such as Flutter mutator entries (kind 13), a
 * pending SQLite operation (kind 12), handler lists (kind 15) or a dependency container (kind 16).
 * Methods cast the slots back to the types their kind stored, so calling a method on a holder of
 * another kind throws a cast exception. For kind 16, loadModules writes definitions into the
 * InstanceStore in registry and scopes into the ScopeRegistry in context, and can then call
 * createEagerInstances, which empties the store's eager map and creates each queued instance.
 */
package app.koin.internal

import android.accounts.Account
import android.graphics.Matrix
import android.graphics.Rect
import app.database.queries.MultiTypeHolder
import app.database.queries.NavTypes
import app.di.instances.BaseInstance
import app.di.instances.SingleInstance
import app.helpers.ChildRecord
import app.helpers.DradarioMethod
import app.perf.ScopedComponent
import app.scoping.ScopeRegistry
import app.view.compat.ExceptionInfo
import app.view.compat.ExecutionReport
import app.view.compat.ExitInfo
import app.view.compat.SignalInfo
import blocks.BlockHandler
import builtin.BuiltinPlugin
import calendar.CalendarRepository
import client.ClientConfig
import collection.ScopeSet
import delimiters.DelimiterHandler
import errors.MissingValueException
import events.ChatOpenedEvent
import events.PendingResult
import io.flutter.embedding.engine.mutatorsstack.FlutterMutatorsStack
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import logging.InjectionLogger
import logging.LogLevel
import modules.ModuleDefinition
import mutators.MutatorType
import parsing.TipAnimationEffect
import plugin.Plugin
import registry.InstanceStore
import signin.SignInConfig
import sqlite.PendingOperation
import sqlite.ResultCallback
import state.WorkScheduler
import sync.SyncRepository
import tracking.AnalyticsTracker

/**
 * Multi-purpose holder; the meaning of its fields depends on [kind].
 */
class KoinHolder : ResultCallback {
    /**
     * Fixed at construction; every method assumes the slots were filled for the matching kind.
     */
    val kind: Int
    var context: Any? = null
    var registry: Any? = null
    var extras: Any? = null
    var scope: Any? = null
    var logger: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // These kinds leave every slot null.
            5, 6, 10, 11 -> {
            }
            7 -> registry = Any()
            9 -> logger = SignInConfig.DEFAULT
            // Kind 15 gets three fresh lists; registerExtensions appends handlers to registry and
            // context.
            15 -> {
                context = ArrayList<Any?>()
                registry = ArrayList<Any?>()
                extras = ArrayList<Any?>()
                scope = TipAnimationEffect.DEFAULT
            }
            // The store points back to this holder through owner, so loadModules and
            // createEagerInstances reach the logger and scope registry through the store.
            16 -> {
                val store = InstanceStore()
                store.owner = this
                store.instances = ConcurrentHashMap<Any?, Any?>()
                store.eagerInstances = HashMap<Any?, Any?>()
                context = ScopeRegistry(this@KoinHolder)
                registry = store
                extras = MultiTypeHolder(this@KoinHolder)
                scope = NavTypes(this@KoinHolder)
                logger = InjectionLogger().apply { level = LogLevel.NONE }
            }
            else -> {
                // Every kind not listed above, for example 0 or 13 given through this constructor,
                // gets false in extras, scope and logger, while context and registry stay null.
                extras = false
                scope = false
                logger = false
            }
        }
    }

    /**
     * Sets only kind; every slot stays null.
     */
    constructor(kind: Int, unused: Int) {
        this.kind = kind
    }

    constructor(context: Any?, registry: Any?, extras: Any?, scope: Any?, logger: Any?, kind: Int) {
        this.kind = kind
        this.context = context
        this.registry = registry
        this.extras = extras
        this.scope = scope
        this.logger = logger
    }

    /**
     * Kind 13 stores the stack in logger and the mutator type in scope; here the rect goes in
     * registry.
     */
    constructor(mutatorsStack: FlutterMutatorsStack, clipRect: Rect) {
        kind = 13
        logger = mutatorsStack
        scope = MutatorType.CLIP_RECT
        registry = clipRect
    }

    /**
     * Same layout as the clip-rect form, with the corner radii added in extras.
     */
    constructor(mutatorsStack: FlutterMutatorsStack, clipRect: Rect, radii: FloatArray) {
        kind = 13
        logger = mutatorsStack
        scope = MutatorType.CLIP_RRECT
        registry = clipRect
        extras = radii
    }

    /**
     * Kind 12 keeps only the operation, in logger.
     */
    constructor(signal: PendingOperation) {
        kind = 12
        logger = signal
    }

    constructor(mutatorsStack: FlutterMutatorsStack, matrix: Matrix) {
        kind = 13
        logger = mutatorsStack
        scope = MutatorType.TRANSFORM
        // A transform puts its matrix in context, not in registry.
        context = matrix
    }
    /**
     * Needs scope as a SignalInfo and logger as a List; context, registry and extras may be null.
     */
    fun build(): ExecutionReport {
        val signal = scope as SignalInfo?
        val list = logger as List<*>?
        if (signal != null && list != null) {
            return ExecutionReport(
                context as List<*>?,
                registry as ExceptionInfo?,
                extras as ExitInfo?,
                signal,
                list
            )
        }
        // Names every missing slot, so with both null the message ends in " signal binaries".
        val sb = StringBuilder()
        if (scope == null) {
            sb.append(" signal")
        }
        if (logger == null) {
            sb.append(" binaries")
        }
        throw IllegalStateException("Missing required properties:$sb")
    }

    override fun reportError(category: String, message: String, details: Any?) {
        // The category argument is dropped; context always gets the fixed tag.
        context = "sqlite_error"
        registry = message
        scope = details
    }

    override fun setExtras(extras: Any?) {
        this.extras = extras
    }

    /**
     * Maps the slots to ClientConfig arguments in order; a null slot passes as null, and kind 9
     * has already put SignInConfig.DEFAULT in logger.
     */
    fun buildCredentials(): ClientConfig {
        return ClientConfig(
            extras as Account?,
            scope as ScopeSet?,
            context as String?,
            registry as String?,
            logger as SignInConfig?,
        )
    }

    fun createEagerInstances() {
        val log = logger as InjectionLogger
        log.debug("Create eager instances ...")
        val nanoTime = System.nanoTime()
        val reg = registry as InstanceStore
        // Values are copied and the map cleared before any creation, so a later call only sees
        // definitions queued after this one.
        val all = (reg.eagerInstances as HashMap<*, SingleInstance>).values.toList()
        (reg.eagerInstances as HashMap<*, *>).clear()
        val owner = reg.owner as KoinHolder
        // Instances are created against the owner's root scope with the owner's logger.
        val rootContext = InstanceStore(owner.logger as InjectionLogger, (owner.context as ScopeRegistry).rootScope, null)
        for (def in all) {
            def.createInstance(rootContext)
        }
        // Nanoseconds to milliseconds: 2,500,000 ns gives 2.5.
        val duration = (System.nanoTime() - nanoTime) / 1.0e6
        log.debug("Created eager instances in $duration ms")
    }

    fun resolveSettings(scheduler: WorkScheduler): PendingResult {
        var config = logger as DradarioMethod?
        if (config == null) {
            config = ChildRecord()
            config.name = context as String?
        }

        val buildType = SyncRepository()
        buildType.config = config
        buildType.delegate = null
        buildType.enabled = false
        buildType.entries = HashMap<Any, Any>()

        throw NullPointerException()
    }

    fun registerExtensions(extensions: Set<Plugin>?) {
        // A null set throws with a message rather than being treated as empty.
        if (extensions == null) {
            throw NullPointerException("extensions must not be null")
        }
        for (extension in extensions) {
            // Only ScopedComponent extensions are registered, and each must also be a
            // BuiltinPlugin or the cast throws.
            if (extension is ScopedComponent) {
                when ((extension as BuiltinPlugin).variant) {
                    0 -> {
                        val handler = DelimiterHandler()
                        (registry as MutableList<Any?>).add(handler)
                    }
                    else -> {
                        val handler = BlockHandler()
                        (context as MutableList<Any?>).add(handler)
                    }
                }
            }
        }
    }

    fun processCall(repository: CalendarRepository): ChatOpenedEvent {
        return ChatOpenedEvent.INSTANCE
    }

    fun loadModules(
        modules: List<ModuleDefinition?>,
        allowOverride: Boolean,
        createEagerInstances: Boolean,
    ) {
        // The insertion-ordered set drops repeated modules, so each module's definitions and
        // scopes are applied once, in order.
        val flatten = LinkedHashSet<ModuleDefinition>()
        AnalyticsTracker.collectModules(modules, flatten)
        val reg = registry as InstanceStore
        val beanRegistry = reg.instances as MutableMap<Any?, Any?>
        for (module in flatten) {
            for ((key, value) in module.mappings) {
                val index = key as String
                val beanDefinition = value as BaseInstance
                // A repeated key throws with code 8 unless overriding is allowed; then a warning
                // is logged and the later module's definition replaces the earlier.
                if (beanRegistry.containsKey(index)) {
                    if (!allowOverride) throw MissingValueException("Already existing definition for ${beanDefinition.definition} at $index", 8)
                    ((reg.owner as KoinHolder).logger as InjectionLogger).log(LogLevel.WARNING, "(+) override index '$index' -> '${beanDefinition.definition}'")
                }
                ((reg.owner as KoinHolder).logger as InjectionLogger).debug("(+) index '$index' -> '${beanDefinition.definition}'")
                beanRegistry[index] = beanDefinition
            }

            for (b in module.eagerInstances) {
                // Eager instances are keyed by their definition's hashCode, so a second entry with
                // an equal key replaces the first.
                b as SingleInstance
                (reg.eagerInstances as HashMap<Any?, Any?>)[b.definition.hashCode()] = b
            }
        }

        // Scopes are merged only after every module's definitions are stored.
        val s = context as ScopeRegistry
        for (module in flatten) {
            s.scopes.addAll(module.scopes)
        }
        // Eager creation runs last, once all definitions from all modules are in place.
        if (createEagerInstances) {
            this.createEagerInstances()
        }
    }
}
