package app.deleteaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.SheetState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cycle.model.DataAction
import app.expert.ui.CloseIconContent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * The "my data" screen (DataManagementScreen) and the data deletion screen (DeleteMyDataDestination).
 * The my-data screen's body is its first form, [ConsentOptionsContent] (the data actions and the two consent
 * switches); no file holds the scaffold around it, nor the deletion screen's layout (only its pieces: the click
 * handler, the button labels): these are their plainest forms over [MyDataViewModel] and [DeleteAccountViewModel].
 */
object MyDataScreens {
    /** The back arrow over the screen's body; the view model's actions lead to export, deletion, the privacy policy and back. */
    @Composable
    fun MyDataRoute(appNavigator: DestinationsNavigator, onOpenPrivacyPolicy: () -> Unit) {
        val viewModel: MyDataViewModel = koinViewModel()
        val consent = viewModel.consentState.collectAsState()
        LaunchedEffect(viewModel) {
            viewModel.launchWithLoading(block = ScreenLoadLogger(viewModel))
            viewModel.debouncedActionEvents.collect { action ->
                when (action) {
                    ChildRecord.Up -> appNavigator.navigateUp()
                    // the export and the deletion open through the row-click handler (kinds 19 and 17)
                    ChildRecord.DataExport -> signin.NavigationAction(appNavigator, 19)()
                    ChildRecord.DataDeletion -> signin.NavigationAction(appNavigator, 17)()
                    ChildRecord.Policy -> onOpenPrivacyPolicy()
                }
            }
        }
        Scaffold(topBar = { IconButton(onClick = NavigationAction(viewModel, 1)) { CloseIconContent() } }) { padding ->
            ConsentOptionsContent(viewModel, consent, 2)(padding, currentComposer, 0)
        }
    }

    /** The deletion button opens the confirmation sheet (DeletionClickHandler); its delete runs the deletion, after
     * which the app restarts, its cancel closes the sheet. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DeleteMyDataRoute(dataAction: DataAction, appNavigator: DestinationsNavigator, restartApp: () -> Unit) {
        val viewModel: DeleteAccountViewModel = koinViewModel()
        val scope = rememberCoroutineScope()
        // Hidden until the deletion button shows it in full (no partly shown state)
        val density = LocalDensity.current
        val sheetState = remember { SheetState(skipPartiallyExpanded = true, density, SheetValue.Hidden, skipHiddenState = false) }
        LaunchedEffect(viewModel) { viewModel.eventFlow.collect { restartApp() } }
        BottomSheetScaffold(
            sheetContent = {
                Button(onClick = {
                    viewModel.trackAction(dataAction.name)
                    viewModel.deleteUserData()
                }) { DeleteButtonLabel.getDeleteDialogLabel()(this, currentComposer, 0) }
                TextButton(onClick = DeletionClickHandler(viewModel, scope, sheetState, 0)) { Text(stringResource(R.string.common_cancel)) }
            },
            scaffoldState = rememberBottomSheetScaffoldState(sheetState),
            sheetPeekHeight = 0.dp,
        ) {
            Column(Modifier.fillMaxSize().padding(16.dp)) {
                IconButton(onClick = { appNavigator.navigateUp() }) { CloseIconContent() }
                Button(onClick = DeletionClickHandler(viewModel, scope, sheetState, 1), modifier = Modifier.padding(top = 16.dp)) {
                    DeleteButtonLabel.getDeleteLabel()(this, currentComposer, 0)
                }
            }
        }
    }
}
