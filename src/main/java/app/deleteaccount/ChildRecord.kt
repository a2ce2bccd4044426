package app.deleteaccount

/** Where the "my data" screen leads: back, the privacy policy, the data export or the data deletion. */
enum class ChildRecord { Up, Policy, DataExport, DataDeletion }
