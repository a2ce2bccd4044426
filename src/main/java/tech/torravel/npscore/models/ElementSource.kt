package tech.torravel.npscore.models

/**
 * Names the UI element that produced a rating, each with its string key.
 */
enum class ElementSource(val key: String) {
    RateUs("rate_us"),
    NpsRate("nps"),
}
