package app.flow3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.expert.ui.CloseIconContent
import app.model3.Direct
import app.model3.Res
import app.model3.TextDefaults
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * The profile screen (ProfileDestination). Its compiled form is spread over lambdas (app.layout2.ScreenLambda,
 * app.compose.lambda.ComposeContent) that call a `ProfileScreen` written nowhere: this is the plainest screen
 * over [ProfileViewModel] (the name, the e-mail, the action rows; a row's click is tracked).
 */
object ProfileScreens {
    @Composable
    fun ProfileScreen(navigator: DestinationsNavigator) {
        val viewModel: ProfileViewModel = koinViewModel()
        val state by viewModel.viewState.collectAsState()
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            IconButton(onClick = { navigator.navigateUp() }) { CloseIconContent() }
            Text(stringResource(R.string.profile_title), style = MaterialTheme.typography.headlineSmall)
            Text(state.userName.asString(), style = MaterialTheme.typography.titleMedium)
            state.userEmail?.let { Text(it) }
            state.actionList.forEach { item ->
                TextButton(onClick = { viewModel.trackProfileClick(item.settingsItem.name) }) {
                    Text(stringResource(item.settingsItem.titleResId) + (item.valueText?.let { " · " + it.asString() } ?: ""))
                }
            }
        }
    }
}

/** The text a [TextDefaults] stands for. */
@Composable
private fun TextDefaults.asString(): String = when (this) {
    is Res -> stringResource(resId, *args.toTypedArray())
    is Direct -> value
    else -> toString()
}
