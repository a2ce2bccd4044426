/*
 * Request body carrying a single email, serialized under the key email.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
class ExportDataRequest(
    val email: String,
)
