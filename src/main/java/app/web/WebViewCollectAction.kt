/*
 * Collects a snapshot flow built from a DispatchLambda over the SyncRepository and hands each
 * emitted value to a ComposerUpdaterHelper bound to the WebView.
 */
package app.web

import android.webkit.WebView
import builders.SnapshotBuilders
import app.ui.util.CoroutineScope
import app.dispatch2.DispatchLambda

class WebViewCollectAction(
    @JvmField val source: SyncRepository,
    @JvmField val webView: WebView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SnapshotBuilders.snapshotFlow(DispatchLambda(8, source)).collect(ComposerUpdaterHelper(webView, 0))
    }
}
