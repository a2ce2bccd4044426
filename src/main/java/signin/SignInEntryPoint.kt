package signin

/** Where the deep-link sign-in starts from; each entry has its own fallback when the link does not sign in. */
enum class SignInEntryPoint { PRIMARY, SECONDARY }
