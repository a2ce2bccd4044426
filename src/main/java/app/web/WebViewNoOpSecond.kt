/*
 * Another do-nothing WebView callback, usable wherever a handler is required.
 */
package app.web

import android.webkit.WebView
import kotlin.jvm.internal.Lambda

object WebViewNoOpSecond : Lambda<Unit>(1), (WebView) -> Unit {
    override fun invoke(it: WebView) {}
}
