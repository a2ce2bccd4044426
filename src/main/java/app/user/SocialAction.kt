package app.user

import app.auth.model.SocialAuthData

/**
 * Represents a social authentication action.
 */
data class SocialAction(val data: SocialAuthData) : Marker {
    /**
     * Replaces the data-class default, so the text reads Social(...) rather than
     * SocialAction(...).
     */
    override fun toString(): String = "Social(data=$data)"
}
