/*
 * Exposes one method to page JavaScript that forwards an action name and its parameters to a
 * callback.
 */
package app.article

import android.webkit.JavascriptInterface

class WebJsBridge(val onAction: (String, String) -> Unit) {
    @JavascriptInterface
    fun actionPerformed(action: String, parameters: String) {
        onAction(action, parameters)
    }
}
