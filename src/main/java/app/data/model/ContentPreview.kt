/*
 * Describes one content item by id and type, with its parameters as one string.
 */
package app.data.model

/**
 * Plain class, so instances compare by identity.
 */
class ContentPreview(
    val id: String,
    val type: String,
    val parameters: String
)
