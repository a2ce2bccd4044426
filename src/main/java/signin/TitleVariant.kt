package signin

/** The title that the sign-in screen shows. */
enum class TitleVariant { Default }
