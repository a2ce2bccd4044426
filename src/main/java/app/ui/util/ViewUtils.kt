package app.ui.util

import android.view.View

object ViewUtils {
    /** Puts a view back to its plain look after an item animation: opaque, full size, unshifted. */
    @JvmStatic
    fun clearView(view: View) {
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        view.translationX = 0f
        view.translationY = 0f
    }
}
