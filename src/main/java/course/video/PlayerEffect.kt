package course.video

/**
 * What the video player screen is told to do: show content or react to an event.
 */
sealed interface PlayerEffect
