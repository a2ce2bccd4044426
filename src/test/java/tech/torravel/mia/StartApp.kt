package tech.torravel.mia

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import backend.BackendServer
import java.io.File
import kotlinx.coroutines.cancel
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.presentation.MainActivity

/**
 * The start command (README, "Starting the app"): the backend stand-in runs on localhost and the app's clients point
 * at it, then App and the launcher start from the manifest as the host starts them. Prints what the first screen
 * shows and saves its picture as target/start-screen.png. Run by name only (`-Dtest=StartApp`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        private val port = java.net.ServerSocket(0).use { it.localPort }

        // Set before App starts, so that the app's clients point at the backend stand-in from the first request.
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheBackend() {
            System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12")
            System.setProperty("javax.net.ssl.trustStorePassword", "backend")
            System.setProperty("backend.url", "https://127.0.0.1:$port/")
        }
    }

    // Started under the TLS stack that App runs with.
    private val server = BackendServer(port, keyStore = File("stubs/backend/backend.p12")).start().also {
        println("Backend stand-in: ${it.baseUrl}")
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.viewModel.initialRouteConfig.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        compose.waitForIdle()

        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("First screen (${activity.viewModel.initialRouteConfig.value?.route?.baseRoute}): ${texts.joinToString(" | ")}")
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")

        controller.pause().stop().destroy()
        (ApplicationProvider.getApplicationContext<android.app.Application>() as App).appScope.cancel()
        org.koin.core.context.stopKoin()
        WorkManagerImpl.setDelegate(null)
        server.stop()
        listOf("backend.url", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword").forEach(System::clearProperty)
        assertTrue("the first screen shows no text", texts.isNotEmpty())
    }
}
