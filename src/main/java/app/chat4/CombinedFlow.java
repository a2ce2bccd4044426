/*
 * A cold Flow whose collect works in one of two ways, chosen by the constructor that built it. The
 * first way wraps the downstream collector in a GatedFlowCollector that holds the flag, the
 * ChatSyncer and the map, then collects the single upstream source through it. The second way
 * passes the array of flows to AnalyticsTracker.combine, together with a FlowArrayFactory over
 * that array and a NotificationSettingsBuilder made from the settings view model, the goal and the
 * flag. The fields are shared by both ways, so their runtime types depend on kind.
 */
package app.chat4;

import java.util.Map;

import app.analytics.AnalyticsTracker;
import app.flow.FlowArrayFactory;
import app.model2.PregnancyGoal;
import app.notifications2.NotificationSettingsBuilder;
import app.notifications2.SettingsViewModel;
import app.ui.textfield.FlowDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombinedFlow implements Flow {
    // 0: gates a single upstream flow, 1: combines several flows.
    public final int kind;
    /**
     * Holds a FlowDispatcher when kind is 0 and a Flow[] when kind is 1; collect casts it
     * according to kind.
     */
    public final Object sources;
    public final boolean ordered;
    /**
     * Holds a ChatSyncer for kind 0 and a SettingsViewModel for kind 1.
     */
    public final Object state;
    /**
     * Holds a Map for kind 0 and a PregnancyGoal for kind 1.
     */
    public final Object args;

    public CombinedFlow(FlowDispatcher flowDispatcher, boolean z2, ChatSyncer chatSyncer, Map map) {
        this.kind = 0;
        this.sources = flowDispatcher;
        this.ordered = z2;
        this.state = chatSyncer;
        this.args = map;
    }

    public CombinedFlow(Flow[] flowArr, SettingsViewModel settingsViewModel, PregnancyGoal pregnancyGoal, boolean z2) {
        this.kind = 1;
        this.sources = flowArr;
        this.state = settingsViewModel;
        this.args = pregnancyGoal;
        this.ordered = z2;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object collected = ((Flow) this.sources).collect(new GatedFlowCollector(flowCollector, this.ordered, (ChatSyncer) this.state, (Map) this.args), continuation);
                // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any other
                // result is reported as Unit.
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            // Every kind other than 0 takes this branch, and only the second constructor sets kind
            // to 1.
            default:
                Object combined = AnalyticsTracker.combine(continuation, new FlowArrayFactory((Flow[]) this.sources, 2), new NotificationSettingsBuilder(null, (SettingsViewModel) this.state, (PregnancyGoal) this.args, this.ordered), flowCollector, (Flow[]) this.sources);
                return combined == CoroutineSingletons.COROUTINE_SUSPENDED ? combined : Unit.INSTANCE;
        }
    }
}
