/*
 * Sealed contract for tracker kinds, each of which is identified by a string key.
 */
package app.tracking.model

sealed interface TrackerType {
    val key: String
}
