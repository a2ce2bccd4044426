package screenscaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

/** The scaffold's body: [screenContent], kept clear of the [sheetPadding] px at the bottom, under the bar over the sheet ([sheetHeader]). */
@Composable
fun ScaffoldContent(padding: PaddingValues, sheetHeader: @Composable () -> Unit, sheetPadding: State<Int>, screenContent: @Composable (PaddingValues) -> Unit) {
    val bottom = with(LocalDensity.current) { sheetPadding.value.toDp() }
    Box(Modifier.fillMaxSize().padding(padding)) {
        screenContent(PaddingValues(bottom = bottom))
        Box(Modifier.align(Alignment.BottomCenter)) { sheetHeader() }
    }
}
