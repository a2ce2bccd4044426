package app.billing2

/** The app's store billing, as the Koin modules hand it on; its users cast it to BillingManager. */
interface BillingSource
