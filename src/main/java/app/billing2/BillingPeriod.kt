package app.billing2

/** A subscription's billing period, by the ISO 8601 period that the store gives for it. */
enum class BillingPeriod(val pattern: String?) {
    MONTHLY("P1M"),
    YEARLY("P1Y"),
    INVALID(null),
}
