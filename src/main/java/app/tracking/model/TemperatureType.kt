package app.tracking.model

/**
 * The trackers this version knows, by server key.
 */
enum class TemperatureType(override val key: String) : TrackerType {
    BBT("bbt"),
}
