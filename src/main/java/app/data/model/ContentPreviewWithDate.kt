/*
 * Pairs a content preview with a date that may be null.
 */
package app.data.model

import java.time.LocalDate

class ContentPreviewWithDate(
    val contentPreview: ContentPreview,
    val date: LocalDate?
)
