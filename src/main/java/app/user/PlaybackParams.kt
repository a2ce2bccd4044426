/*
 * Holds a video id and a timestamp in seconds; toString labels it Params.
 */
package app.user

data class PlaybackParams(val videoId: String, val lastTimestampSeconds: Int) {
    override fun toString(): String = "Params(videoId=$videoId, lastTimestampSeconds=$lastTimestampSeconds)"
}
