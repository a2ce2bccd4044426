package app.cycle2

/**
 * The user's goal as the cycle calculation knows it; value is PregnancyGoal's key.
 */
enum class TrackingGoal(val value: String) {
    TRACK_CYCLE("track_cycle"),
    GET_PREGNANT("get_pregnant"),
    TRACK_PREGNANCY("track_pregnancy"),
}
