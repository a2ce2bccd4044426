/*
 * Holds the Bbt tracker's editable input (a Compose TextFieldValue under the BbtInput alias) and
 * whether invalid input should be highlighted. It is compared and hashed over both fields.
 */
package symptoms

import androidx.compose.ui.text.input.TextFieldValue as BbtInput

public class BbtTrackerViewState(public val input: BbtInput, public val highlightInvalidInput: Boolean) {

    public override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is BbtTrackerViewState -> false
            // TextFieldValue equality covers selection and composition as well as text, so moving
            // only the cursor yields an unequal state.
            input != other.input -> false
            highlightInvalidInput != other.highlightInvalidInput -> false
            else -> true
        }
    }

    public override fun hashCode(): Int {
        var result = input.hashCode()
        result = 31 * result + highlightInvalidInput.hashCode()
        return result
    }

    public override fun toString(): String = "$NAME(input=$input, highlightInvalidInput=$highlightInvalidInput)"

    public companion object {
        private const val NAME = "BbtTrackerViewState"

        public val EMPTY: BbtTrackerViewState = BbtTrackerViewState(BbtInput(), false)
    }
}
