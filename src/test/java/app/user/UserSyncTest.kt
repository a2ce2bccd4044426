/*
 * Exercises the use cases that change the stored user, through the Koin graph of CoreModules,
 * DataModule and DomainModule. UserSyncAction stores the given profile through the session
 * manager, and with shouldSync it also marks the profile unsynced and enqueues unique work named
 * sync_user_worker. SyncUserUseCase2 renames the stored user through that same unique work.
 * WorkManager gets an executor that drops its tasks, so enqueued work stays pending and only its
 * records are counted. A second test ties ObserveUserSettingsUseCase's paid flag to the stored
 * profile's isPaid.
 */
package app.user

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.auth.model.UserProfile
import app.cycle4.SessionSyncManager
import app.model2.AccountStatus
import app.model2.DradarioType
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import appmodules.DataModule
import appmodules.DomainModule
import coremodules.CoreModules
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class UserSyncTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = startKoin {
        androidContext(context)
        modules(CoreModules.module, DataModule.module, DomainModule.module)
    }.koin

    /**
     * One profile is shared by both tests, and each step's copy changes only the field that the
     * step checks.
     */
    private val user = UserProfile(
        7, "a@b.c", "Ann", AccountStatus.EmailRegistered, false, 1990, PregnancyGoal.GetPregnant, DradarioType.Pill,
        28, 5, 14, null, 29.5f, 4.5f, null, false, true, true, true, TemperatureUnit.Metric, WeekStart.Sunday, true,
        LocalDateTime.of(2024, 3, 1, 9, 0), null, null, true, false, true, false
    )

    @After
    fun stop() = stopKoin()

    /**
     * Returns every record under the unique name, finished or not, blocking on the future.
     */
    private fun syncWork() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync_user_worker").get()

    @Test
    fun aChangeToSyncIsStoredAsUnsyncedAndOneUserSyncIsEnqueued() = runBlocking {
        // the workers are never run here: only what the use case enqueues is looked at
        // WorkManager is static across the tests of one JVM: each test hands its own to it
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        val users = koin.get<SessionSyncManager>()

        koin.get<UserSyncAction>()(SyncUserParams(user.copy(name = "Bea"), shouldSync = false))
        assertEquals(user.copy(name = "Bea"), users.getCurrentUser())
        // Without shouldSync the profile is stored exactly as given and nothing is enqueued.
        assertEquals(0, syncWork().size)

        koin.get<UserSyncAction>()(SyncUserParams(user, shouldSync = true))
        // With shouldSync the stored copy differs from the passed profile only in isSynced being
        // false.
        assertEquals(user.copy(isSynced = false), users.getCurrentUser())
        assertEquals(1, syncWork().size)

        // renaming goes through the same worker, under the same unique name
        koin.get<SyncUserUseCase2>()("Cleo")
        assertEquals("Cleo", users.getCurrentUser()?.name)
        // One unfinished record after the rename shows the work stayed a single pending job under
        // its unique name and did not queue a second one beside it.
        assertEquals(1, syncWork().count { !it.state.isFinished })
    }

    @Test
    fun thePaidFlagFollowsTheStoredUser() = runBlocking {
        val isPaidUser = koin.get<ObserveUserSettingsUseCase>()
        assertEquals(false, isPaidUser().first())

        val users = koin.get<SessionSyncManager>()
        // applyUserUpdate replaces the stored profile directly, and the flag follows isPaid both
        // on and off.
        users.applyUserUpdate(user.copy(isPaid = true))
        assertEquals(true, isPaidUser().first())

        users.applyUserUpdate(user)
        assertEquals(false, isPaidUser().first())
    }
}
