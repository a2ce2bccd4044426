package app.billing

/** The store purchases the onboarding restores (declared nowhere; its callers only hold sets of them). */
typealias ProductGroup = app.billing2.Purchase
