package tech.torravel.mia.data.work

import android.app.ActivityManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import app.config.PrefsDataSource
import app.cycle4.PreviewRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tech.torravel.mia.BackendAppTest

@RunWith(RobolectricTestRunner::class)
class PrecacheHighlightsWorkerTest : BackendAppTest() {

    @Test
    fun theStartPrecachesTheStoriesOfTheDaysOpenedHighlight() = runBlocking {
        startSignedUp()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val koin = GlobalContext.get()
        // a highlight opened before (its stories stored) that is among the day's highlights, on a device of 4 GB
        koin.get<PreviewRepository>().loadItem("highlight-cramps")
        koin.get<PrefsDataSource>().persistPreviews(listOf("highlight-cramps"))
        shadowOf(context.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4096L * 1048576L })

        // the work that App enqueued at its start runs once the network is up; with no stored stories it fails
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(context, "precache_highlights_worker"))
    }
}
