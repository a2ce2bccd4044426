/*
 * Loads the first HTML string into a WebView with JavaScript enabled, leaving later steps to
 * PrecacheWebViewClient, which gets the shared index, the list and the view.
 */
package app.workers.precache

import android.webkit.WebView
import app.web.PrecacheWebViewClient
import kotlin.jvm.internal.Ref.IntRef as I_2
import tech.torravel.mia.data.work.PrecacheHighlightsWorker

class HighlightsPrecacheCoroutine(
    private val worker: PrecacheHighlightsWorker,
    private val contents: List<String>,
) {
    fun precache() {
        val index = I_2()
        WebView(worker.applicationContext).run {
            settings.javaScriptEnabled = true
            webViewClient = PrecacheWebViewClient(index, contents, this)
            // An empty contents list throws here.
            loadDataWithBaseURL(null, contents[0], null, "utf-8", null)
        }
    }
}
