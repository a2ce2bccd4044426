package app.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.state.SettingsItem
import cyvinia.menstruationtracker.fertilityapp.R

/** The settings' save action in the toolbar. */
@Composable
fun SaveButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) { Text(stringResource(R.string.common_save)) }
}

/** The settings' rows, each its title; a tap hands [SettingItemClicked] on. */
@Composable
fun ListContent(items: List<SettingsItem>, handleAction: (Any) -> Unit, modifier: Modifier = Modifier) {
    LazyColumn(modifier) {
        items(items) { item ->
            Text(stringResource(item.titleResId), Modifier.fillMaxWidth().clickable { handleAction(SettingItemClicked(item)) }.padding(16.dp))
        }
    }
}
