/*
 * Draws a full-screen single-choice list under an onboarding header and reports picks to the
 * caller. Each row click goes to the view model's onItemClick. The radio buttons follow the view
 * model's state, compared against each item key, and every value on its selections flow is passed
 * to onItemSelected. The view model comes from Koin with the preselected key and the button flag
 * as parameters.
 */
package onboarding.choice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import holder.ItemsHolder
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.CollectFlowEffect
import ui.OnboardingHeader

val SHEET_BACKGROUND = Color(0xFFF8F8F8)

@Composable
fun SingleChoiceSheet(
    title: String,
    description: AnnotatedString?,
    preselectedKey: String?,
    itemsHolder: ItemsHolder,
    onItemSelected: (String) -> Unit,
    enableButton: Boolean = true,
    modifier: Modifier = Modifier
){
    // Koin keeps this view model across recompositions, so the parameters take effect only when it
    // is first created.
    val viewModel = koinViewModel<FlagViewModel>(
        parameters = { parametersOf(preselectedKey, enableButton) }
    )
    val state by viewModel.state.collectAsState()
    // Lets the long-lived collector call the newest callback, without restarting, when the caller
    // passes a new lambda.
    val currentOnItemSelected by rememberUpdatedState(onItemSelected)

    // Forwards the view model's selections to the caller
    CollectFlowEffect(viewModel.selections) { currentOnItemSelected(it) }

    Column (
        modifier
            .background(SHEET_BACKGROUND)
            .fillMaxSize()
            .statusBarsPadding()
            .padding(top = 56.dp)
    ) {
        OnboardingHeader(title, description)
        // weight(1f) gives the list all the height left below the header.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(top = 15.dp),
            contentPadding = PaddingValues(start = 16.dp, top = 9.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // Items are keyed by their key, so keys must be unique within the list.
            items(items = itemsHolder.items,
                key = { it.key }) {item: ObSingleChoiceItemModel ->
                Row(modifier = Modifier.clickable {
                    viewModel.onItemClick(item.key)
                }) {
                    // onClick is null so the whole Row takes the click; a null state selects no
                    // row.
                    RadioButton(selected = state == item.key, onClick = null)
                    Text(text = stringResource(item.titleRes))
                }
            }
        }
    }
}
