package tech.torravel.mia.presentation

import I0.A0_2
import X.E0_2
import X.s_2
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import app.ui.components.f_2
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import conditions.KeepOnScreenCondition
import d.Q
import di.DependencyInitializer
import input.KeyEventHandler
import io.flutter.embedding.engine.FlutterJNI
import j.j_2
import j.k_2
import j.l_2
import app.content3.ActionLambda
import app.content3.ContentLambda
import app.navigation.MainActivityAction
import app.navigation.MainScreenContent
import app.navigation.MainViewModel
import app.navigation.NoOpAction
import app.navigation.NotificationEffect
import app.navigation.OpenCalendarIfEnabled
import app.navigation.OpenFeatureIfEnabled
import main.StartupTask
import app.navigation.StateFlowCollector
import deeplink.PregnancyMapper
import app.notify.CancellationSource
import o1.T_2

class MainActivity : l_2() {

    init {
        savedStateRegistry.c("androidx:appcompat", j_2(this))
        addOnContextAvailableListener(k_2(this))
    }

    private val engineHolder = lazy(MainActivityAction(this, 2))

    private val keyEventHandler = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DependencyInitializer(this, MainActivityAction(this, 1), 18)
    )

    /**
     * NONE skips locking, so viewModel must only be read from a single thread.
     */
    private val viewModelHolder = lazy(
        LazyThreadSafetyMode.NONE,
        ActionLambda(this, null, null, MainActivityAction(this, 5), 10)
    )

    val viewModel: MainViewModel
        get() = viewModelHolder.value as MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the splash screen before the activity is created
        val splashScreen: x1.e_2 = if (Build.VERSION.SDK_INT >= 31) {
            x1.d_2(this)
        } else {
            x1.e_2(this)
        }
        splashScreen.a()
        // Edge-to-edge system bars
        val detectDarkMode = d.P_2.d
        val statusBarStyle = Q(0, 0, detectDarkMode)
        d.v_2.a(this, statusBarStyle, Q(d.v_2.a, d.v_2.b, detectDarkMode))
        // The splash screen is installed and the bars styled before super.onCreate; the
        // keep-on-screen condition is set afterwards.
        super.onCreate(savedInstanceState)
        splashScreen.b(KeepOnScreenCondition(15, this))
        val content = f0.c_2(-2066485090, MainScreenContent(this, 3), true)
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // Reuse a view left in the content frame so setContent replaces its content instead of
        // adding a second view.
        val existingComposeView = if (existingView is A0_2) existingView else null
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent(content)
        } else {
            val composeView = A0_2(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)

            // Makes sure the decor view exposes the owners Compose needs.
            val decorView = window.decorView
            // Each owner is attached only when the decor view has none, so existing owners are
            // kept.
            if (V3.b_2.p(decorView) == null) {
                V3.b_2.G(decorView, this)
            }
            if (V3.c_2.R(decorView) == null) {
                V3.c_2.h0(decorView, this)
            }
            if (V3.m_2.p(decorView) == null) {
                V3.m_2.v(decorView, this)
            }
            this.setContentView(composeView, e.j_2.a)
        }

        // Dismiss notifications that are cancelled on app open
        for (notification in CancellationSource.CancelOnAppOpen) {
            val id = notification.id
            val notificationManager = T_2(this)
            notificationManager.b.cancel(null, id)
        }
        val currentIntent = this.getIntent()
        if (currentIntent != null && currentIntent.hasExtra("notification_id")) {
            // The 0 default is never used, since hasExtra was checked first.
            val notificationId = this.getIntent()!!.getIntExtra("notification_id", 0)
            val notificationManager = T_2(this)
            notificationManager.b.cancel(null, notificationId)
        }
        X6.a_2.t3(P3.h_2.i(this), null, null, StartupTask(this, null), 3)
    }

    override fun onDestroy() {
        // Tear down the Flutter engine and its plugins
        val engine = engineHolder.value as ra.c_2
        for (listener in engine.p as HashSet<ra.b_2>) {
            listener.a()
        }
        val registry = engine.d
        registry.c()
        val plugins = registry.a as HashMap<Class<*>, wa.a_2>
        // Iterate over a copy of the keys, because the loop removes entries from plugins and would
        // otherwise break its own iteration.
        for (pluginClass in HashSet(plugins.keys)) {
            // Skip a key whose entry is already gone instead of failing on null.
            val plugin = plugins[pluginClass] ?: continue
            Trace.beginSection(o3.g_2.t("FlutterEngineConnectionRegistry#remove " + pluginClass.simpleName))
            try {
                if (plugin is Ba.h_2) {
                    if (registry.e != null) {
                        val urlLauncher = plugin.a
                        if (urlLauncher == null) {
                            Log.wtf("UrlLauncherPlugin", "urlLauncher was never set.")
                        } else {
                            urlLauncher.c = null
                        }
                    }
                    registry.d.remove(pluginClass)
                }
                plugin.b(registry.c)
                plugins.remove(pluginClass)
            } finally {
                Trace.endSection()
            }
        }
        plugins.clear()
        // Always reads index 0 and stops only once views is empty, so it ends only if each q call
        // removes that id from views.
        while (true) {
            val platformViews = engine.o
            val views = platformViews.j
            if (views.size() <= 0) {
                break
            }
            val viewId = views.keyAt(0)
            platformViews.t.q(viewId)
        }
        (engine.c.d as FlutterJNI).setPlatformMessageHandler(null)
        val flutterJni = engine.a
        flutterJni.removeEngineLifecycleListener(engine.q)
        flutterJni.setDeferredComponentManager(null)
        flutterJni.detachFromNativeAndReleaseResources()
        com.amplifyframework.auth.cognito.actions.a_2.z(com.google.firebase.messaging.q_2.d().d)
        // The base class is destroyed last, after the engine is torn down.
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reading value only forces the lazy initializer to run; the key still goes to the default
        // handling.
        keyEventHandler.value as KeyEventHandler
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so later getIntent calls see this intent, not the launch one.
        this.setIntent(intent)
        val notificationData = PregnancyMapper.fromIntent(intent)
        if (notificationData != null) {
            val viewModel = this.viewModel
            // Direct opens win; symptoms outrank calendar, and subscription cancellation applies
            // only if neither matched.
            if (notificationData.isDirectOpen()) {
                viewModel.launch(block = NotificationEffect(viewModel, true, null))
            } else {
                val notification = notificationData.notification
                val pregnancyNotification = notificationData.pregnancyNotification
                if (notification?.opensSymptomsScreen == true || pregnancyNotification?.opensSymptomsScreen == true) {
                    viewModel.launch(block = NotificationEffect(viewModel, false, null))
                } else if (notification?.opensCalendarScreen == true) {
                    viewModel.launch(block = OpenCalendarIfEnabled(viewModel, null))
                } else if (notificationData.source in CancellationSource.SubscriptionCancellation) {
                    viewModel.launch(block = OpenFeatureIfEnabled(viewModel, null))
                }
            }
        }
        // Cancelled whether or not the intent mapped to notification data.
        if (intent.hasExtra("notification_id")) {
            val notificationId = intent.getIntExtra("notification_id", 0)
            val notificationManager = T_2(this)
            notificationManager.b.cancel(null, notificationId)
        }
    }

    suspend fun checkForAppUpdate(): Boolean {
        // Locking on the class means the component is built at most once across threads.
        val component = synchronized(c8.b_2::class.java) {
            if (c8.b_2.a == null) {
                val builder = e6.e_2(0)
                // Falls back to the activity when no application context is available.
                builder.d = Q5.k_2(applicationContext ?: this)
                c8.b_2.a = builder.T()
            }
            c8.b_2.a
        }
        val appUpdateManager = (component.v as d8.c_2).a() as f_2
        val appUpdateInfo = X6.a_2.c5(1000L, StateFlowCollector(appUpdateManager, null)) as c8.a_2?
            ?: return false
        val updateAvailability = appUpdateInfo.a
        // Continue only when availability is 2 and the options yield an intent, or when
        // availability is 3.
        if (!(updateAvailability == 2 && appUpdateInfo.a(c8.k_2.a()) != null) && updateAvailability != 3) {
            return false
        }
        val options = c8.k_2.a()
        val updateFlow: D7.o_2
        if (!appUpdateInfo.h) {
            if (appUpdateInfo.a(options) != null) {
                // h is set before launching, so the same info cannot start a second flow.
                appUpdateInfo.h = true
                val updateIntent = Intent(this, PlayCoreDialogWrapperActivity::class.java)
                updateIntent.putExtra("confirmation_intent", appUpdateInfo.a(options))
                val taskSource = D7.h_2()
                updateIntent.putExtra("result_receiver", c8.e_2(appUpdateManager.c, taskSource, 0))
                startActivity(updateIntent)
                updateFlow = taskSource.a
            } else {
                updateFlow = W6.v_2.M(h7.j_2(-6, 1))
            }
        } else {
            updateFlow = W6.v_2.M(h7.j_2(-4, 1))
        }
        val result = V3.r_2.B(updateFlow) as Int?
        return result != null && result == -1
    }

    companion object {

        @JvmStatic
        fun setScreenContent(activity: MainActivity, composer: X.o_2, changed: Int) {
            val composerImpl = composer as s_2
            composerImpl.X(-594231990)
            V3.c_2.h(
                NoOpAction.INSTANCE,
                e1.o_2(false, false, false),
                f0.d_2.b(1214137697, MainScreenContent(activity, 1), composerImpl),
                composerImpl,
                438,
                0
            )
            val scope: E0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = ContentLambda(activity, changed, 11)
            }
        }
    }
}
