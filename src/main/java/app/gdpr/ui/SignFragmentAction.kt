package app.gdpr.ui

/** The documents that the consent step's links open: terms of use, privacy policy, the consent's policy. */
enum class SignFragmentAction {
    SIGN_SHOW_TERMS,
    SIGN_SHOW_POLICY,
    SIGN_SHOW_GDPR,
}
