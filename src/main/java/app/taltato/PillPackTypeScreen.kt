package app.taltato

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.pills.PillType
import com.ramcosta.composedestinations.result.ResultBackNavigator
import effects.collectWithLifecycle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The pill pack type picker (`pill_pack_type_screen`), written plainly over [PillTypeViewModel]:
 * no source holds its body. Each pack type is a button (the selected one filled); choosing one
 * goes through [PillActionHandler], and the view model's [QuitWithResult] sends it back.
 */
@Composable
fun PillPackTypeScreen(initialType: PillType, resultNavigator: ResultBackNavigator<PillType?>) {
    val viewModel = koinViewModel<PillTypeViewModel> { parametersOf(initialType) }
    val onAction = remember(viewModel) { PillActionHandler(viewModel) }
    val content by viewModel.pillTypeFlow.collectAsState(Content(initialType, false))
    viewModel.debouncedActions.collectWithLifecycle { event ->
        if (event is QuitWithResult) resultNavigator.navigateBack(event.pillType)
    }
    Column(Modifier.fillMaxSize()) {
        PillType.entries.forEach { type ->
            if (type == content.selectedType) {
                Button(onClick = { onAction(SelectPillType(type)) }) { Text(type.title) }
            } else {
                OutlinedButton(onClick = { onAction(SelectPillType(type)) }) { Text(type.title) }
            }
        }
        OutlinedButton(onClick = { resultNavigator.navigateBack() }) { Text("Back") }
    }
}
