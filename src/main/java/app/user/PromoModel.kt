package app.user

/** A stored highlight as its precache reads it: its stories, and whether it was watched. */
class PromoModel(val id: String, val stories: List<String>, val watched: Boolean)
