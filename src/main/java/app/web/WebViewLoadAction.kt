/*
 * Passes the WebView to the loader's handleEvents. The Nothing return type means it never returns
 * normally.
 */
package app.web

import android.webkit.WebView
import app.ui.util.CoroutineScope

class WebViewLoadAction(
    @JvmField val loader: ChildRecord,
    @JvmField val webView: WebView
) : suspend (CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: CoroutineScope): Nothing = loader.handleEvents(webView)
}
