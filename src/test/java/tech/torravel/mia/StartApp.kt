package tech.torravel.mia

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README, "Starting the app"): the backend stand-in runs on localhost and the app's clients point
 * at it, then App and the launcher start from the manifest as the host starts them. Prints what the first screen
 * shows and saves its picture as target/start-screen.png. Run by name only (`-Dtest=StartApp`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : BackendAppTest() {
    @Test
    fun start() {
        println("Backend stand-in: ${server.baseUrl}")
        val activity = startActivity()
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

        assertTrue("the first screen shows no text", texts.isNotEmpty())
    }
}
