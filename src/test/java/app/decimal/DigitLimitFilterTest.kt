/*
 * Calls DigitLimitFilter as a function. The filter is built with a maximum number of integer
 * digits, the previous text, '.' as the separator and a callback, then invoked with the new field
 * value. An edit counts as accepted when the callback receives a value.
 */
package app.decimal

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DigitLimitFilterTest {

    private fun filter(maxDigits: Int, old: String, new: TextFieldValue): TextFieldValue? {
        // Stays null unless the filter calls back, so null means the edit was refused.
        var passed: TextFieldValue? = null
        DigitLimitFilter(maxDigits, TextFieldValue(old), '.') { passed = it }(new)
        return passed
    }

    @Test
    fun theSeparatorIsInsertedOnceTheIntegerPartIsCompleteAndTheCursorMovesPastIt() {
        // Celsius: two integer digits; Fahrenheit: three when the value starts with 1 or 0
        assertEquals(TextFieldValue("36.6", TextRange(4)), filter(2, "36", TextFieldValue("366", TextRange(3))))
        // Typing a fourth digit after "100" with a limit of 3 gives "100.4".
        assertEquals("100.4", filter(3, "100", TextFieldValue("1004", TextRange(4)))!!.text)
        assertEquals("98.6", filter(3, "98", TextFieldValue("986", TextRange(3)))!!.text)
        // a comma is taken as the separator
        assertEquals("36.6", filter(2, "", TextFieldValue("36,6"))!!.text)
    }

    @Test
    fun aSeparatorTooEarlyOrAThirdFractionDigitIsRefusedAndDeletionsPass() {
        // "3." is refused because only one of the two integer digits comes before the separator.
        assertNull(filter(2, "3", TextFieldValue("3.")))
        assertNull(filter(2, "36.66", TextFieldValue("36.666")))
        // Deleting the fraction digit from "36.6" passes through unchanged.
        assertEquals("36.", filter(2, "36.6", TextFieldValue("36."))!!.text)
    }
}
