/*
 * Checks that Insets survive being marshalled inside a Bundle. The bundle is written to a Parcel,
 * rewound and read back, and all four sides must come back unchanged.
 */
package app.cycle.model

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsetsTest {
    /** Insets in a marshalled bundle come back through their CREATOR, read in the order writeToParcel wrote. */
    @Test
    fun insetsComeBackFromABundle() {
        val parcel = Parcel.obtain()
        Bundle().apply { putParcelable("insets", Insets(1, 2, 3, 4)) }.writeToParcel(parcel, 0)
        // Reading starts at the current position, which is at the end after writing, so without
        // rewinding nothing would be read back.
        parcel.setDataPosition(0)

        // The Insets class loader lets the bundle resolve the parcelled class when it unmarshals.
        val read = parcel.readBundle(Insets::class.java.classLoader)!!.getParcelable("insets", Insets::class.java)!!
        assertEquals(listOf(1, 2, 3, 4), listOf(read.left, read.top, read.right, read.bottom))
        // Returns the Parcel to Android's pool once the test is done with it.
        parcel.recycle()
    }
}
