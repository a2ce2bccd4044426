/*
 * Draws the goal page's header, a title over a subtitle that depends on the goal, as a composable
 * that handles the Composer and the changed flags itself. It skips when neither argument changed
 * and caches the chosen pair of string ids in the composer's remembered slot. It also registers
 * itself to be re-run with the same arguments on recomposition. The file-level suppression lets it
 * call Compose members that are otherwise not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.content
import app.model2.PregnancyGoal
import cyvinia.menstruationtracker.fertilityapp.R

// Moved here from the app.helpers.AppHelpers grab-bag: the payment intro's experts page shows it.
fun GoalQuestionHeader(userGoal: PregnancyGoal, isSmallHeight: Boolean, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(-1940423405)
    // userGoal owns bits 0xe and isSmallHeight owns bits 0x70. A slot the caller left unsettled is
    // marked changed (4 or 32) or same (2 or 16) by comparing the argument with the last
    // composition.
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(userGoal)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(isSmallHeight)) 32 else 16)
    }
    // The body is skipped only when both slots read same: 2 plus 16 gives 18. A changed goal gives
    // 4 plus 16, which masks to 16, so the body runs.
    if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(1828417115)
        // The texts are rebuilt when the `userGoal` slot holds 4. `TrackCycle` gets
        // `pi_3_tc_subtitle` and every other goal gets `pi_3_gp_subtitle`; the title is shared.
        val goalChanged = (dirty and 0xe) == 4
        var rememberedTexts = composerImpl.rememberedValue()
        // Also rebuilds on the first composition, while the slot still holds Composer.Empty.
        if (goalChanged || rememberedTexts === Composer.Empty) {
            rememberedTexts = if (userGoal == PregnancyGoal.TrackCycle) {
                Pair(R.string.pi_3_title, R.string.pi_3_tc_subtitle)
            } else {
                Pair(R.string.pi_3_title, R.string.pi_3_gp_subtitle)
            }
            composerImpl.updateRememberedValue(rememberedTexts)
        }
        val texts = rememberedTexts as Pair<*, *>
        composerImpl.endReplaceGroup()
        // The ids come back as boxed values from the untyped Pair, so they are read through
        // Number.
        val titleRes = (texts.first as Number).toInt()
        val subtitleRes = (texts.second as Number).toInt()
        composerImpl.content {
            Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp), Arrangement.spacedBy(8.dp), Alignment.Start) {
                Title(stringResource(titleRes), Modifier.fillMaxWidth(), isSmallHeight)
                Subtitle(stringResource(subtitleRes), Modifier.fillMaxWidth())
            }
        }
    }
    // On recomposition the scope calls this function again with the same arguments and the low bit
    // of changed set.
    composerImpl.endRestartGroup()?.updateScope { nextComposer, _ ->
        GoalQuestionHeader(userGoal, isSmallHeight, nextComposer, updateChangedFlags(changed or 1))
    }
}
