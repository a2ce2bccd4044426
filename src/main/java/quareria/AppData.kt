/*
 * Holds the platform, API key and device, plus fixed app id, API version and app version strings,
 * and compares instances by value.
 */
package quareria

import tech.torravel.npscore.models.AppData.Platform

class AppData(
    val platform: Platform,
    val xApiKey: String,
    val device: String,
) {
    /**
     * These three hold the same values in every instance, so they take part in equals and hashCode
     * but never make two instances differ.
     */
    val appId: String = "YOUR_APP_ID"
    val apiVersion: String = "9"
    val appVersion: String = "1.26.0"

    /**
     * Checks all six properties, so two instances are equal only when platform, xApiKey and device
     * all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppData) return false
        if (appId != other.appId) return false
        if (platform != other.platform) return false
        if (xApiKey != other.xApiKey) return false
        if (apiVersion != other.apiVersion) return false
        if (appVersion != other.appVersion) return false
        if (device != other.device) return false
        return true
    }

    /**
     * Folds the same six properties with multiplier 31, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + xApiKey.hashCode()
        result = 31 * result + apiVersion.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + device.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppData(appId=$appId, platform=$platform, xApiKey=$xApiKey, apiVersion=$apiVersion, appVersion=$appVersion, device=$device)"
    }
}
