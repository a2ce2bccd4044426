package app.cycle4

import analytics.AnalyticsManager
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.coroutine2.AppLocalDataSource
import app.date.CurrentDateObserver
import app.network.NetworkApi
import appmodules.DataModule
import appmodules.DomainModule
import io.ktor.client.HttpClient
import app.auth.model.UserProfile
import app.model.CategoryApiModel
import app.model.ConflictApiModel
import app.model2.AccountStatus
import app.model2.DradarioType
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import java.time.LocalDateTime
import org.junit.After
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import tech.torravel.mia.data.database.AppDatabase

/** The app's data and domain modules, with the cycle repository built again on an in-memory database, for the cycle use-case tests. */
abstract class CycleModulesTest {
    protected val context = ApplicationProvider.getApplicationContext<Application>()
    protected val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    protected val koin = startKoin {
        androidContext(context)
        modules(DataModule.module, DomainModule.module, module {
            single { AppLocalDataSource(database, get()) }
            single {
                CycleRepository(
                    get<AppLocalDataSource>(), NetworkApi(HttpClient(), get()), get(), CurrentDateObserver(context),
                    AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false),
                )
            }
        })
    }.koin

    /** A signed-in user and the symptom catalogue: the groups that phases and pills add, and one that every day lists (symptom 5, "s5"). */
    protected suspend fun storeAUserAndTheSymptomCatalogue() {
        koin.get<AppLocalDataSource>().saveUser(UserProfile(
            7, null, "Ann", AccountStatus.EmailRegistered, false, 1990, PregnancyGoal.TrackCycle, DradarioType.Pill,
            28, 5, 14, null, 28f, 5f, null, false, true, true, true, TemperatureUnit.Metric,
            WeekStart.Monday, true, LocalDateTime.now(), null, null, true, false, true, false
        ))
        val catalogue = koin.get<SymptomLogRepository>().symptomRepository.holder
        catalogue.context = (1..7).map { ConflictApiModel(it, mapOf("en" to "s$it"), emptyMap(), "", "", emptyList()) }
        catalogue.registry = listOf("pms_signs" to 1, "ovu_signs" to 2, "pregnancy_signs" to 3, "bleeding_color" to 4, "menstrual_flow" to 6, "oral_contraceptive" to 7, "lifestyle" to 5)
            .mapIndexed { i, (textId, symptom) -> CategoryApiModel(i, textId, mapOf("en" to textId), emptyMap(), "symptoms", null, listOf(symptom)) }
    }

    // The database stays open: the repository keeps collecting from it after the test
    @After
    fun stop() = stopKoin()
}
