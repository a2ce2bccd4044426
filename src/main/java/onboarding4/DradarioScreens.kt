/*
 * Builds the onboarding screen where the user picks one DradarioMethod for a 91-pill pack from a
 * list of cards. DradarioScreen gets its own view model from Koin, reads the selection as Compose
 * state and passes it down through PillPackContent and PillListContent to one PillOptionButton per
 * method, where a tap calls back into onMethodSelected. Moving on is handled separately: each
 * value on nextClicks is fed to a PillSelectionCollector in mode 0, which reads the same selection
 * state and hands the choice to the shared OnboardingViewModel.
 */
package onboarding4

import ui.CollectFlowEffect
import ui.OnboardingHeader
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding2.OnboardingViewModel
import app.theme.ThemeColors.selectedBackground as SelectedCardColor
import app.ui.LocalAppColors

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// Height of the option card buttons
private val cardSize = 124.dp

// Shape of the option card buttons
private val cardShape = RoundedCornerShape(16)

@Composable
fun DradarioScreen(rootViewModel: OnboardingViewModel) {
    // The screen-level view model comes from Koin with no parameters, while rootViewModel is
    // passed in and shared with the rest of onboarding.
    val viewModel: DradarioScreenViewModel = koinViewModel()
    // Kept as a State, not its value, so the collector reads the selection current at the moment
    // of each click rather than the one captured at composition.
    val selectedPill = viewModel.selectedMethod.collectAsState()

    // Store the selection and move on whenever a next click arrives
    val pillCollector = PillSelectionCollector(
        selectedPillState = selectedPill,
        onboardingViewModel = rootViewModel,
        navigationMode = 0
    )
    // A reference to the collector's emit is given, so every value on nextClicks runs the mode 0
    // store-and-advance logic against the live selection.
    CollectFlowEffect(viewModel.nextClicks, pillCollector::emit)

    // Keyed on Unit, so the shown-screen call runs once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        rootViewModel.onScreenShown()
    }

    // Only the plain value and a callback go down, which keeps PillPackContent and its children
    // free of view models.
    PillPackContent(
        selectedPill = selectedPill.value,
        onPillSelected = viewModel::onMethodSelected
    )
}

/**
 * Stateless layout: a title header above the option list, starting 56 dp below the status bar
 * padding.
 */
@Composable
fun PillPackContent(
    selectedPill: DradarioMethod?,
    onPillSelected: (DradarioMethod) -> Unit
) {
    Column(
        modifier = Modifier
            .background(LocalAppColors.current.background)
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(top = 56.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OnboardingHeader(stringResource(R.string.ob_dradario_pill_91_pack_title), null)
        Spacer(modifier = Modifier.height(12.dp))
        PillListContent(
            selectedPill = selectedPill,
            onPillSelected = onPillSelected
        )
    }
}

/**
 * Lists every DradarioMethod in declaration order as a card; the card equal to selectedPill is
 * highlighted, and none is when selectedPill is null.
 */
@Composable
fun PillListContent(
    selectedPill: DradarioMethod?,
    onPillSelected: (DradarioMethod) -> Unit
) {
    val arrangement = Arrangement.spacedBy(16.dp)
    // The navigation bar inset is added to 16 dp sides and 24 dp top and bottom, so the last card
    // scrolls clear of the system bar; for example a 48 dp bar gives 72 dp bottom padding.
    val contentPadding = WindowInsets.navigationBars
        .add(WindowInsets(16.dp, 24.dp, 16.dp, 24.dp))
        .asPaddingValues()
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = contentPadding,
        reverseLayout = false,
        verticalArrangement = arrangement
    ) {
        // Enum constants are unique, so each one serves as its own stable item key.
        items(DradarioMethod.values(), key = { it }) { method ->
            PillOptionButton(
                onClick = { onPillSelected(method) },
                title = stringResource(method.titleRes),
                subtitle = stringResource(method.subtitleRes),
                iconRes = method.iconRes,
                isSelected = method == selectedPill
            )
        }
    }
}

/**
 * Surface with an onClick parameter is experimental in Material, hence the opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PillOptionButton(
    onClick: () -> Unit,
    title: String,
    subtitle: String,
    iconRes: Int,
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    // Selection is shown only through the container color: a fixed selected color versus the
    // theme's card background.
    val containerColor = if (isSelected) SelectedCardColor else LocalAppColors.current.cardBackground
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(cardSize),
        shape = cardShape,
        color = containerColor,
        elevation = 4.dp,
        content = {
            // The card's icon and texts (its content composable is written nowhere).
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Null content description marks the icon as decorative, so accessibility services
                // read only the title and subtitle.
                Image(painterResource(iconRes), null)
                Column(Modifier.padding(start = 16.dp)) {
                    Text(title)
                    Text(subtitle)
                }
            }
        }
    )
}
