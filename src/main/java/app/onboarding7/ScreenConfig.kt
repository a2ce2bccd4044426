/*
 * Parcelable per-screen settings with an optional skip position and media link, plus media
 * extension lists.
 */
package app.onboarding7

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenConfig(
    val skipPosition: String?,
    val mediaLink: String?,
) : Parcelable {
    companion object {
        val VideoPattern = listOf("mp4")
        val ImagePattern = listOf("png", "jpg", "jpeg")
    }
}
