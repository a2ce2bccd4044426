package deeplink

/**
 * Deep link resolution completed successfully.
 *
 * Contains the attribution data as a map of key to value.
 * The data includes attribution parameters like campaign, adgroup, media source,
 * and deep link parameters like deep_link_value, deep_link_sub1, etc.
 *
 * @property rawData Map of click event keys matching a [DeepLinkKey] to their string values,
 * or null if there was no deep link or click event.
 */
internal data class DeepLinkFoundResult(val rawData: Map<String, String>?) : DeepLinkOutcome {
    /**
     * Null rawData means FOUND came without a deep link or click event. An empty map means no key
     * matched.
     */
    override fun toString(): String = "Result(rawData=$rawData)"
}
