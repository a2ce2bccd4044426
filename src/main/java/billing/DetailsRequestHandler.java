/*
 * Keeps the tag-to-NodeDispatcher map consulted by NodeDispatcher.visitChildren. Y flushes leading
 * content, then trailing content, through ScreenRecomposeCallbacks and then resets. When
 * sortEnabled is false, -1 is passed instead of the visitor's position.
 */
package billing;

import com.google.android.gms.internal.play_billing.K_2;

import java.util.Map;

public final class DetailsRequestHandler extends K_2 {
    public final boolean sortEnabled;
    public final Map handlers;

    public DetailsRequestHandler(Map map, boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
        this.handlers = map;
    }

    @Override
    public final void Y(rendering.LayoutVisitor layoutVisitor, DradarioMethod dradarioMethod) {
        int i;
        if (!this.sortEnabled) {
            i = -1;
        } else {
            i = layoutVisitor.position();
        }
        dradarioMethod.flushLeading(i, new ScreenRecomposeCallback(this, layoutVisitor, 1));
        dradarioMethod.flushTrailing(i, new ScreenRecomposeCallback(this, layoutVisitor, 0));
        dradarioMethod.reset();
    }

    public final NodeDispatcher findHandler(String tag) {
        // Returns null for an unknown tag, and visitChildren then descends into that node's
        // children instead.
        return (NodeDispatcher) this.handlers.get(tag);
    }
}
