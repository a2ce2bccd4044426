/*
 * Lays out a fixed two-by-two grid of expert cards inside a vertically scrolling, centered column.
 * It uses the ScrollState handed in by the caller, so the scroll position lives outside this
 * class. The single enabled flag captured at construction goes to all four cards, so they change
 * together.
 */
package app.paywall

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import cyvinia.menstruationtracker.fertilityapp.R

class ExpertsSectionContent(
    private val enabled: Boolean,
) : @Composable (BoxScope, ScrollState) -> Unit {
    @Composable
    override fun invoke(
        boxScope: BoxScope,
        scrollState: ScrollState,
    ) {
        // verticalScroll comes after fillMaxSize and before padding. The column therefore takes
        // the full available size, and the 16dp side inset scrolls along with the cards.
        Column(
            modifier =
                Modifier.fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 10dp bottom padding here and the 10dp top padding on the second row add up to a
            // 20dp gap between the rows.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The first argument is a raw drawable resource id.
                ExpertCard(
                    2131231148,
                    R.string.pi_3_expert_1_name,
                    R.string.pi_3_expert_1_desc,
                    R.string.pi_3_expert_gynecology,
                    enabled,
                    Modifier.weight(1f),
                    currentComposer,
                    0,
                    0,
                )
                // Both cards in a row use weight(1f), which is in scope because this block runs
                // inside a Row. They split the width left after the 16dp spacing equally: on a
                // 360dp-wide screen that is 360 − 32 padding − 16 spacing = 312dp, or 156dp per
                // card.
                ExpertCard(
                    2131231149,
                    R.string.pi_3_expert_2_name,
                    R.string.pi_3_expert_2_desc,
                    R.string.pi_3_expert_gynecology,
                    enabled,
                    Modifier.weight(1f),
                    currentComposer,
                    0,
                    0,
                )
            }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The first two experts share the gynecology specialty string, while this row
                // shows the dietitian and general ones. enabled goes in the fifth slot, the one
                // ExpertCardLambda fills from highlighted.
                ExpertCard(
                    2131231150,
                    R.string.pi_3_expert_3_name,
                    R.string.pi_3_expert_3_desc,
                    R.string.pi_3_expert_dietitian,
                    enabled,
                    Modifier.weight(1f),
                    currentComposer,
                    0,
                    0,
                )
                ExpertCard(
                    2131231151,
                    R.string.pi_3_expert_4_name,
                    R.string.pi_3_expert_4_desc,
                    R.string.pi_3_expert_general,
                    enabled,
                    Modifier.weight(1f),
                    currentComposer,
                    0,
                    0,
                )
            }
        }
    }
}
