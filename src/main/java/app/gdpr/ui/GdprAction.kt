package app.gdpr.ui

/** What the user can do on the GDPR screen: accept, check every box, or toggle one agreement. */
internal enum class GdprAction {
    ACCEPT,
    ACCEPT_ALL,
    DATA_PROCESSING,
    TERMS_OF_USE,
    APP_IMPROVEMENT,
}
