/*
 * Pairs a content preview with its cache time, which may be null.
 */
package content

import app.data.model.ContentPreview
import java.time.LocalDateTime

class CachedPreview(
    val contentPreview: ContentPreview,
    val cachedAt: LocalDateTime?
)
