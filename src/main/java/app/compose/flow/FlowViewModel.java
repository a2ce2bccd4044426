package app.compose.flow;

import androidx.lifecycle.h0_2;

import app.flow.DradarioStateFlow;
import app.flow.EventChannel;
import app.flow.Flow2;
import app.flow.ReadOnlyStateFlow;
import app.flow.SharedEventFlowFactory;
import app.flow.StateFlowFactory;
import app.loading.LoadingViewModel;
import app.pills.PillType;
import app.util2.ComposeUtilsKt;

import Yb.I0_2;

public final class FlowViewModel extends LoadingViewModel {

    public final EventChannel events8;

    public final I0_2 uiState;

    public final DradarioStateFlow eventFlow3;

    public final EventChannel commands;

    public final ReadOnlyStateFlow uiStateView;

    public FlowViewModel(PillType initialState) {
        super();
        // uiStateView wraps uiState, so uiState must be created first.
        this.uiState = StateFlowFactory.create(initialState);
        this.uiStateView = new ReadOnlyStateFlow(this.uiState);
        this.events8 = SharedEventFlowFactory.create(0, 1, null, 5);
        // Wraps events8, so it must follow the creation of events8.
        this.eventFlow3 = new DradarioStateFlow(this.events8);
        // commands must exist before the debounce chain below is built on top of it.
        this.commands = SharedEventFlowFactory.create(0, 1, null, 5);
        // Commands update the state, are debounced by 300 ms and then handed on within the view model's scope.
        Flow2 debounced = ComposeUtilsKt.debounce(ComposeUtilsKt.sharedBuffer(new ForwardStateUpdate(this, null), this.commands), 300L);
        ComposeUtilsKt.launchCollect(ComposeUtilsKt.sharedBuffer(new SuspendFlowEmitter(this, null), debounced), h0_2.f(this));
    }
}
