package storymodel

/** One of the day's highlights as the highlights screen starts on it: its id and whether it was watched. */
data class StoryHighlight(val id: String, val watched: Boolean)
