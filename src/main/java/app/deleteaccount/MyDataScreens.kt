package app.deleteaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cycle.model.DataAction
import app.expert.ui.CloseIconContent
import app.navigation3.DeleteMyDataArgs
import app.navigation3.DeleteMyDataDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * The "my data" screen (DataManagementScreen) and the data deletion screen (DeleteMyDataDestination).
 * No form of either screen stands in the code, only pieces (ConsentOptionsContent, out): these are
 * the plainest screens over [MyDataViewModel] and [DeleteAccountViewModel].
 */
object MyDataScreens {
    /** The two consents as the view model reads them, then the screen's actions (export, deletion, policy) as buttons. */
    @Composable
    fun MyDataRoute(appNavigator: DestinationsNavigator) {
        val viewModel: MyDataViewModel = koinViewModel()
        val consent by viewModel.consentState.collectAsState()
        LaunchedEffect(viewModel) {
            viewModel.debouncedActionEvents.collect { action ->
                when (action) {
                    ChildRecord.Up -> appNavigator.navigateUp()
                    ChildRecord.DataExport -> appNavigator.navigate(Direction("export_data_screen"))
                    ChildRecord.DataDeletion -> appNavigator.navigate(DeleteMyDataDestination(DeleteMyDataArgs(DataAction.DeleteData)))
                    // The policy's address is written nowhere in the sources.
                    ChildRecord.Policy -> Unit
                }
            }
        }
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            IconButton(onClick = { viewModel.handleAction(ChildRecord.Up) }) { CloseIconContent() }
            ConsentRow(stringResource(R.string.profile_data_item_agree_to_use_my_data), consent.isAppImprovementOn)
            ConsentRow(stringResource(R.string.profile_data_item_allow_to_track_my_activity), consent.isAdsTrackingOn)
            ActionButton(stringResource(R.string.profile_data_item_policy)) { viewModel.handleAction(ChildRecord.Policy) }
            ActionButton(stringResource(R.string.profile_data_item_export)) { viewModel.handleAction(ChildRecord.DataExport) }
            ActionButton(stringResource(R.string.profile_data_item_delete_data)) { viewModel.handleAction(ChildRecord.DataDeletion) }
        }
    }

    /** One button: the deletion; once the view model reports it done, the app restarts. */
    @Composable
    fun DeleteMyDataRoute(dataAction: DataAction, appNavigator: DestinationsNavigator, restartApp: () -> Unit) {
        val viewModel: DeleteAccountViewModel = koinViewModel()
        LaunchedEffect(viewModel) { viewModel.eventFlow.collect { restartApp() } }
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            IconButton(onClick = { appNavigator.navigateUp() }) { CloseIconContent() }
            ActionButton(stringResource(R.string.profile_data_item_delete_data)) {
                viewModel.trackAction(dataAction.name)
                viewModel.deleteUserData()
            }
        }
    }

    @Composable
    private fun ConsentRow(label: String, isOn: Boolean) {
        Text(label, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(top = 16.dp))
        Switch(checked = isOn, onCheckedChange = null, enabled = false)
    }

    @Composable
    private fun ActionButton(label: String, onClick: () -> Unit) {
        Button(onClick = onClick, modifier = Modifier.padding(top = 16.dp)) { Text(label) }
    }
}
