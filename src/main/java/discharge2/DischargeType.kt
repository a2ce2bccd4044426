package discharge2

/**
 * The onboarding answer on discharge type; key is what is stored and sent, analyticsKey what is
 * reported.
 */
enum class DischargeType(val key: String, val analyticsKey: String = key) {
    Dry("dry"),
    Sticky("sticky"),
    Creamy("creamy"),
    Watery("watery"),
    EggWhite("egg_white"),
    ;

    companion object {
        fun fromKey(key: String): DischargeType = entries.first { it.key == key }
    }
}
