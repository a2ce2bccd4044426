/*
 * Document metadata; the ID, title, file URL and free flag are non-null.
 */
package content

class DocumentItem(
    val id: String,
    val title: String,
    val description: String?,
    val thumbnailUrl: String?,
    val type: String?,
    val fileUrl: String,
    val isFree: Boolean
)
