package exit

/** Ways a screen is left: back, or out to the store's page of the app. */
enum class ExitEvents { Back, OpenLink }
