package app.web

import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.jvm.internal.Ref.IntRef

/**
 * Loads [contents] one after another into [webView], each once the one before has finished, so that
 * each page's resources are cached; after the last the WebView is destroyed.
 */
class PrecacheWebViewClient(
    private val index: IntRef,
    private val contents: List<String>,
    private val webView: WebView,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        index.element++
        if (index.element < contents.size) {
            webView.loadDataWithBaseURL(null, contents[index.element], null, "utf-8", null)
        } else {
            webView.destroy()
        }
    }
}
