package app.chat.replies

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.components.SelectionList
import chat3.SmallPadding
import quiz.Symptom

/**
 * The symptoms a message offers, those logged today marked at first; one that conflicts with a
 * logged symptom can't be picked.
 */
@Composable
fun QuickReplyCard(quickReply: List<*>, multiSelect: Boolean, onSelect: (List<Symptom>) -> Unit) {
    val symptoms = quickReply.filterIsInstance<Symptom>()
    SelectionList(
        symptoms,
        { it.title },
        multiSelect,
        onSelect,
        Modifier.fillMaxWidth().padding(horizontal = SmallPadding),
        enabled = { it.isEnabled },
        initial = symptoms.filter { it.isLogged },
    )
}
