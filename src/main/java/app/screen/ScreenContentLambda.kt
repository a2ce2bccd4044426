/*
 * Wraps a single callback, onAction, and builds Compose content that reports clicks through it.
 * arity picks which button content renderContent draws. Each click handler is a lambda calling
 * onAction(null), remembered and keyed on onAction, so it keeps the same identity across
 * recompositions until the callback changes. The three-argument onAction overload packs date
 * navigation data into a DateNavigationEvent and sends it down the same callback.
 */
package app.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.dependency
import components.PrimaryButton
import events.DateNavigationEvent
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import kotlin.jvm.internal.q_2
import screens.export.ExportDataInfo
import screens.export.ExportDataMeasurePolicy
import screens.primary.PrimaryButtonContents
import screens.secondary.SecondaryButtonContents
import screens.toolbar.ToolbarIconContents

class ScreenContentLambda(
    private val arity: Int,
    private val onAction: (Any?) -> Unit
) {
    /**
     * Keyed on onAction, so a new CallbackModifier is made only when the callback itself changes.
     */
    @Composable
    fun rememberCallbackModifier(): Modifier = remember(onAction) { CallbackModifier(onAction) }

    // Makes the callback available to destinations by its function type.
    fun registerDependencies(builder: DependenciesContainerBuilder<*>) {
        builder.dependency(onAction)
    }

    @Composable
    fun renderContent(scope: AnimatedVisibilityScope) {
        // Only 3, 4 and 5 have their own branches; every other value, including 0 or a negative
        // one, falls through to ContentCase6.
        when (arity) {
            3 -> ContentCase3()
            4 -> ContentCase4()
            5 -> ContentCase5()
            else -> ContentCase6()
        }
    }

    @Composable
    private fun ContentCase3() {
        // Remembering the lambda keeps it stable, so the clickable content need not recompose just
        // because a new lambda was allocated.
        val onClick = remember(onAction) { { onAction(null) } }
        q_2.a(onClick = onClick, content = PrimaryButtonContents.first)
    }

    @Composable
    private fun ContentCase4() {
        val onClick = remember(onAction) { { onAction(null) } }
        q_2.a(onClick = onClick, content = PrimaryButtonContents.second)
    }

    @Composable
    private fun ContentCase5() {
        val onClick = remember(onAction) { { onAction(null) } }
        q_2.a(onClick = onClick, content = SecondaryButtonContents.first)
    }

    @Composable
    private fun ContentCase6() {
        val onClick = remember(onAction) { { onAction(null) } }
        q_2.a(onClick = onClick, content = SecondaryButtonContents.second)
    }

    @Composable
    fun ToolbarActions(scope: RowScope) {
        // Same stable-lambda pattern as the content cases; the toolbar click also reports null.
        val onClick = remember(onAction) { { onAction(null) } }
        IconButton(
            onClick = onClick,
            modifier = Modifier.padding(end = 4.dp),
            content = ToolbarIconContents.icon
        )
    }

    @Composable
    fun ExportDataContent(innerPadding: PaddingValues) {
        // Hands both children to ExportDataMeasurePolicy: the full-size cropped image first, then
        // the column. Their placement is up to that policy.
        Layout(
            content = {
                Image(
                    painter = painterResource(R.drawable.img_export_data),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Column(
                    modifier = a_2.q(Modifier.fillMaxWidth().padding(horizontal = 16.dp)).padding(bottom = 16.dp)
                ) {
                    // Fixed 32dp gap above the export info.
                    Spacer(modifier = Modifier.height(32.dp))
                    ExportDataInfo()
                    // Takes the column's leftover height, which pushes the button to the bottom;
                    // the next 32dp spacer still keeps a minimum gap when no height is left over.
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.height(32.dp))
                    // Remembered inside the column content and keyed on onAction like the other
                    // handlers.
                    val onExportClick = remember(onAction) { { onAction(null) } }
                    PrimaryButton(
                        onExportClick,
                        stringResource(R.string.export_data_btn_export),
                        Modifier.fillMaxWidth()
                    )
                }
            },
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            measurePolicy = ExportDataMeasurePolicy
        )
    }

    fun onAction(date: LocalDate, navigateSource: String, anchor: Int?) {
        // The event's constructor takes anchor first and date last, the reverse of this method's
        // parameter order.
        onAction.invoke(DateNavigationEvent(anchor, navigateSource, date))
    }
}
