package quiz

/**
 * A symptom group as the symptom screens and use cases list it: a group of symptoms, the pill
 * group (id 9) or the BBT tracker, which lists none.
 */
sealed interface Category {
    val id: Int
    val title: String

    fun symptoms(): List<Symptom>?
}
