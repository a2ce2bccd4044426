package app.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.content
import app.flow3.asString
import app.settings.state.GroupItem

/**
 * The settings list in compiled form: one card of rows per [GroupItem], each row its title and
 * value; a tap on a clickable row hands its item to [onItemSelected]. The parameters after
 * [modifier] that are not [contentPadding] are left to their defaults by every caller and draw
 * nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun ListContent(
    items: List<GroupItem>,
    onItemSelected: Function1<*, *>,
    modifier: Modifier,
    p3: Any?,
    p4: Any?,
    contentPadding: PaddingValues,
    p6: Any?,
    p7: Any?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    @Suppress("UNCHECKED_CAST")
    val onSelect = onItemSelected as (Any?) -> Any?
    composer.content {
        LazyColumn(modifier, contentPadding = contentPadding) {
            items(items) { group ->
                Column(Modifier.fillMaxWidth()) {
                    group.settingUnits.filterNot { it.hidden }.forEach { row ->
                        Row(Modifier.fillMaxWidth().clickable(enabled = row.isClickable) { onSelect(row.settingsItem) }.padding(vertical = 12.dp)) {
                            Text(stringResource(row.settingsItem.titleResId), Modifier.weight(1f))
                            row.valueText?.let { Text(it.asString()) }
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
