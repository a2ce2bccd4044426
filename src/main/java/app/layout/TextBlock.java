package app.layout;

import app.element.StyledElement;

/**
 * Both fields are public and mutable; alignment starts null and visible starts false.
 */
public final class TextBlock extends StyledElement {
    public Alignment alignment;
    public boolean visible;
}
