package app.cycle3

/** Where a cycle or period length falls against its normal range. */
enum class MedicalRangeStatus {
    Normal,
    Shorter,
    Longer,
}
