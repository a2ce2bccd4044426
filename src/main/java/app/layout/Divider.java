package app.layout;

import app.element.StyledElement;

/**
 * Declares no members beyond those inherited from StyledElement.
 */
public final class Divider extends StyledElement {
}
