/*
 * Holds the arguments for promptTextField and forwards them unchanged, in the same order, when
 * invoked as a composable. colors has the type aliased p0_2, which is KeyboardOptions, and shape
 * has the type aliased o0_2, which is KeyboardActions, so those values fill those positions.
 */
package app.nps.feedback

import androidx.compose.foundation.text.KeyboardActions as o0_2
import androidx.compose.foundation.text.KeyboardOptions as p0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

internal class SearchFieldWrapper(
    private val query: String,
    private val onQueryChange: (String) -> Unit,
    private val placeholder: String,
    private val width: Int,
    private val height: Int,
    private val textStyle: TextStyle,
    private val colors: p0_2,
    private val shape: o0_2
) {
    @Composable
    operator fun invoke() {
        promptTextField(
            query,
            onQueryChange,
            placeholder,
            width,
            height,
            textStyle,
            colors,
            shape
        )
    }
}
