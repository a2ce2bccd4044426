package app.user

/**
 * Represents a token action.
 */
data class PushTokenAction(val token: String) : Marker {
    /**
     * Replaces the data-class default, so the text reads Token(...) rather than
     * PushTokenAction(...).
     */
    override fun toString(): String = "Token(token=$token)"
}
