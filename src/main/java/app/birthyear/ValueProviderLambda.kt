package app.birthyear

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.text.input.TextFieldValue

class ValueProviderLambda(
    private val kind: Int,
    private val initialYear: Int?
) : () -> Any {

    override fun invoke(): Any {
        // Only kind 1 returns the year as the text field's value. Every other kind builds a new state.
        return when (kind) {
            1 -> {
                TextFieldValue(initialYear?.toString().orEmpty())
            }

            else -> {
                createYearState()
            }
        }
    }

    private fun createYearState() = mutableStateOf(initialYear, structuralEqualityPolicy())

}
