package app.screens

import androidx.compose.runtime.Stable
import androidx.navigation.NavHostController

/** The activity's nav controller, held stable so that the nav host is not recomposed for it. */
@Stable
class ScreenNavigationState(val navController: NavHostController)
