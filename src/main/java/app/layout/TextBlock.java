/*
 * Commonmark custom node carrying a mutable alignment and a visible flag, which are null and false
 * until set.
 */
package app.layout;

import org.commonmark.node.CustomNode;

public final class TextBlock extends CustomNode {
    public Alignment alignment;
    public boolean visible;
}
