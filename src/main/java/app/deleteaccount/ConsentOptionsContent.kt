/*
 * Builds the consent part of the my-data screen as a composable lambda. The screen-body variant
 * lays out three option groups in a scrolling column, and two of them nest new instances of this
 * same class to draw the toggles. Each toggle reads its checked value from the shared consent
 * state. On a tap it hands a ConsentToggleAction with the same index to the view model, so index 0
 * here must stay the app-improvement toggle to match that action's branching.
 */
package app.deleteaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.content
import app.ui.ScreenContent
import app.util2.OptionGroup
import app.util2.ToggleRow
import cyvinia.menstruationtracker.fertilityapp.R

// Variants 0 and 1 render a consent toggle inside an option group; variant 2 renders the screen body.
class ConsentOptionsContent(private val viewModel: MyDataViewModel, private val consentState: State<AccountConsentState>, private val variant: Int) : (Any, Composer, Int) -> Unit {

	override fun invoke(scope: Any, composer: Composer, changed: Int) = composer.content {
		when (variant) {
			0 -> ToggleRow(
				title = stringResource(R.string.profile_data_item_agree_to_use_my_data),
				checked = consentState.value.isAppImprovementOn,
				onToggle = ConsentToggleAction(0, viewModel)
			)
			1 -> ToggleRow(
				title = stringResource(R.string.profile_data_item_allow_to_track_my_activity),
				checked = consentState.value.isAdsTrackingOn,
				onToggle = ConsentToggleAction(1, viewModel)
			)
			else -> {
				// Any variant other than 0 or 1 lands here, so the scope argument must be a
				// PaddingValues or this cast throws ClassCastException.
				val paddingValues = scope as PaddingValues
				val spacing = 24.dp
				// Padding is applied after verticalScroll, so it sits inside the scrolled content.
				// The same 24 dp value sets both the vertical padding and the gap between groups.
				Column(
					modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxSize().padding(paddingValues)
						.navigationBarsPadding().padding(horizontal = 16.dp, vertical = spacing),
					verticalArrangement = Arrangement.spacedBy(spacing)
				) {
					// The first group takes its content from ScreenContent. The next two reuse
					// this class with variants 0 and 1, all sharing one consent state.
					OptionGroup(title = stringResource(R.string.manage_your_data), content = ScreenContent(23, viewModel))
					OptionGroup(title = stringResource(R.string.profile_data_item_agree_to_use_my_data_description), content = ConsentOptionsContent(viewModel, consentState, 0))
					OptionGroup(title = stringResource(R.string.profile_data_item_allow_to_track_my_activity_description), content = ConsentOptionsContent(viewModel, consentState, 1))
				}
			}
		}
	}
}
