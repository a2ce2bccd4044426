/*
 * Holds a symptom group's texts and type, plus its ItemEntry list.
 */
package app.model

class SymptomApiModel(
    val id: Int,
    val  title: String,
    val description: String,
    val type: String,
    val symptoms: List<ItemEntry>
)
