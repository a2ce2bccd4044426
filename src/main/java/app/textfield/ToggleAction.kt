/*
 * Zero-argument callback whose index picks one fixed action on an optional mutable state. invoke
 * returns a value for indices 0, 6, 7, 10 and 12; every other index runs perform and returns Unit.
 */
package app.textfield

import android.webkit.WebView
import choices.ChoiceRanges
import input.TextFieldValue
import picker.PickerState
import runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Action on a [MutableState], selected by [index]: reads, toggles or sets the value, reloads a
 * [WebView] or builds a [PickerState].
 */
class ToggleAction(
    val state: MutableState<Any?>?,
    val index: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        // Only this branch tolerates a null state; every other branch unwraps the state with !!.
        0 -> state?.value as List<*>?
        6, 7, 10 -> pickerState()
        // True when the stored TextFieldValue's text has at least one character.
        12 -> (state!!.value as TextFieldValue).annotatedString.text.isNotEmpty()
        else -> {
            perform()

            Unit
        }
    }

    fun perform() {
        val state = this.state!!
        // Indices not listed here, such as 13, fall through to toggling a Boolean.
        when (index) {
            1 -> state.value = !(state.value as Boolean)
            2 -> {
                val webView = state.value as WebView?
                webView?.reload()
            }
            3 -> state.value = false
            4 -> state.value = false
            5 -> state.value = !(state.value as Boolean)
            8 -> state.value = true
            9 -> state.value = true
            11 -> state.value = TextFieldValue(null, 0L, 7)
            else -> state.value = !(state.value as Boolean)
        }
    }

    fun pickerState(): PickerState {
        val state = this.state!!
        return when (index) {
            // Index 6 needs a non-null number. Indices 7 and 10 fall back to 29 and 5 when the
            // state holds null.
            6 -> PickerState((state.value as Number).toInt(), IntRange(0, 7).h0())
            7 -> PickerState((state.value as Int?) ?: 29, IntRange(20, 100).h0())
            else -> PickerState((state.value as Int?) ?: 5, ChoiceRanges.defaults.h0())
        }
    }
}
