package mappers

import android.graphics.Color
import app.model.ItemEntry
import app.model.SymptomApiModel
import kotlinx.collections.immutable.toImmutableList
import quiz.BbtTracker
import quiz.Category
import quiz.Dradario
import quiz.Symptom
import quiz.Symptoms

// A catalogue category as the symptom screens list it: id 9 is the pill group, a tracker lists no
// symptoms, any other category is a group of symptoms.
fun SymptomApiModel.toDisplayItem(): Category = when {
    id == 9 -> Dradario(symptoms.map(::toColorOption).toImmutableList())
    type.contains("tracker") -> BbtTracker(id, title, description)
    else -> Symptoms(id, title, description, symptoms.map(::toColorOption).toImmutableList())
}

// A catalogue symptom, not logged; an empty or unreadable colour gives none.
fun toColorOption(item: ItemEntry): Symptom = Symptom(
    item.id, item.title, item.image, item.description, emptyList(), false, true,
    runCatching { Color.parseColor(item.color) }.getOrNull()
)
