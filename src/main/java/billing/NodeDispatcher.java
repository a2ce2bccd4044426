/*
 * Base class for handlers of a tree of ConstantsHolder nodes. visitChildren walks a node's
 * children in order and skips any that are not complete. It hands each complete child to the
 * dispatcher registered for that child's name, or recurses into the child when no dispatcher is
 * registered. A null child list is treated as empty.
 */
package billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class NodeDispatcher {
    public static void visitChildren(rendering.Visitor visitor, DetailsRequestHandler detailsRequestHandler, ConstantsHolder constantsHolder) {
        List<ConstantsHolder> children;
        NodeDispatcher handler;
        ArrayList<ConstantsHolder> list = constantsHolder.children;
        if (list == null) {
            children = Collections.emptyList();
        } else {
            children = Collections.unmodifiableList(list);
        }
        for (ConstantsHolder child : children) {
            if (child.isComplete()) {
                handler = detailsRequestHandler.findHandler(child.name);
                if (handler != null) {
                    // The dispatcher takes over this whole subtree; visitChildren does not also
                    // descend into it.
                    handler.visit(visitor, detailsRequestHandler, child);
                } else {
                    visitChildren(visitor, detailsRequestHandler, child);
                }
            }
        }
    }

    public abstract void visit(rendering.Visitor visitor, DetailsRequestHandler detailsRequestHandler, Wrapper wrapper);

    public abstract Collection getChildren();
}
