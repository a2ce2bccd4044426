/*
 * Bundles one collection with its content previews and, if present, its expert.
 */
package app.data.model

data class CollectionWithContentAndExpertEntity(
    val collection: ContentCollectionEntity,
    val content: List<ContentPreview>,
    val expert: MedicalExpertEntity?
)
