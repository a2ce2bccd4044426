package app.profile

/**
 * What the profile view model tells its screen to do (written from its callers: the sign-out and back
 * actions of app.flow3; the web cabinet's address is [profile.AvatarUrl]).
 */
interface ProfileEvent {
    /** The user signed out: the app starts again. */
    object Logout : ProfileEvent

    /** The screen is closed. */
    object Back : ProfileEvent
}
