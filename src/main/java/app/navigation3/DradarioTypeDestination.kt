/*
 * Declares the birth-control type picker as a destination that returns a result. invoke adds the
 * initial type to the route only when one is given, and argsFrom turns the optional query value
 * back into TypeNavArgs. Content builds the settings view model with that type and shows one
 * button per supported item. When the view model emits a result, Content navigates back carrying
 * the picked type.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.dradario.flow.DradarioSettingsViewModel
import app.dradario.flow.SettingItemClicked
import app.provider.ScreenScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import nav.args.dradarioTypeNavType
import navigation.DefaultScreenStyle
import navigation.NavDirection
import navigation.ScreenStyle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The birth-control type picker; its result, the picked [app.model2.DradarioType], goes back to
 * [DradarioSettingsScreen]. initialType is an optional query argument.
 */
object DradarioTypeDestination : TypedDestination<TypeNavArgs> {
    private const val ROUTE = "dradario_type_screen"
    override val route = "$ROUTE?initialType={initialType}"
    override val baseRoute = ROUTE

    /**
     * This is a getter, so a new list is built on each read. The argument defaults to null, which
     * is also what argsFrom yields when the query value is absent or the bundle is null.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("initialType") { type = dradarioTypeNavType; nullable = true; defaultValue = null })

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = TypeNavArgs(bundle?.let { dradarioTypeNavType[it, "initialType"] })

    /**
     * No form of the picker's screen stands in the code: the plainest screen over
     * [DradarioSettingsViewModel], each supported item as a button; the picked type is sent back.
     */
    @Composable
    override fun ScreenScope<TypeNavArgs>.Content() {
        // The initial type is handed to the view model's construction as a Koin parameter, so it
        // may be null.
        val viewModel = koinViewModel<DradarioSettingsViewModel>(parameters = { parametersOf(navArgs.initialType) })
        val resultNavigator = resultBackNavigator(dradarioTypeNavType)
        // Keyed on the view model, this collector runs once per view model instance. Each emission
        // pops this screen and delivers its dradarioType to the caller.
        LaunchedEffect(viewModel) {
            viewModel.resultChannel.collect { resultNavigator.navigateBack(it.dradarioType) }
        }
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            DradarioSettingsViewModel.supportedItems.forEach { item ->
                Button(onClick = { viewModel.handleAction(SettingItemClicked(item)) }) { Text(stringResource(item.titleResId)) }
            }
        }
    }

    /**
     * With a null initial type the direction is just "dradario_type_screen". Otherwise
     * "?initialType=" and the serialized type are appended.
     */
    override fun invoke(navArgs: TypeNavArgs) =
        NavDirection(ROUTE + (navArgs.initialType?.let { "?initialType=" + dradarioTypeNavType.serializeValue(it) } ?: ""))

    override val style: ScreenStyle = DefaultScreenStyle
}
