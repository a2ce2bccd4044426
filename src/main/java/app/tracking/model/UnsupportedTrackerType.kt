/*
 * Represents a tracker key that matches no known kind, and two instances are equal when their keys
 * match.
 */
package app.tracking.model

data class UnsupportedTrackerType(override val key: String) : TrackerType {
    override fun toString(): String = "Unsupported(key=$key)"
}
