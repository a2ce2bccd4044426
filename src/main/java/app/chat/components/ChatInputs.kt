package app.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R

/** The question field and its send button; send is off while nothing is typed, and a sent question clears the field. */
@Composable
fun ChatInputBar(onSend: (String) -> Unit, modifier: Modifier = Modifier) {
    var text by remember { mutableStateOf("") }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(text, { text = it }, Modifier.weight(1f))
        IconButton(onClick = { onSend(text); text = "" }, enabled = text.isNotBlank()) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.common_send))
        }
    }
}

/** One button per option; a tap answers with that option. */
@Composable
fun ChatOptions(options: List<String>, onClick: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (option in options) {
            OutlinedButton(onClick = { onClick(option) }, modifier = Modifier.fillMaxWidth()) { Text(option) }
        }
    }
}

/**
 * The answers of a selection: with one choice a tap answers at once; with several the taps mark
 * the answers and submit sends those marked.
 */
@Composable
fun ChatOptionsSelector(options: List<String>, multiSelect: Boolean, onSelect: (List<String>) -> Unit, modifier: Modifier = Modifier) {
    SelectionList(options, { it }, multiSelect, onSelect, modifier)
}

/** The shared body of the chat's selections: [label] names each item; [initial] are marked at first. */
@Composable
fun <T> SelectionList(items: List<T>, label: (T) -> String, multiSelect: Boolean, onSelect: (List<T>) -> Unit, modifier: Modifier = Modifier, enabled: (T) -> Boolean = { true }, initial: List<T> = emptyList()) {
    var marked by remember(items) { mutableStateOf(initial) }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (item in items) {
            val prefix = if (item in marked) "✓ " else ""
            OutlinedButton(
                onClick = {
                    if (!multiSelect) onSelect(listOf(item))
                    else marked = if (item in marked) marked - item else marked + item
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled(item),
            ) { Text(prefix + label(item)) }
        }
        if (multiSelect) {
            OutlinedButton(onClick = { onSelect(marked) }, modifier = Modifier.fillMaxWidth(), enabled = marked.isNotEmpty()) {
                Text(stringResource(R.string.common_submit))
            }
        }
    }
}
