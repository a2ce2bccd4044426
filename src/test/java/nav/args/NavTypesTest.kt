/*
 * Round-trips navigation arguments. A value is written as a route string by its type's serializer,
 * parsed into a Bundle under a key, and read back equal, both for the date-selection args and for
 * a LocalDate.
 */
package nav.args

import android.app.Application
import android.os.Bundle
import app.datepicker.DateSelectionScreenArgs
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavTypesTest {

    @Test
    fun anArgumentWrittenIntoARouteIsReadBackFromTheOpenedDestinationsBundle() {
        val args = DateSelectionScreenArgs(1, LocalDate.of(2024, 3, 5), LocalDate.of(2024, 12, 31), LocalDate.of(2023, 1, 1))
        val bundle = Bundle()
        dateSelectionArgsNavType.parseAndPut(bundle, "args", dateSelectionArgsNavType.serializer.toRouteString(args))
        assertEquals(args, dateSelectionArgsNavType[bundle, "args"])

        // 29 February 2024 is a leap day, so the string must parse back to that exact day.
        val date = LocalDate.of(2024, 2, 29)
        localDateNavType.parseAndPut(bundle, "startDate", localDateNavType.serializer.toRouteString(date))
        assertEquals(date, localDateNavType[bundle, "startDate"])
    }

    @Test
    fun theNullMarkerOfARouteIsANullArgument() {
        // This marker string parses to a null argument for both types.
        assertNull(localDateNavType.parseValue("\u0002null\u0003"))
        assertNull(dateSelectionArgsNavType.parseValue("\u0002null\u0003"))
    }
}
