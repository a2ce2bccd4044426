package app.content2

/**
 * The part a medical expert had in a content collection, by its server key.
 */
enum class MedicalExpertRole(val key: String) {
    AUTHOR("author"),
    REVIEWER("reviewer"),
}
