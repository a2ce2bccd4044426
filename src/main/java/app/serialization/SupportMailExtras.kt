/*
 * Serializable device and user details, written to JSON with snake_case keys for every field
 * except model.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the descriptor name, which serves as the type discriminator if
 * the class is serialized polymorphically.
 */
@Serializable
@SerialName("tech.torravel.mia.data.SupportMailExtras")
data class SupportMailExtras(
    val model: String,
    @SerialName("user_id")
    val userId: String,
    @SerialName("os_version")
    val osVersion: String,
    @SerialName("app_version")
    val appVersion: String,
    @SerialName("device_id")
    val deviceId: String
) {
    // Uses the current app version.
    constructor(
        model: String,
        userId: String,
        osVersion: String,
        deviceId: String
    ) : this(model, userId, osVersion, "1.26.0(704)", deviceId)
}
