package app.onboarding7

/**
 * The onboarding answer on taking prenatal supplements; key is what is stored and sent.
 */
enum class PrenatalSupplement(val key: String) {
    Yes("yes"),
    No("no"),
    ;

    companion object {
        fun fromKey(key: String): PrenatalSupplement = entries.first { it.key == key }
    }
}
