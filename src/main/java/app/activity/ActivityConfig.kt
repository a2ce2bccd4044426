package app.activity

/**
 * What Koin hands MainActivity for its key events, built only when the activity (an ActivityHost)
 * comes as a parameter. It holds nothing: reading it is all MainActivity does.
 */
class ActivityConfig
