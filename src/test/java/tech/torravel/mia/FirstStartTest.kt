package tech.torravel.mia

import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new user's first start, as the manifest starts the app. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest : ManifestAppTest() {
    @Test
    fun aNewUsersFirstStartThrowsNothingInTheBackground() {
        val thrown = Collections.synchronizedList(mutableListOf<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            startActivity()
            // the first resume's background work (analytics params before the licence is accepted)
            Thread.sleep(1_000)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), thrown.toList())
    }
}
