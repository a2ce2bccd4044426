package quareria

/**
 * Which rating flow the feedback belongs to; key is the analytics "type" value.
 */
enum class RateType(val key: String) {
    Nps("nps"),
    RateUs("rate_us"),
}
