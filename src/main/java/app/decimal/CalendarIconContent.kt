/*
 * Small calendar-screen composables: a one-line basal temperature heading read from a string
 * resource, and three icons drawn from drawable resources.
 */
package app.decimal

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.DrawableIcon
import cyvinia.menstruationtracker.fertilityapp.R

@Composable
public fun basalTemperatureContent() {
    val textContent = stringResource(R.string.basal_temperature)
    val mediumText = 20.sp
    // Padding is 24 dp on each side, then 16 dp on top; Color.Unspecified takes the color from the
    // style or surrounding content color, and maxLines = 1 clips long translations to one line.
    Text(
        text = textContent,
        modifier = Modifier.padding(horizontal = 24.dp).padding(top = 16.dp),
        color = Color.Unspecified,
        fontSize = mediumText,
        fontWeight = FontWeight.Medium,
        maxLines = 1,
        style = TextStyle.Default
    )
}

@Composable
public fun calendarSettingsIcon() {
    // A null contentDescription leaves the icon out of accessibility, and an Unspecified tint
    // keeps the drawable's own colors at a fixed 24 dp.
    Icon(
        painter = painterResource(R.drawable.ic_calendar_settings),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified
    )
}

@Composable
public fun calendarTodayIcon() {
    // Unlike calendarSettingsIcon, the drawable keeps its own size and colors.
    DrawableIcon(R.drawable.ic_calendar_today)
}

@Composable
public fun calendarCloseIcon() {
    DrawableIcon(R.drawable.ic_calendar_close)
}
