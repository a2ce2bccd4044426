/*
 * Checks that a FlowViewModel takes a picked pill type as its state at once, while its event flow
 * emits only after a debounce, so two quick picks give a single event. Robolectric's main looper
 * is paused, so time on it passes only when the test idles it.
 */
package app.compose.flow

import android.os.Looper
import app.pills.PillType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlowViewModelTest {
    @Test
    fun aPickedPillTypeBecomesTheStateAndOneEventFollowsAfterTheDebounce() {
        val viewModel = FlowViewModel(PillType.P21)
        var events = 0
        viewModel.eventFlow3.onEach { events++ }.launchIn(CoroutineScope(Dispatchers.Main))
        // Idling before the picks lets the collector launched on Dispatchers.Main subscribe first;
        // an event emitted before it subscribed would not be counted.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.updateSelectedItem(PillType.P24)
        viewModel.updateSelectedItem(PillType.P28)
        // 100 ms after the second pick the state is already P28 but no event has come. 400 ms
        // more, 500 ms in all, lets the single debounced event through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(PillType.P28, viewModel.uiStateView.value)
        assertEquals(0, events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(1, events)
    }
}
