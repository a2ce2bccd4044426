/*
 * Abstract navigator registered under the name bottomSheet that handles plain navigation
 * destinations.
 */
package app.ui.sheet

import androidx.navigation.NavDestination
import androidx.navigation.Navigator

@Navigator.Name("bottomSheet")
abstract class BottomSheetScreen: Navigator<NavDestination>()
