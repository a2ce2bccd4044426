/*
 * Builds the activity's Compose UI from one class whose screenIndex picks one of four bodies,
 * which nest by creating new instances. Any index above 2 sets up edge-to-edge and wraps index 2
 * in the app theme. Index 2 hosts navigation and app-wide effects. Index 1 puts the force-update
 * body of index 0 on a rounded surface. Callbacks passed down are small function objects told
 * apart by integer modes.
 */
package app.navigation

import androidx.activity.compose.ReportDrawn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import app.navigation3.argsFromIntent
import app.main.AppTheme
import app.main.MainNavHost
import app.routing.AppNavigator
import app.screens.ScreenNavigationState
import app.ui.LocalTypography
import app.ui.ThemeColors
import app.ui.components.PrimaryTextButton
import app.picker.AutoSizeText
import app.picker.FontSizeRange
import effects.collectWithLifecycle
import androidx.compose.ui.text.font.FontWeight
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import tech.torravel.mia.presentation.MainActivity

class MainScreenContent(private val activity: MainActivity, private val screenIndex: Int) {
	@Composable
	operator fun invoke() {
		renderContent()
	}

	@Composable
	fun renderContent() {
		// Negative values and any value above 2 fall to the else branch, so both 3 and -1 render
		// ThemedContent.
		when (screenIndex) {
			0 -> ForceUpdateContent()
			1 -> ContentSurface()
			2 -> MainScreenEffects()
			else -> ThemedContent()
		}
	}

	@Composable
	private fun ForceUpdateContent() {
		val title = stringResource(R.string.force_update_dialog_title)
		val message = stringResource(R.string.force_update_dialog_message)
		val buttonText = stringResource(R.string.force_update_dialog_btn)

		Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp)) {
			// The title font shrinks between 28 sp and 24 sp to fit in at most two lines.
			AutoSizeText(
				text = title,
				fontSizeRange = FontSizeRange(24.sp, 28.sp),
				modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
				fontWeight = FontWeight.Bold,
				textAlign = TextAlign.Center,
				lineHeight = 32.sp,
				maxLines = 2
			)
			Spacer(Modifier.size(8.dp))
			Text(
				text = message,
				modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
				color = ThemeColors.textSecondary,
				textAlign = TextAlign.Center,
				style = LocalTypography.current.bodyMedium
			)
			Spacer(Modifier.size(16.dp))
			Image(
				painter = painterResource(2131231084),
				contentDescription = null,
				modifier = Modifier.align(Alignment.CenterHorizontally).offset(y = 4.dp)
			)
			// Each tap builds a new mode-0 MainActivityAction and runs it.
			PrimaryTextButton(
				{ MainActivityAction(activity, 0)() },
				buttonText,
				Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().height(44.dp)
			)
		}
	}

	@Composable
	private fun ContentSurface() {
		Surface(
			modifier = Modifier.padding(horizontal = 24.dp),
			shape = RoundedCornerShape(28.dp)
		) {
			// A new instance with index 0 places the force-update body inside the rounded surface.
			MainScreenContent(activity, 0)()
		}
	}

	@Suppress("UNCHECKED_CAST")
	@Composable
	private fun MainScreenEffects() {
		val navController = rememberNavController()
		val navigator = AppNavigator(navController)
		// Starts from the intent as parsed now, then IntentDataCollector parses it again after 500
		// ms, so a change to activity.intent within that window reaches MainNavHost.
		val intentData by produceState<NotificationData?>(
			initialValue = argsFromIntent(activity.intent),
			producer = IntentDataCollector(activity)
		)
		val routeConfigState = activity.viewModel.initialRouteConfig.collectAsState()
		// While the config is null, neither the nav host nor ReportDrawn is composed, so drawing
		// is reported only once the config arrives.
		if (routeConfigState.value != null) {
			val routeConfig = routeConfigState.value!!
			MainNavHost(
				routeConfig,
				intentData,
				MainActivityEffect(activity, 1) as (NavigationEvent) -> Unit,
				ViewModelActionRef(0, activity.viewModel),
				MainActivityAction(activity, 3),
				OpenUrlAction(0, activity),
				OpenUrlAction(1, activity),
				OpenUrlAction(2, activity),
				MainActivityAction(activity, 4),
				ScreenNavigationState(navController)
			)
			ReportDrawn()
		}
		// Keyed on the config value, this effect restarts whenever the config changes, including
		// when it first turns non-null.
		LaunchedEffect(routeConfigState.value, InitialRouteEffect(activity, navController, routeConfigState))
		activity.viewModel.notifications.collectWithLifecycle { command ->
			navigator.handle(command, navController)
		}
		// Built once so that recomposition does not restart the collection
		val forceUpdateFlow = remember {
			activity.viewModel.forceUpdateStatus
				.filterNotNull()
				.map { config -> activity.isForceUpdateRequired(config) }
		}
		// Starts as false, so the force-update content appears only after a non-null status maps
		// to true.
		val showForceUpdate by forceUpdateFlow.collectAsState(initial = false)
		if (showForceUpdate) {
			MainActivity.setScreenContent(activity, currentComposer, 0)
		}
		activity.overlayHost.Content()
	}

	@Suppress("UNCHECKED_CAST")
	@Composable
	private fun ThemedContent() {
		// The Unit key runs the edge-to-edge setup once, when this content enters composition, and
		// its onDispose does nothing. Mode 0 returns the DisposableEffectResult that the
		// receiver-lambda cast expects.
		DisposableEffect(Unit, MainActivityEffect(activity, 0) as DisposableEffectScope.() -> DisposableEffectResult)
		AppTheme {
			MainScreenContent(activity, 2)()
		}
	}
}
