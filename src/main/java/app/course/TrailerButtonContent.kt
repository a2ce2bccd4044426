package app.course

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * Content of the watch trailer button
 */
@Composable
internal fun RowScope.TrailerButtonContent() {
    // Start icon
    Icon(
        painter = painterResource(id = R.drawable.ic_play_small),
        contentDescription = null, modifier = Modifier.size(24.dp)
    )

    // Title
    Text(
        text = stringResource(id = R.string.course_watch_trailer),
        modifier = Modifier.padding(start = 12.dp)
    )
}
