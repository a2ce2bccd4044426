/*
 * Abstract base for text values, sharing one Direct instance built from "".
 */
package app.model3;

public abstract class TextDefaults {
    public static final Direct empty = new Direct("");
}
