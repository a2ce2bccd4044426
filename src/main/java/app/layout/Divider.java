package app.layout;

import org.commonmark.node.CustomNode;

/**
 * Declares no members beyond those inherited from CustomNode.
 */
public final class Divider extends CustomNode {
}
