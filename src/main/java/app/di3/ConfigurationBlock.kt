/*
 * Packs several configuration blocks into one function class whose kind number picks what it does:
 * it registers Koin module definitions, sets JSON builder options, or assigns fields on
 * network-setup objects. The generic invoke(Any) casts its argument by kind. Module kinds go to
 * configure, JSON kinds go to the JsonBuilder overload, and kinds 4 to 7 set fields directly. Each
 * companion constant fixes one kind, so a caller passes a constant wherever a (Any) -> Unit block
 * is expected.
 */
package app.di3

import app.auth.AuthInterceptor
import app.auth.TokenAuthenticator
import app.billing.BillingManager
import app.billing2.BillingSource
import kotlinx.serialization.json.JsonBuilder
import onboarding3.AuthViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import purchase.PurchaseHandler
import purchase.PurchaseService
import store.BillingCache
import store.BillingStore

class ConfigurationBlock(private val kind: Int) : (Any) -> Unit {
    /**
     * A kind with no branch, such as 9, does nothing, while a wrong argument type for a listed
     * kind throws ClassCastException from the cast.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> configure(p1 as org.koin.core.module.Module)
            // The cast gives the argument the static type JsonBuilder, so this call resolves to
            // the JsonBuilder overload below rather than recursing into this method.
            1 -> invoke(p1 as kotlinx.serialization.json.JsonBuilder)
            8 -> configure(p1 as org.koin.core.module.Module)
            3 -> configure(p1 as org.koin.core.module.Module)
            2 -> invoke(p1 as kotlinx.serialization.json.JsonBuilder)
            5 -> (p1 as Ma.m_2).run {
                // logger taken from the lazily created platform logger
                c = Ma.l_2.a.getValue() as Ma.i_2
                d = Ma.e_2.BODY
            }
            6 -> (p1 as Ka.W_2).run {
                a = "Android/1.26.0"
            }
            4 -> (p1 as Ka.M_2).run {
                // every timeout value is validated before it is stored
                val timeout = 60_000L
                // Ka.M_2.a is called with the value before each of the three assignments, so a, b
                // and c all end up holding 60000.
                Ka.M_2.a(timeout)
                a = timeout
                Ka.M_2.a(timeout)
                b = timeout
                Ka.M_2.a(timeout)
                c = timeout
            }
            7 -> (p1 as Sa.B_2).run {
                a = Sa.D_2.d
            }
        }
    }

    /**
     * Kinds 0 and 3 have their own branches; every other kind, including 8 from APP_MODULE, falls
     * to the else branch and registers the app definitions.
     */
    fun configure(module: org.koin.core.module.Module) {
        when (kind) {
            0 -> {
                // single registers one lazily created shared instance; these six definitions take
                // no resolved arguments.
                module.single { storageDefinition() }

                module.single { dataRepositoryDefinition() }

                module.single { settingsRepositoryDefinition() }

                module.single { listDefinition() }

                module.single { providerDefinition() }

                module.single { contentRepositoryDefinition() }
            }
            3 -> {
                // Each get() resolves a dependency from the Koin graph by the type expected at
                // that position, so a missing definition fails on first resolution, not when the
                // module loads.
                module.single {
                    TokenAuthenticator(
                        get(),
                        get(),
                        get(),
                        get(),
                        get(),
                        get()
                    )
                }

                module.single { AuthInterceptor(get(), get()) }

                module.single { clientDefinition() }

                module.single { jsonDefinition(get(), get()) }

                module.single { databaseDefinition(get(), get(), get()) }

                module.single { daoDefinition(get()) }

                // These two definitions carry string qualifiers and can only be resolved by
                // requesting the same named qualifier.
                module.single(named("testania")) { remoteConfigDefinition() }

                module.single(named("openai")) { billingDefinition() }
            }
            else -> {
                // viewModel registers the instance with Android ViewModel scoping instead of as
                // one shared object.
                module.viewModel { AuthViewModel(get(), get(), get(), get(), get()) }

                module.single { localeDefinition(get(), get()) }

                module.single {
                    featureFlagsDefinition(
                        get(),
                        get(),
                        get()
                    )
                }

                module.single { remoteFlagDefinition(get(), get()) }

                module.single { flagListDefinition(get()) }

                module.single { sessionDefinition(get(), get(), get(), get()) }

                // bind also registers this same single instance under the BillingCache type, so
                // both types resolve to one object.
                module.single { BillingStore() } bind BillingCache::class

                // factory builds a new instance on every resolution, unlike the surrounding
                // singles.
                module.factory { factoryDefinition(get(), get(), get()) }

                module.single { BillingManager(get(), get(), get()) } bind BillingSource::class

                module.single { PurchaseService(get()) } bind PurchaseHandler::class

                module.single { uiServiceDefinition(get()) }

                module.single { promptStoreDefinition(get(), get()) }

                module.single { tokenStoreDefinition(get(), get(), get()) }

                module.single { eventLoggerDefinition() }
            }
        }
    }

    fun invoke(builder: kotlinx.serialization.json.JsonBuilder) {
        when (kind) {
            // Kind 1 writes indented output, includes default values and omits null properties,
            // while still accepting unknown keys and loosely formatted input.
            1 -> builder.apply {
                prettyPrint      = true
                ignoreUnknownKeys = true
                isLenient        = true
                encodeDefaults   = true
                explicitNulls    = false
            }
            else -> builder.apply {
                isLenient = true
                ignoreUnknownKeys = true
            }
        }
    }

    companion object {
        @JvmField
        val CORE_MODULE = ConfigurationBlock(0)

        @JvmField
        val PRETTY_JSON = ConfigurationBlock(1)

        @JvmField
        val LENIENT_JSON = ConfigurationBlock(2)

        @JvmField
        val DATA_MODULE = ConfigurationBlock(3)

        @JvmField
        val TIMEOUT = ConfigurationBlock(4)

        @JvmField
        val LOGGING = ConfigurationBlock(5)

        @JvmField
        val USER_AGENT = ConfigurationBlock(6)

        @JvmField
        val DEFAULT_URL = ConfigurationBlock(7)

        @JvmField
        val APP_MODULE = ConfigurationBlock(8)
    }
}
