package app.pregnancy.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.LocalDate

/**
 * The pregnancy test screen (`pregnancy_test_screen`, opened by the BBT log's `OpenPregnancyScreen`),
 * written plainly: no source holds its body and it takes no view model. It shows the test's date and
 * whether the result was clear; its one action closes it.
 */
@Composable
fun PregnancySymptomsScreen(date: LocalDate, isTestClear: Boolean, navigator: DestinationsNavigator) {
    Column(Modifier.fillMaxSize()) {
        Text("Pregnancy test")
        Text(date.toString())
        Text(if (isTestClear) "The test result is clear" else "The test result is not clear")
        OutlinedButton(onClick = { navigator.popBackStack() }) { Text("Close") }
    }
}
