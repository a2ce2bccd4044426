package app.expert.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content2.MedicalExpert
import app.cycles.CycleUiState
import app.cycles.Data
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The medical expert's profile (MedicalExpertDestination). No form of this screen stands in the
 * code, only its pieces (the close icon, the retry label, [ExpertScreenContent]): this is the
 * plainest screen over [ExpertProfileViewModel]'s state and its retry.
 */
object ExpertScreens {
    @Composable
    fun ExpertDetailRoute(expert: MedicalExpertScreenArgs, appNavigator: DestinationsNavigator) {
        val viewModel: ExpertProfileViewModel = koinViewModel(key = expert.expertId, parameters = { parametersOf(expert) })
        val state by viewModel.uiStateFlow.collectAsState()
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            IconButton(onClick = { appNavigator.navigateUp() }) { CloseIconContent() }
            when (val current = state) {
                is Data -> current.data?.let { ExpertProfile(it) }
                CycleUiState.Error -> Button(onClick = RetryFunctionReference(viewModel), modifier = Modifier.padding(16.dp)) {
                    with(RetryButtonContent) { invoke() }
                }
                else -> CircularProgressIndicator(Modifier.padding(16.dp))
            }
        }
    }

    /** The name and speciality, degree and country over the bio, then each further part of the profile the expert has. */
    @Composable
    private fun ExpertProfile(expert: MedicalExpert) {
        ExpertScreenContent(expert.name, 0, 0, expert.speciality)()
        ExpertScreenContent(listOfNotNull(expert.degree, expert.country).joinToString(", "), 0, 1, expert.bio)()
        listOfNotNull(expert.details, expert.educationalMilestones, expert.careerMilestones, expert.aboutMe)
            .forEach { ExpertScreenContent("", 0, 1, it)() }
    }
}
