package quareria

/**
 * Which NPS flow the app runs; the new one shows the feedback form in the new flow UI and ends
 * without asking for an email.
 */
enum class NpsFlowVariant {
    Old,
    New,
}
