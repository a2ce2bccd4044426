package app.collection.ui

import android.app.Application
import android.os.Looper
import appmodules.BackendModulesTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class SaveContentViewModelTest : BackendModulesTest() {
    private fun await(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "$what: not after 60 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    // The collection opens from the backend with its articles, none read yet; saving it marks it saved.
    @Test
    fun aCollectionOpensFromTheBackendAndIsSaved() {
        signUpAnonymously()
        val viewModel = koin.get<SaveContentViewModel> { parametersOf("collection-basics", CollectionAnalyticsParams("library", null)) }
        await("the collection") { viewModel.savedStatusFlow.value is Success }
        val state = viewModel.savedStatusFlow.value as Success
        assertEquals("Cycle basics", state.collection.title)
        assertEquals(listOf("article-cycle", "article-cramps"), state.collection.content.map { it.id })
        assertEquals(mapOf("article-cycle" to false, "article-cramps" to false), state.contentViewedMap)

        viewModel.onSaveClick()
        await("saved") { viewModel.isSavingFlow.value }
    }

    // A collection that the server does not know ends in the error state.
    @Test
    fun anUnknownCollectionEndsInTheErrorState() {
        signUpAnonymously()
        val viewModel = koin.get<SaveContentViewModel> { parametersOf("no-such-collection", CollectionAnalyticsParams("library", null)) }
        await("the error") { viewModel.savedStatusFlow.value == Error }
        assertTrue(viewModel.savedStatusFlow.value is Error)
    }

    // A collection stored less than 14 days ago opens from its stored copy, even with the backend gone.
    @Test
    fun aStoredCollectionOpensWithoutTheBackend() {
        signUpAnonymously()
        val first = koin.get<SaveContentViewModel> { parametersOf("collection-basics", CollectionAnalyticsParams("library", null)) }
        await("the collection") { first.savedStatusFlow.value is Success }
        server.stop()
        val again = koin.get<SaveContentViewModel> { parametersOf("collection-basics", CollectionAnalyticsParams("library", null)) }
        await("the stored collection") { again.savedStatusFlow.value is Success }
        assertEquals(listOf("article-cycle", "article-cramps"), (again.savedStatusFlow.value as Success).collection.content.map { it.id })
    }
}
