package app.onboarding7

/**
 * The onboarding answer on a recent doctor checkup; key is what is stored and sent.
 */
enum class CheckupOption(val key: String) {
    Yes("yes"),
    No("no"),
    ;

    companion object {
        fun fromKey(key: String): CheckupOption = StepKeyConverter.fromKey(key)
    }
}
