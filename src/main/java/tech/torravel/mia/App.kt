package tech.torravel.mia

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.content.pm.PackageManager.DONT_KILL_APP
import androidx.work.Configuration
import app.bootstrap.AppLifecycleCallbacks
import app.bootstrap.DependencyResolver
import org.koin.core.component.KoinComponent as AppComponent
import di.DiComponent
import app.di3.ImageLoaderProvider
import app.ui.util.DispatcherHolder
import coil.Coil
import io.flutter.embedding.engine.FlutterEngineGroup
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.SupervisorJob
import logcat.AndroidLogcatLogger
import logcat.LogPriority
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import notification.scheduling.NotificationScheduler
import firebase.sessions.ItemStore
import tech.torravel.mia.data.work.PrecacheHighlightsWorker
import tech.torravel.mia.data.work.SyncSymptomsConfigAndCategoriesWorker
import tech.torravel.notifications.receivers.BootCompletedReceiver
import tech.torravel.notifications.receivers.LocaleChangedReceiver
import app.util2.sharedState
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import coremodules.CoreModules
import kotlinx.coroutines.CoroutineScope as createScope

class App : Application(), AppComponent, Configuration.Provider {

    /** WorkManager's default setup, for a start where the manifest's initializer has not run (Robolectric). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    lateinit var lifecycleObserver: ItemStore

    /**
     * Each lazy runs its DependencyResolver at most once, on first access; SYNCHRONIZED makes
     * racing threads wait for that single run.
     */
    val firstDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, null, 0))
    val secondDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, null, 1))
    val thirdDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, null, 2))
    val fourthDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, null, 3))
    val fifthDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, null, 4))
    val sixthDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, null, 5))
    val seventhDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, null, 6))

    val appScope = createScope(DispatcherHolder.dispatcher + SupervisorJob())

    val atomicFlag = AtomicBoolean(false)

    /** Runs the Flutter engines of the highlights screens; MainActivity starts one from it. */
    val engines by lazy { FlutterEngineGroup(this) }

    override fun onCreate() {
        super.onCreate()
        // Koin must be started before the get calls below, which fail while no Koin context
        // exists.
        startKoin {
            androidContext(applicationContext)
            // Core modules are loaded in their own call before the data, domain and UI modules.
            modules(CoreModules.module)
            modules(DataModule.module, DomainModule.module, UiModule.module)
        }

        val diComponent = get<DiComponent>()
        AndroidLogcatLogger.installOnDebuggableApp(this, minPriority = LogPriority.DEBUG)

        // Replaces the image loader factory and drops any loader built before.
        val imageLoaderProvider = diComponent.scope.get<ImageLoaderProvider>()
        // Coil sets the factory and drops the old loader under one lock, so code holding that
        // lock never sees the new factory beside a loader from the old one.
        Coil.setImageLoader(imageLoaderProvider)

        sharedState = diComponent.scope.get<NotificationScheduler>()

        // The symptoms catalogue syncs once a process starts; the worker skips a sync under 14 days old.
        SyncSymptomsConfigAndCategoriesWorker.Scheduler.enqueue(get(), false)
        // The stories of the day's stored highlights are precached once a process starts.
        PrecacheHighlightsWorker.enqueue(get())

        val receiver = ComponentName(this, BootCompletedReceiver::class.java)
        // Runs on every start, so both receivers end up enabled even if their state was changed.
        // DONT_KILL_APP keeps this process running through the change.
        packageManager.setComponentEnabledSetting(
            receiver,
            COMPONENT_ENABLED_STATE_ENABLED,
            DONT_KILL_APP
        )

        val localReceiver = ComponentName(this, LocaleChangedReceiver::class.java)
        packageManager.setComponentEnabledSetting(
            localReceiver,
            COMPONENT_ENABLED_STATE_ENABLED,
            DONT_KILL_APP
        )

        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))

        // Reading lifecycleObserver before this line throws UninitializedPropertyAccessException.
        lifecycleObserver = ItemStore(this)
    }
}
