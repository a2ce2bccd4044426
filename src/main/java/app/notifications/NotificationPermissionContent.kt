package app.notifications

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.model2.PregnancyGoal
import app.ui.components.PrimaryTextButton
import app.ui.components.SecondaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding2.OnboardingClickHandler
import onboarding2.OnboardingViewModel
import ui.OnboardingHeader

/**
 * The onboarding's notification permission step (no form of its screen exists: the plainest one).
 * Allow asks for POST_NOTIFICATIONS where the system has it (API 33 on) and hands the answer to the
 * flow's notifications-popup step (13), which tracks it and moves on; Skip hands on a refusal.
 */
@Composable
fun NotificationPermission(userGoal: PregnancyGoal, viewModel: OnboardingViewModel) {
    val onAnswer = OnboardingClickHandler(viewModel, 13)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onAnswer(it) }
    LaunchedEffect(Unit) { viewModel.onScreenShown() }
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        val text = if (userGoal == PregnancyGoal.GetPregnant) R.string.ob_notifications_permission_text_gp else R.string.ob_notifications_permission_text_tc
        OnboardingHeader(stringResource(R.string.ob_notifications_permission_title), AnnotatedString(stringResource(text)))
        PrimaryTextButton({
            if (Build.VERSION.SDK_INT >= 33) launcher.launch(Manifest.permission.POST_NOTIFICATIONS) else onAnswer(true)
        }, stringResource(R.string.ob_gaid_dialog_btn_allow), Modifier.fillMaxWidth())
        SecondaryTextButton({ onAnswer(false) }, stringResource(R.string.common_skip), Modifier.fillMaxWidth())
    }
}
