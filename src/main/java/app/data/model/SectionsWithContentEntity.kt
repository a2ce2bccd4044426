/*
 * Pairs one section with its content list, whose element type is left unchecked as List<*>.
 */
package app.data.model

public data class SectionsWithContentEntity(
    public val section: ContentSectionEntity,
    public final val content: List<*>,
)
