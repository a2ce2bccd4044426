package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import effects.collectWithLifecycle
import kotlinx.coroutines.flow.Flow

/** The title of an onboarding sheet, with its description below when there is one. */
@Composable
fun OnboardingHeader(title: String, description: AnnotatedString?) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        if (description != null) {
            Text(description, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** Hands each value of [flow] to [action] while the screen is at least started. */
@Composable
fun <T> CollectFlowEffect(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectWithLifecycle(action)
