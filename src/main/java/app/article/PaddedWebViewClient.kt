/*
 * Keeps the WebView on the page it already shows and hands any other URL to a callback. After each
 * page load it asks the page's script to add bottom padding.
 */
package app.article

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient as BaseWebViewClient

class PaddedWebViewClient(
    val bottomPadding: Float,
    val onExternalUrl: (String) -> Unit
) : BaseWebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A request for the URL already loaded stays in the WebView. Any other URL goes to
        // onExternalUrl, and returning true stops the WebView loading it.
        val shouldHandleUrl = view?.url == request?.url.toString()
        if (!shouldHandleUrl && request != null) {
            onExternalUrl(request.url.toString())
        }
        return !shouldHandleUrl
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Calls a page-defined addBottomPadding function; a padding of 56 gives
        // addBottomPadding(56.0);.
        view.evaluateJavascript("addBottomPadding($bottomPadding);", null)
    }
}
