/*
 * Draws a full-width row with 16dp padding that holds an email icon, the email-not-confirmed
 * message and a right arrow. The items are spaced 12dp apart and centred vertically. The row sets
 * no click handler of its own.
 */
package app.pregnancy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R

object EmailNotConfirmedBanner {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks both icons as decorative, so the text alone carries
            // the meaning for accessibility.
            Icon(
                painterResource(R.drawable.ic_filled_email),
                contentDescription = null
            )
            // weight(1f) gives the text all the leftover width, so long text wraps and the arrow
            // stays at the far edge.
            Text(
                text = stringResource(R.string.email_not_confirmed_banner_text),
                modifier = Modifier.weight(1f),
                color = LocalContentColor.current,
                style = MaterialTheme.typography.titleSmall
            )
            Icon(
                painterResource(R.drawable.ic_arrow_right_big),
                contentDescription = null
            )
        }
    }
}
