package app.ui

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.util.content
import androidx.compose.ui.res.stringResource
import app.deleteaccount.MyDataViewModel
import app.deleteaccount.NavigationAction
import cyvinia.menstruationtracker.fertilityapp.R

/** The "manage your data" group's rows of the my-data screen (kind 23, the kind its caller takes): the privacy
 * policy, the data export and the data deletion, each through the screen's [NavigationAction]. */
class ScreenContent(private val kind: Int, private val viewModel: MyDataViewModel) : (Any, Composer, Int) -> Unit {
    override fun invoke(scope: Any, composer: Composer, changed: Int) = composer.content {
        TextButton(onClick = NavigationAction(viewModel, 2)) { Text(stringResource(R.string.profile_data_item_policy)) }
        TextButton(onClick = NavigationAction(viewModel, 3)) { Text(stringResource(R.string.profile_data_item_export)) }
        TextButton(onClick = NavigationAction(viewModel, 4)) { Text(stringResource(R.string.profile_data_item_delete_data)) }
    }
}
