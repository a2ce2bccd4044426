package app.profile

/**
 * What the profile view model tells its screen to do (written from its callers: the sign-out and back
 * actions of app.flow3, and the profile tab's events that the main screen's collector takes, as
 * `ProfileAction`; the web cabinet's address is [profile.AvatarUrl]).
 */
interface ProfileEvent {
    /** The user signed out: the app starts again. */
    object Logout : ProfileEvent

    /** The screen is closed. */
    object Back : ProfileEvent

    object Subscription : ProfileEvent

    object Settings : ProfileEvent

    object Help : ProfileEvent

    object Share : ProfileEvent
}
