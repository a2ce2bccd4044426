/*
 * Shows the user's name in an editable field and sends the trimmed text to the view model when the
 * user saves. Any emission on the view model's event flow closes the editor. The field starts from
 * the view model's name flow. The screen's coroutines run in the view model's scope or in
 * composition effects.
 */
package app.flow4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.expert.ui.CloseIconContent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * The name editor (EditUserNameScreen). No form of this screen stands in the code (UserNameFieldContent
 * is out): the plainest screen over [UserProfileViewModel]: the loaded name in a field, save, and back once saved.
 */
object EditUserNameScreens {
    @Composable
    fun EditUserNameRoute(appNavigator: DestinationsNavigator) {
        val viewModel: UserProfileViewModel = koinViewModel()
        val name by viewModel.nameStateFlow.collectAsState()
        // Keyed on the loaded name, so the field resets to each new value from the flow and drops
        // any unsaved edits; a null name shows as an empty field.
        var text by remember(name) { mutableStateOf(name.orEmpty()) }
        // Keyed on the view model, so the collection starts once and every event it emits
        // navigates up.
        LaunchedEffect(viewModel) { viewModel.eventFlow.collect { appNavigator.navigateUp() } }
        // The name field takes the focus once the editor opens.
        val focusRequester = remember { FocusRequester() }
        // Keyed on Unit, so this effect runs once when the editor enters composition and not again
        // on recomposition.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(Unit, FlowRefreshCoroutine(focusRequester, null) as suspend CoroutineScope.() -> Unit)
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            IconButton(onClick = { appNavigator.navigateUp() }) { CloseIconContent() }
            OutlinedTextField(value = text, onValueChange = { text = it }, modifier = Modifier.focusRequester(focusRequester))
            // Surrounding spaces are cut before saving, e.g. " Ann " is sent as "Ann"; the run
            // shows the loading state.
            Button(
                onClick = { viewModel.launchWithLoading(showLoading = true) { SignalSuccessCoroutine(viewModel, text.trim()).run() } },
                modifier = Modifier.padding(top = 16.dp),
            ) { Text(stringResource(R.string.common_save)) }
        }
    }
}
