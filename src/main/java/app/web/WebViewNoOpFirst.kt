/*
 * A WebView callback that does nothing, for callers that need one.
 */
package app.web

import android.webkit.WebView
import kotlin.jvm.internal.Lambda

object WebViewNoOpFirst : Lambda<Unit>(1), (WebView) -> Unit {
    override fun invoke(it: WebView) {}
}
