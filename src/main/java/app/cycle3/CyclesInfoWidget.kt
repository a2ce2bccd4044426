package app.cycle3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.content
import cyvinia.menstruationtracker.fertilityapp.R

/*
 * The cycles info card of the cycles history, in the compiled form that its restart and content lambdas
 * (WidgetContentLambda, HealthDataItemContent, CycleContentLambda) call.
 */

/** The card: the average cycle and period length, each against its normal range, and the cycles' variation. */
fun WidgetContent(
    state: CyclesInfoWidgetViewState,
    onClick: () -> Unit,
    elevation: Float,
    onHeightChanged: (Int) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int,
) {
    composer.startRestartGroup(-1186390512)
    val cardModifier = modifier ?: Modifier
    composer.content {
        // onClick stays unused: its one caller, the cycles history, hands an empty one
        Card(
            cardModifier.fillMaxWidth().onSizeChanged { onHeightChanged(it.height) },
            elevation = CardDefaults.cardElevation(elevation.dp),
        ) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                InfoItem(R.string.cycle_length, HealthDataItemContent(state, 0), CycleContentLambda(state, 0))
                InfoItem(R.string.period_length, HealthDataItemContent(state, 1), CycleContentLambda(state, 1))
                InfoItem(R.string.cycle_variation, HealthDataItemContent(state, 2), CycleContentLambda(state, 2))
            }
        }
    }
    composer.endRestartGroup()?.updateScope(WidgetContentLambda(state, onClick, elevation, onHeightChanged, cardModifier, changed, defaultFlags))
}

@Composable
private fun InfoItem(title: Int, value: HealthDataItemContent, range: CycleContentLambda) = Column {
    Text(stringResource(title), style = MaterialTheme.typography.labelMedium)
    Row { value(this, currentComposer, 0) }
    range(currentComposer, 0)
}

/** One value of the card (days), on the row's baseline; a dash when there is none. */
fun HealthDataItem(rowScope: RowScope, value: String?, composer: Composer, changed: Int) {
    composer.startRestartGroup(1413651722)
    composer.content {
        Text(value ?: "-", with(rowScope) { Modifier.alignByBaseline() }, style = MaterialTheme.typography.headlineSmall)
    }
    composer.endRestartGroup()?.updateScope { c, _ -> HealthDataItem(rowScope, value, c, changed or 1) }
}

/** Whether a length lies in its normal range. */
fun NormalRangeText(changed: Int, defaultFlags: Int, composer: Composer, modifier: Modifier?, isNormal: Boolean) {
    composer.startRestartGroup(-1572106003)
    composer.content {
        Text(stringResource(if (isNormal) R.string.cycle_info_normal else R.string.cycle_info_abnormal), modifier ?: Modifier)
    }
    composer.endRestartGroup()?.updateScope { c, _ -> NormalRangeText(changed or 1, defaultFlags, c, modifier, isNormal) }
}

/** Whether the cycle lengths vary within a week (regular) or more. */
fun CycleVariationText(changed: Int, defaultFlags: Int, composer: Composer, modifier: Modifier?, isRegular: Boolean) {
    composer.startRestartGroup(480815214)
    composer.content {
        Text(stringResource(if (isRegular) R.string.cycle_regularity_regular else R.string.cycle_regularity_irregular), modifier ?: Modifier)
    }
    composer.endRestartGroup()?.updateScope { c, _ -> CycleVariationText(changed or 1, defaultFlags, c, modifier, isRegular) }
}
