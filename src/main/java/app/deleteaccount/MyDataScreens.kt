package app.deleteaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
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
 * The my-data screen's body is its first form, [ConsentOptionsContent] (the data actions and the two consent
 * switches); no file holds the scaffold around it, nor any form of the deletion screen: these are their plainest
 * forms over [MyDataViewModel] and [DeleteAccountViewModel].
 */
object MyDataScreens {
    /** The back arrow over the screen's body; the view model's actions lead to export, deletion and back. */
    @Composable
    fun MyDataRoute(appNavigator: DestinationsNavigator) {
        val viewModel: MyDataViewModel = koinViewModel()
        val consent = viewModel.consentState.collectAsState()
        LaunchedEffect(viewModel) {
            viewModel.launchWithLoading(block = ScreenLoadLogger(viewModel))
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
        Scaffold(topBar = { IconButton(onClick = NavigationAction(viewModel, 1)) { CloseIconContent() } }) { padding ->
            ConsentOptionsContent(viewModel, consent, 2)(padding, currentComposer, 0)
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
    private fun ActionButton(label: String, onClick: () -> Unit) {
        Button(onClick = onClick, modifier = Modifier.padding(top = 16.dp)) { Text(label) }
    }
}
