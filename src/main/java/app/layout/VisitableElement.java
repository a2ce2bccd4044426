/*
 * Element whose accept casts the visitor to LayoutVisitor and visits itself. A visitor of another
 * type throws ClassCastException.
 */
package app.layout;

import app.element.Element;
import app.visitor.LayoutVisitor;
import app.visitor.Visitor;

public final class VisitableElement extends Element {
    @Override
    public final void accept(Visitor visitor) {
        ((LayoutVisitor) visitor).visit(this);
    }
}
