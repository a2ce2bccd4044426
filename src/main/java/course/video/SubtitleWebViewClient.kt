/*
 * After each page load, calls the page's addBottomPadding and changeSubtitleState JavaScript
 * functions with the padding and subtitle flag given at construction.
 */
package course.video

import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient as BaseWebViewClient

class SubtitleWebViewClient(
    private val bottomPadding: Float,
    private val subtitlesEnabled: Boolean
) : BaseWebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view.evaluateJavascript("addBottomPadding($bottomPadding);", null)
        view.evaluateJavascript("changeSubtitleState($subtitlesEnabled);", null)
    }
}
