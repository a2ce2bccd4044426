/*
 * Lists three text field states, splitting unfocused by whether the field has content.
 */
package app.ui.textfield;

public enum TextFieldState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty
}
