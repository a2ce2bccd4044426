package network.model

import kotlinx.serialization.Serializable

/**
 * Both lists are required keys. An empty change set is written as two empty lists.
 */
@Serializable
class ContentChanges(
    val added: List<ContentSavingLogApiModel>,
    val deleted: List<ContentSavingLogApiModel>
) {
}
