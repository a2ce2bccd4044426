/*
 * Holds a selected pill type as observable state and routes selection changes through a command
 * stream. Each value sent to commands first overwrites uiState, then must pass a 300 ms debounce
 * before SuspendFlowEmitter receives it. So rapid changes update state at once, but only the last
 * one in a quiet spell goes further. uiStateView and eventFlow3 are read-only views over uiState
 * and events8.
 */
package app.compose.flow;

import androidx.lifecycle.ViewModelKt;

import base.LoadingViewModel;
import app.pills.PillType;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FlowViewModel extends LoadingViewModel {

    public final MutableSharedFlow events8;

    public final MutableStateFlow uiState;

    public final SharedFlow eventFlow3;

    public final MutableSharedFlow commands;

    public final StateFlow uiStateView;

    public FlowViewModel(PillType initialState) {
        super();
        this.uiState = StateFlowKt.MutableStateFlow(initialState);
        this.uiStateView = FlowKt.asStateFlow(this.uiState);
        // Replay 0 with one extra buffer slot: new collectors see no past events, and one emit can
        // wait in the buffer before further emitters suspend.
        this.events8 = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.eventFlow3 = FlowKt.asSharedFlow(this.events8);
        this.commands = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        // Commands update the state, are debounced by 300 ms and then handed on within the view model's scope.
        Flow debounced = FlowKt.debounce(FlowKt.onEach(this.commands, new ForwardStateUpdate(this, null)), 300L);
        // Collection runs in viewModelScope, so the whole pipeline stops when that scope is
        // cancelled as the view model is cleared.
        FlowKt.launchIn(FlowKt.onEach(debounced, new SuspendFlowEmitter(this)), ViewModelKt.getViewModelScope(this));
    }

    /** Hands the chosen pill type on to the commands flow, from the view model's scope. */
    public final void updateSelectedItem(PillType pillType) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SuspendValueFlowEmitter(this, pillType));
    }
}
