/*
 * Links one section id to one content id; as a data class, equal pairs compare equal.
 */
package app.data.model

public data class SectionContentCrossRef(
    public val sectionId: String,
    public val contentId: String,
)
