/*
 * Edit filter for the decimal text. An edit that fails a check is dropped: onValueChange is simply
 * not called. Growing edits are normalized to one separator and may get the separator inserted
 * automatically. Shrinking edits, and edits that keep the same length, pass through unchanged.
 */
package app.decimal

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda

/**
 * Filters edits of a decimal input: limits the number of digits, keeps a single [separator]
 * and inserts it automatically once the integer part is complete.
 */
class DigitLimitFilter(
    @JvmField val maxDigits: Int,
    @JvmField val value: TextFieldValue,
    @JvmField val separator: Char,
    @JvmField val onValueChange: Function1<TextFieldValue, Unit>
) : Lambda<Unit>(1), (TextFieldValue) -> Unit {

    override fun invoke(newValue: TextFieldValue) {
        val text = newValue.text
        var digitCount = 0
        // Every digit anywhere in the new text is counted, including digits after the separator.
        for (index in 0 until text.length) {
            if (Character.isDigit(text[index])) {
                digitCount++
            }
        }
        var limit = maxDigits
        // More than maxDigits + 2 digits drops the edit. For example, with maxDigits 3, 6 digits
        // is rejected and 5 digits is allowed.
        if (digitCount <= limit + 2) {
            val annotated = newValue.annotatedString
            val annotatedText = annotated.text
            val length = annotatedText.length
            var separatorIndex = 0
            // separatorIndex becomes the index of the first '.' or ',', or -1 when there is none.
            while (true) {
                if (separatorIndex >= length) {
                    separatorIndex = -1
                    break
                }
                val ch = annotatedText[separatorIndex]
                if (ch == '.' || ch == ',') {
                    break
                }
                separatorIndex++
            }
            // A separator must sit at index 2 or later and no later than maxDigits. For example,
            // "3.5" with the separator at 1 is dropped.
            if ((separatorIndex < 0 || separatorIndex >= 2) && separatorIndex <= limit) {
                val newText = annotated.text
                val newLength = newText.length
                val oldLength = value.text.length
                val onValueChange = this.onValueChange
                if (newLength > oldLength) {
                    val normalized = Regex("[.,]").replace(newText, separator.toString())
                    val builder = StringBuilder()
                    // Keeps digits and only the first separator within the allowed positions.
                    var separatorAllowed = true
                    var index = 0
                    while (index < normalized.length) {
                        val ch = normalized[index]
                        val nextAllowed: Boolean
                        val append: Boolean
                        if (Character.isDigit(ch)) {
                            nextAllowed = separatorAllowed
                            append = true
                        } else if (ch != separator || index > limit) {
                            nextAllowed = separatorAllowed
                            append = false
                        } else {
                            // Only the first allowed separator is kept; every later one is
                            // dropped.
                            nextAllowed = false
                            append = separatorAllowed
                        }
                        if (append) {
                            builder.append(ch)
                        }
                        index++
                        separatorAllowed = nextAllowed
                    }
                    val filtered = builder.toString()
                    if (separatorIndex == -1) {
                        val first: Char? = if (newText.length == 0) null else newText[0]
                        // The integer part is 3 digits when the text starts with '1' or '0',
                        // otherwise 2. The limit becomes the smaller of this and maxDigits.
                        val integerDigits = if (first != '1' && first != '0') 2 else 3
                        if (integerDigits <= limit) {
                            limit = integerDigits
                        }
                        if (filtered.length <= limit) {
                            onValueChange.invoke(newValue.copy(text = filtered))
                        } else {
                            // For example, typing "365" with maxDigits 4 gives a limit of 2, so
                            // the text becomes "36.5" and the cursor moves one place right.
                            val withSeparator = StringBuilder(filtered)
                            withSeparator.insert(limit, separator)
                            val separatedText = withSeparator.toString()
                            // Moves the cursor past the inserted separator.
                            val cursor = newValue.selection.end + 1
                            onValueChange.invoke(newValue.copy(text = separatedText, selection = TextRange(cursor)))
                        }
                    } else if (filtered.length - separatorIndex - 1 <= 2) {
                        onValueChange.invoke(newValue.copy(text = filtered))
                    }
                } else {
                    onValueChange.invoke(newValue)
                }
            }
        }
    }
}
