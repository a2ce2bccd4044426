package app.highlights

import app.highlight.AttachFlutterViewLambda
import app.highlight.HighlightsViewModel
import app.highlight.StaticHighlight
import app.highlight.UpdateDataSourceTask
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import app.cycle4.SymptomLogRepository
import app.network.NetworkApi
import org.koin.core.context.GlobalContext
import tech.torravel.mia.BackendAppTest

/** The highlights screen's job over the Flutter stand-in, as the launcher holds it: open, the engine's calls, close. */
@RunWith(RobolectricTestRunner::class)
class HighlightsPluginTest : BackendAppTest() {
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun openingAHighlightLoadsItsConfigAndTheEngineIsAnsweredUntilItCloses() {
        val activity = startActivity()
        val viewModel = activity.getViewModel<HighlightsViewModel>()
        runBlocking { UpdateDataSourceTask(StaticHighlight(listOf("h1", "h2"), 1, "deeplink"), viewModel, false)(this) }
        idleUntil { viewModel.viewState.value.config != null }
        assertEquals(listOf("h1", "h2"), viewModel.viewState.value.highlightsIds)
        assertEquals(1, viewModel.viewState.value.config!!.startPageIndex)

        // The screen's Flutter view joins the activity's engine.
        val plugin = activity.highlightsPlugin
        val view = AttachFlutterViewLambda(plugin)(activity)
        assertSame(plugin.engine, view.attachedFlutterEngine)

        // The stories engine (played here) asks for the symptoms of ids on the highlights channel: the app answers their
        // JSON from the symptoms config (as its sync stores it from the backend).
        runBlocking { GlobalContext.get().get<SymptomLogRepository>().updateConfig(GlobalContext.get().get<NetworkApi>()) }
        var answer: Any? = "none"
        MethodChannel(plugin.engine.dartExecutor, "com.magicfit.cyvinia/highlightsChannel")
            .invokeMethod("symptoms", listOf(54, 59), object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
                override fun notImplemented() { answer = null }
            })
        idleUntil { answer != "none" }
        assertEquals(listOf("Cramps", "Headache"), (answer as List<*>).map { Regex("\"title\":\"([^\"]*)").find(it as String)!!.groupValues[1] })

        // It closes: the navigator pop reaches the activity as a back press.
        MethodChannel(plugin.engine.dartExecutor, "flutter/platform").invokeMethod("SystemNavigator.pop", null)
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
