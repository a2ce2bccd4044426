package app.article

import android.view.View
import android.webkit.WebView

// reports the vertical scroll offset and the fraction of the page read so far
class WebScrollListener(
    val onScroll: (Int, Float) -> Unit,
    val webView: WebView
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        onScroll(
            scrollY,
            ((webView.height + webView.scrollY).toFloat() / webView.run {
                contentHeight * context.resources.displayMetrics.density
            }).coerceIn(0f, 1f)
        )
    }
}
