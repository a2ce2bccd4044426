/*
 * Flow that collects an upstream flow through a SwitchingCollector wrapped around the downstream
 * collector. The case field picks how the target is cast and which int goes with it.
 */
package app.bbt;

import app.insights.SwitchingCollector;

import app.notifications2.SettingsViewModel;

import base.LoadingViewModel;

import kotlin.Unit;

public final class CombinedFlowCollector implements Yb.i_2 {
    public final int $case;
    public final Yb.i_2 $flow;
    public final LoadingViewModel $target;

    public CombinedFlowCollector(Yb.i_2 $flow, LoadingViewModel $target, int $case) {
        this.$case = $case;
        this.$flow = $flow;
        this.$target = $target;
    }

    @Override
    public final Object b(Yb.j_2 collector, Ab.a_2 continuation) {
        Object result;
        // Case 0 casts the target to SymptomsLogViewModel and passes 19; any other case casts it
        // to SettingsViewModel and passes 17. A target of the wrong type throws
        // ClassCastException.
        switch (this.$case) {
            case 0:
                result = this.$flow.b(new SwitchingCollector(collector, 19, (SymptomsLogViewModel) this.$target), continuation);
                // The suspended marker is returned as-is so the caller suspends too; any other
                // result is replaced by Unit.a.
                if (result == Bb.a_2.COROUTINE_SUSPENDED) {
                    return result;
                } else {
                    return Unit.a;
                }
            default:
                result = this.$flow.b(new SwitchingCollector(collector, 17, (SettingsViewModel) this.$target), continuation);
                if (result == Bb.a_2.COROUTINE_SUSPENDED) {
                    return result;
                } else {
                    return Unit.a;
                }
        }
    }
}
