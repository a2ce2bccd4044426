package nordevex

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** The experiments of a user signed up on the backend stand-in, the app started from the manifest. */
@RunWith(RobolectricTestRunner::class)
class NordeVexManagerTest : BackendAppTest() {
    @Test
    fun anExperimentValueIsReadFromTheFeaturesThatTheBackendServes() {
        val activity = startSignedUp()
        val values = activity.getSharedPreferences("nordevex", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 60_000
        while (values.getString(FlowExperiment.NpsDays.key, null) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals("b", values.getString(FlowExperiment.NpsDays.key, null))
    }
}
