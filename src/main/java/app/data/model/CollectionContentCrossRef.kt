/*
 * Links one collection id to one content id; as a data class, equal pairs compare equal.
 */
package app.data.model

public data class CollectionContentCrossRef(
    public val collectionId: String,
    public val contentId: String,
)
