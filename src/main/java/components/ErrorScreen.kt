/*
 * Shows a centred failure message with a retry button, leaving the retry logic to the caller.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cyvinia.menstruationtracker.fertilityapp.R

/** A screen whose content failed to load: the message and a button that tries again. */
@Composable
fun ErrorScreen(modifier: Modifier, onRetry: () -> Unit) {
    // Fills whatever area the caller's modifier gives and centres both children on each axis.
    Column(
        modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text is the no-connection string whatever the actual failure was.
        Text(stringResource(R.string.no_internet_connection))
        Button(onClick = onRetry) { Text(stringResource(R.string.retry)) }
    }
}
