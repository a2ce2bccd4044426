package account.emailchange

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.expert.ui.CloseIconContent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * The data export screen (ExportDataScreen). Its form in ExportDataComposables (`ExportDataRoute`, two sheets)
 * reads another view model API (close and sheet events, messages, `ExportDataUiAction`) and UI kit pieces
 * written nowhere: this is the plainest screen over [EmailInputViewModel] (the address, loaded from the user,
 * the send button, the outcome).
 */
object ExportDataScreens {
    @Composable
    fun ExportDataRoute(navigator: DestinationsNavigator) {
        val viewModel: EmailInputViewModel = koinViewModel()
        val state by viewModel.uiState.collectAsState()
        val error by viewModel.error.collectAsState()
        val done by viewModel.exportDone.collectAsState(false)
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            IconButton(onClick = { navigator.navigateUp() }) { CloseIconContent() }
            Text(stringResource(R.string.profile_data_item_export), style = MaterialTheme.typography.headlineSmall)
            OutlinedTextField(
                state.email, { viewModel.onAction(EmailInputUpdate(it)) }, Modifier.padding(top = 16.dp),
                label = { Text(stringResource(R.string.common_email)) },
            )
            error?.let { Text(it.name, color = MaterialTheme.colorScheme.error) }
            if (done) Text(stringResource(R.string.confirm_email) + ": " + state.email)
            Button(onClick = { viewModel.onAction(SubmitClicked) }, enabled = state.isEmailValid && !state.isLoading) {
                Text(stringResource(R.string.common_submit))
            }
        }
    }
}
