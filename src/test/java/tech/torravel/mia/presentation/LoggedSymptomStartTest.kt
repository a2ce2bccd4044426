package tech.torravel.mia.presentation

import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle4.SymptomLogRepository
import app.network.NetworkApi
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import quiz.SymptomLog
import tech.torravel.mia.BackendAppTest

/** A later start of the app: the symptom catalogue synced days ago, a symptom logged today. */
@RunWith(RobolectricTestRunner::class)
class LoggedSymptomStartTest : BackendAppTest() {
    @Test
    fun theTodayTabShowsTheSymptomLoggedBeforeTheStart() {
        val koin = GlobalContext.get()
        runBlocking(Dispatchers.IO) {
            // the sync of an earlier start: its catalogue and date are stored, so this start's sync skips the download
            SymptomLogRepository(koin.get(), koin.get(), koin.get(), koin.get(), ApplicationProvider.getApplicationContext()).run {
                updateConfig(koin.get<NetworkApi>())
                saveConfigSyncDate(LocalDate.now().minusDays(3))
            }
        }
        // this start's repository, made after that sync (the host's App made one before the test could store it)
        koin.loadModules(listOf(module { single { SymptomLogRepository(get(), get(), get(), get(), androidContext()) } }), allowOverride = true)
        startSignedUp {
            val now = LocalDateTime.now()
            // cramps, logged today
            runBlocking(Dispatchers.IO) {
                (koin.get<DbDataSource>() as AppLocalDataSource).saveSymptomLogs(listOf(SymptomLog(54, LocalDate.now(), ChangeType.ADDED, false, now, now)))
            }
        }
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Cramps", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
