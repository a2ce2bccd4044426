package app.navigation3

import androidx.compose.runtime.Composable
import app.navigation.MainViewModel
import app.provider.ScreenScope
import com.ramcosta.composedestinations.navigation.require

/** The activity's main view model, which the nav host hands every destination as a dependency. */
@Composable
fun ScreenScope<*>.mainViewModel(): MainViewModel = buildDependencies().require()
