/*
 * Holds a w.v0_2 text style and a Vb.r0_2 text color, both final and set only by the constructor.
 */
package app.ui.textfield;

public final class TextFieldStyle {
    public final Vb.r0_2 textColor;
    public final w.v0_2 textStyle;

    public TextFieldStyle(w.v0_2 textStyle, Vb.r0_2 textColor) {
        this.textStyle = textStyle;
        this.textColor = textColor;
    }
}
