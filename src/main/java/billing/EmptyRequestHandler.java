/*
 * Implements Y by only resetting the given method object; it never reads the layout visitor.
 */
package billing;

import com.google.android.gms.internal.play_billing.K_2;

public final class EmptyRequestHandler extends K_2 {
    @Override
    public final void Y(rendering.LayoutVisitor layoutVisitor, DradarioMethod dradarioMethod) {
        dradarioMethod.reset();
    }
}
