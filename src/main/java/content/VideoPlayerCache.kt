/*
 * Stores the player HTML for one video together with its cache time.
 */
package content

import java.time.LocalDateTime

class VideoPlayerCache(
    val videoId: String,
    val playerHtml: String,
    val cachedAt: LocalDateTime
)
