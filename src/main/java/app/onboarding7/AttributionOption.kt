package app.onboarding7

/**
 * The onboarding answer on where the user heard of the app (ob_attribution screen); key is what is
 * stored and tracked. No source names the options: these are plain placeholders.
 */
enum class AttributionOption(val key: String) {
    SocialMedia("social_media"),
    Friend("friend"),
    Search("search"),
    Other("other"),
    ;

    companion object {
        fun fromKey(key: String): AttributionOption = ItemKeyConverter.fromKey(key)
    }
}
