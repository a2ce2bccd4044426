package signin

/** The sign-in field that the user edited last. */
enum class TipStateCollector { Email, Password }
