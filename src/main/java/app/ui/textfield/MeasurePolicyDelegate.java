/*
 * Implements x0_2 by keeping another x0_2 in a u0_2 state object built through P3.E_2.z with
 * w1_2.a. None of the four methods computes anything itself. Each reads the state on every call,
 * so any value stored in delegate later is picked up with no new wrapper.
 */
package app.ui.textfield;

import B.x0_2;

import X.u0_2;
import X.w1_2;

public final class MeasurePolicyDelegate implements x0_2 {
    public final u0_2 delegate;

    public MeasurePolicyDelegate(x0_2 initialValue) {
        this.delegate = P3.E_2.z(initialValue, w1_2.a);
    }

    // Each call is forwarded to the value currently held in the delegate state.
    @Override
    public final int a(b1.b_2 density) {
        return ((x0_2) this.delegate.getValue()).a(density);
    }

    @Override
    public final int b(b1.b_2 density) {
        return ((x0_2) this.delegate.getValue()).b(density);
    }

    @Override
    public final int c(b1.b_2 density, b1.k_2 layoutDirection) {
        return ((x0_2) this.delegate.getValue()).c(density, layoutDirection);
    }

    @Override
    public final int d(b1.b_2 density, b1.k_2 layoutDirection) {
        return ((x0_2) this.delegate.getValue()).d(density, layoutDirection);
    }
}
