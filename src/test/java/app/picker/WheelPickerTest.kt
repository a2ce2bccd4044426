package app.picker

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.ui.wheelpicker.WheelItem
import app.ui.wheelpicker.WheelPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WheelPickerTest {
    private val values = (1..12).toList()
    private val picked = mutableIntStateOf(0)
    private val reported = mutableListOf<Int>()

    private fun picker(): WheelPicker {
        val picker = WheelPicker(ApplicationProvider.getApplicationContext())
        val adapter = DetailViewModelFactory(Color.Red, Color.Gray)()
        adapter.items = values.map { WheelItem(it, "$it", null) }
        picker.setAdapter(adapter)
        picker.setWheelListener(PickerSelectionHandler(values, picker, picked, mutableStateOf({ v: Int -> reported += v })))
        layout(picker)
        return picker
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 300, 600)
    }

    private fun settle(picker: WheelPicker) {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            layout(picker)
        }
    }

    @Test
    fun syncingToAValueScrollsTheWheelAndReportsTheValueAtTheCentre() {
        val picker = picker()
        val checked = mutableStateOf(false)
        // The job: the value held by the screen moves the wheel, which then reports what it settled on.
        PickerSyncAction(7, true, values, picked, checked)(picker)
        settle(picker)
        assertEquals(values.indexOf(7), picker.selectedIndex)
        assertEquals(7, picked.intValue)
        assertEquals(7, reported.last())
        // The centred row is drawn in the selected colour, the others are not.
        val rows = picker.wheelView.recyclerView
        val centre = rows.findViewHolderForAdapterPosition(picker.selectedIndex)!!.itemView as TextView
        assertEquals(Color.Red.hashCode(), Color(centre.currentTextColor).hashCode())
    }

    @Test
    fun circularWheelKeepsTheIndexAndWrapsAroundTheItems() {
        val picker = picker()
        picker.selectedIndex = 10
        settle(picker)
        picker.wheelView.setCircular(true)
        settle(picker)
        // The raw position lies in the middle of the endless range, but maps to the same item.
        assertEquals(10, picker.selectedIndex)
        picker.selectedIndex = 1
        settle(picker)
        assertEquals(1, picker.selectedIndex)
        assertEquals(2, picked.intValue)
    }

    @Test
    fun rowsInsertedIntoTheWheelFinishTheirAnimation() {
        val picker = picker()
        // In a window, as on a screen: the list runs its item animations on the frames that follow a change.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(picker)
        settle(picker)
        val rows = picker.wheelView.recyclerView
        val adapter = rows.adapter as PickerAdapter
        // A row inserted into the wheel comes in as an addition; the wheel's animator runs it to its end.
        adapter.items = adapter.items.toMutableList().apply { add(1, WheelItem(0, "0", null)) }
        adapter.notifyItemInserted(1)
        settle(picker)
        assertEquals("0", (rows.findViewHolderForAdapterPosition(1)!!.itemView as TextView).text.toString())
        assertFalse(rows.itemAnimator!!.isRunning)
    }
}
