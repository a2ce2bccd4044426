/*
 * Builds the main screen's scaffold from the user's goal and the selected tab, with a bottom
 * navigation bar and caller-supplied content. The goal picks the tab list. Each tab becomes one
 * bar item, and a click routes either to the reselect callback or to the index and tab callbacks
 * in that order.
 */
package app.mainscreen.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.mainscreen.HomeTab
import app.mainscreen.MainScreenModalsStates
import app.mainscreen.MainScreenViewState
import app.model2.PregnancyGoal
import app.viewmodel.ViewModelHolder

/**
 * The main screen's scaffold: the bottom tabs (a pregnancy keeps no insights tab) over [content]. Choosing
 * another tab hands its index to [onIndexSelected] and the tab to [onItemSelected]; choosing the selected one
 * calls [onReselect].
 */
@Composable
fun MainScreenScaffold(
    state: MainScreenViewState,
    modalsStates: MainScreenModalsStates,
    onNavigate: (Any?) -> Unit,
    selectedTab: HomeTab,
    onReselect: () -> Unit,
    onIndexSelected: (Int) -> Unit,
    chatSheetController: ViewModelHolder,
    sheetController: ViewModelHolder,
    bottomSheetHost: ModalBottomSheetState,
    onItemSelected: (Any?) -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Only the TrackPregnancy goal gets trackPregnancyTabs, and every other goal gets defaultTabs.
    val tabs = if (state.userGoal == PregnancyGoal.TrackPregnancy) HomeTab.Companion.trackPregnancyTabs else HomeTab.Companion.defaultTabs
    // Scaffold hands content the inner padding that keeps the body clear of the bottom bar.
    Scaffold(
        bottomBar = {
            NavigationBar {
                // The index is the position within the chosen list, so the same tab can get a
                // different index under a different goal.
                tabs.forEachIndexed { index, tab ->
                    NavigationBarItem(
                        selected = tab == selectedTab,
                        onClick = {
                            if (tab == selectedTab) onReselect()
                            else {
                                // The index callback runs before the tab callback, and a click on
                                // the selected tab calls neither.
                                onIndexSelected(index)
                                onItemSelected(tab)
                            }
                        },
                        icon = { Icon(painterResource(tab.iconRes), contentDescription = null) },
                        label = { Text(stringResource(tab.nameRes), fontSize = 12.sp, lineHeight = 16.sp) },
                    )
                }
            }
        },
        content = content,
    )
}
