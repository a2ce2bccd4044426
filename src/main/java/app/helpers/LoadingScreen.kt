/*
 * Shows a loading animation with the loading step's title under it, and reports to the onboarding
 * view model when the animation finishes. LoadingScreen only passes the step and the view model's
 * completion callback to LoadingAnimation. Both functions drive the Composer by hand: each opens a
 * restart group, checks its parameters' change flags, and registers an update scope so Compose can
 * re-run it alone.
 */
package app.helpers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.content
import app.symptoms.lookup.LoadingStep
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding2.OnboardingViewModel

/*
 * The onboarding loading screen, moved from the AppHelpers grab-bag (where its compiled form stood
 * under minified names) to the file its destination imports it from.
 */

fun LoadingScreen(loadingVariant: LoadingStep, rootViewModel: OnboardingViewModel, composer: Composer, changed: Int) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-91444068)
    // Passes on only the caller's flag bits for loadingVariant, which is also LoadingAnimation's
    // first parameter. The callback's bits stay zero, so LoadingAnimation compares the callback
    // itself.
    LoadingAnimation(loadingVariant, rootViewModel::onLoadingAnimationCompleted, composerImpl, changed and 0xe)
    // The scope is null when nothing in this group read state; otherwise a recomposition calls the
    // function again with the same arguments and the low flag bit set.
    composerImpl.endRestartGroup()?.updateScope { c, _ -> LoadingScreen(loadingVariant, rootViewModel, c, changed or 1) }
}

fun LoadingAnimation(variant: LoadingStep, onCompleted: Function0<Unit>, composer: Composer, changed: Int) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1910127546)
    // When the caller sent no bits for variant, the composer compares it with its last value: 4
    // marks it changed, 2 unchanged. Bits the caller already sent are kept as they are.
    val dirtyFirst = if ((changed and 0xe) == 0) (if (composerImpl.changed(variant)) 4 else 2) or changed else changed
    val dirty = if ((changed and 0x70) == 0) dirtyFirst or (if (composerImpl.changed(onCompleted)) 32 else 16) else dirtyFirst
    // 18 is 0x12, one 2 in each of the two slots.
    if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.content {
            val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_ob_acc_loading))
            // Plays the animation once; its end hands on to the view model.
            val progressState = animateLottieCompositionAsState(compositionResult.value)
            val progress: Float = progressState.value
            // The effect restarts on every new progress value and calls onCompleted only at the
            // frame where progress is exactly 1.
            LaunchedEffect(progress) {
                if (progress == 1f) onCompleted()
            }
            Surface {
                Column(
                    Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Progress is passed as a lambda, so it is read when the frame is drawn.
                    LottieAnimation(compositionResult.value, { progressState.progress }, Modifier.size(200.dp))
                    Text(stringResource(variant.titleResId))
                }
            }
        }
    }
    composerImpl.endRestartGroup()?.updateScope { c, _ -> LoadingAnimation(variant, onCompleted, c, changed or 1) }
}
