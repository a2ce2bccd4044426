/*
 * Hosts the app's single Compose screen and ties it to a lazily built main view model, Flutter
 * engine and debug-menu key handler, and also handles notification taps and store updates.
 * onCreate holds the splash screen until the view model has started, reuses or attaches a
 * ComposeView, cancels notifications and then launches a startup task on the lifecycle scope.
 * onNewIntent sends notification data from later intents into at most one coroutine on the view
 * model's scope. checkForAppUpdate reads store update info within one second and may start an
 * immediate update, and isForceUpdateRequired depends on its result.
 */
package tech.torravel.mia.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.NotificationManagerCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.compose.util.content
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import tech.torravel.fitapps_debugmenu.BaseDebugMenuInitializer as KeyEventHandler
import io.flutter.embedding.engine.FlutterEngine
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import app.navigation.MainActivityAction
import app.navigation.MainScreenContent
import app.navigation.MainViewModel
import app.navigation.NoOpAction
import app.navigation.NotificationEffect
import app.navigation.openCalendarIfEnabled
import app.navigation.openFeatureIfEnabled
import app.navigation3.argsFromIntent
import androidx.lifecycle.viewModelScope
import app.navigation.StartupTask
import app.model3.ComposeEmailAction
import androidx.core.content.FileProvider
import app.navigation.StateFlowCollector
import app.notify.CancellationSource
import app.ui.overlay.LoadingOverlayHost

class MainActivity : AppCompatActivity() {

    /**
     * Uses the default lazy mode, so the first read is synchronized. highlightsPlugin and
     * onDestroy both cast the value to FlutterEngine.
     */
    private val engineHolder = lazy(MainActivityAction(this, 2))

    /** The highlights screen's link to the Flutter engine (one a activity, over the engine above). */
    val highlightsPlugin by lazy(LazyThreadSafetyMode.NONE) { app.highlights.HighlightsPlugin(engineHolder.value as FlutterEngine, this) }

    @Suppress("UNCHECKED_CAST")
    private val keyEventHandler = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolved from Koin only on the first key press, with parameters from
        // MainActivityAction(this, 1).
        get<KeyEventHandler>(parameters = MainActivityAction(this, 1) as ParametersDefinition)
    }

    @Suppress("UNCHECKED_CAST")
    private val viewModelHolder = lazy(LazyThreadSafetyMode.NONE) {
        // NONE mode takes no lock, so the first read must not race a read from another thread.
        getViewModel<MainViewModel>(parameters = MainActivityAction(this, 5) as ParametersDefinition)
    }

    /**
     * The splash condition, overlayHost and onNewIntent all read through this getter, so whichever
     * runs first creates the view model.
     */
    val viewModel: MainViewModel
        get() = viewModelHolder.value as MainViewModel

    /** What `MainScreenContent` draws over the app: the loading scrim while the main view model loads. */
    val overlayHost by lazy(LazyThreadSafetyMode.NONE) { LoadingOverlayHost(viewModel.loading) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the splash screen before the activity is created
        val splashScreen = installSplashScreen()
        // Edge-to-edge system bars
        val statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        enableEdgeToEdge(statusBarStyle)
        // installSplashScreen must run before super.onCreate, which is why both calls come first.
        super.onCreate(savedInstanceState)
        // The condition is polled while the splash shows, and it keeps the splash up until
        // hasStarted turns true.
        splashScreen.setKeepOnScreenCondition { !viewModel.hasStarted }
        val content: @Composable () -> Unit = { MainScreenContent(this, 3)() }
        // Only the first child of the content root is checked. If it is a ComposeView it is reused
        // and only its content is replaced. Otherwise a new view is built and attached.
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        val existingComposeView = if (existingView is ComposeView) existingView else null
        if (existingComposeView != null) {
            // A null parent context lets the view use the window's own recomposer.
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent(content)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)

            // Makes sure the decor view exposes the owners Compose needs.
            val decorView = window.decorView
            // A ComposeView looks these owners up on the view tree when it attaches, so they must
            // be set before setContentView. Each one is set only if missing, so owners already
            // present are kept.
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setViewTreeViewModelStoreOwner(this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setViewTreeSavedStateRegistryOwner(this)
            }
            this.setContentView(
                composeView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }

        // Dismiss notifications that are cancelled on app open
        for (notification in CancellationSource.CancelOnAppOpen) {
            // Each listed notification is cancelled with a null tag, so only notifications posted
            // without a tag match.
            val id = notification.id
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.cancel(null, id)
        }
        val currentIntent = this.getIntent()
        // getIntExtra falls back to 0 only when the extra exists but does not hold an Int.
        if (currentIntent != null && currentIntent.hasExtra("notification_id")) {
            val notificationId = this.getIntent()!!.getIntExtra("notification_id", 0)
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.cancel(null, notificationId)
        }
        // A coroutine on lifecycleScope is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = StartupTask(this))
    }

    override fun onDestroy() {
        // Tear down the Flutter engine and its plugins
        val engine = engineHolder.value as FlutterEngine
        // The engine is destroyed before super.onDestroy runs the rest of the teardown.
        engine.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The debug menu's initializer follows the key sequence; the key still goes to the default
        // handling.
        (keyEventHandler.value as KeyEventHandler).onKeyDown(keyCode)
        // The handler only watches the key; the return value still comes from the default
        // handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see this one and not the launch
        // intent.
        this.setIntent(intent)
        // When no args are parsed, routing is skipped, but the notification_id cancel below still
        // runs.
        val notificationData = argsFromIntent(intent)
        if (notificationData != null) {
            val viewModel = this.viewModel
            // Action notifications win. Otherwise the checks run in order: symptoms, then
            // calendar, then subscription. For example, a default type that opens both symptoms
            // and calendar launches only NotificationEffect(viewModel, false).
            if (notificationData.isActionNotification()) {
                viewModel.viewModelScope.launch(block = NotificationEffect(viewModel, true))
            } else {
                val notification = notificationData.defaultNotificationType
                val pregnancyNotification = notificationData.dradarioNotificationType
                if (notification?.opensSymptomsScreen == true || pregnancyNotification?.opensSymptomsScreen == true) {
                    viewModel.viewModelScope.launch(block = NotificationEffect(viewModel, false))
                } else if (notification?.opensCalendarScreen == true) {
                    viewModel.viewModelScope.launch { viewModel.openCalendarIfEnabled() }
                } else if (notificationData.backendNotificationType in CancellationSource.SubscriptionCancellation) {
                    viewModel.viewModelScope.launch { viewModel.openFeatureIfEnabled() }
                }
            }
        }
        if (intent.hasExtra("notification_id")) {
            val notificationId = intent.getIntExtra("notification_id", 0)
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.cancel(null, notificationId)
        }
    }

    /** Opens the user's mail app on a message to [ComposeEmailAction.email] with the support attachment. */
    fun handleEvent(event: ComposeEmailAction) {
        // The authority must match a FileProvider declared as "<package>.fileprovider".
        // getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths.
        val attachment = FileProvider.getUriForFile(this, "$packageName.fileprovider", event.extrasFile)
        // The rfc822 type steers the chooser toward mail apps, and the read grant lets the chosen
        // app open the attachment.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("message/rfc822")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(event.email))
            .putExtra(Intent.EXTRA_STREAM, attachment)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Passing null as the title leaves the chooser's default heading in place.
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * When the backend asks for a newer version, the store's immediate update runs first; the
     * force-update dialog shows only if that update did not complete.
     */
    suspend fun isForceUpdateRequired(updateRequested: Boolean): Boolean =
        updateRequested && !checkForAppUpdate()

    /**
     * Returns true only when an immediate update flow ends with RESULT_OK. Missing info, a timeout
     * after 1000 ms, a thrown lookup or an ineligible update all return false. So with
     * updateRequested true and a cancelled flow, isForceUpdateRequired returns true.
     */
    suspend fun checkForAppUpdate(): Boolean {
        // Locking on the class means the component is built at most once across threads.
        // Falls back to the activity when no application context is available.
        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext ?: this)
        // Without the store (its API not available) there is no update info, as after the timeout.
        val appUpdateInfo = runCatching { withTimeoutOrNull(1000L, StateFlowCollector(appUpdateManager)) }.getOrNull()
            ?: return false
        val updateAvailability = appUpdateInfo.updateAvailability()
        val options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
        // The flow continues when availability is 2 and an immediate update is allowed, or when
        // availability is 3 whether or not it is allowed. Any other value returns false.
        if (!(updateAvailability == 2 && appUpdateInfo.isUpdateTypeAllowed(options)) && updateAvailability != 3) {
            return false
        }
        // The task fails when the info was already used for a flow or the update type is not allowed.
        val updateFlow = appUpdateManager.startUpdateFlow(appUpdateInfo, this, options)
        // await throws if the task fails. Nothing catches it here, so the exception reaches
        // callers of this method and of isForceUpdateRequired.
        val result = updateFlow.await()
        // Any result code other than RESULT_OK counts as not updated.
        return result != null && result == Activity.RESULT_OK
    }

    companion object {

        /**
         * Draws MainScreenContent(activity, 1) inside a Dialog whose dismiss callback is
         * NoOpAction, so dismiss requests do nothing.
         */
        @JvmStatic
        fun setScreenContent(activity: MainActivity, composer: Composer, changed: Int) {
            // Every startRestartGroup needs a matching endRestartGroup, and the key must stay
            // stable across recompositions.
            composer.startRestartGroup(-594231990)
            composer.content {
                Dialog(
                    NoOpAction,
                    DialogProperties(false, false, false)
                ) { MainScreenContent(activity, 1)() }
            }
            // A restart scope comes back only when the group needs restarting. On recomposition it
            // calls this function again with bit 1 of changed set.
            composer.endRestartGroup()?.updateScope { c, _ -> setScreenContent(activity, c, changed or 1) }
        }
    }
}
