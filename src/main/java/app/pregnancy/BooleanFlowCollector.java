/*
 * Flow collector that drives a bottom sheet's visibility in a way chosen by variant. Variant 0
 * shows the sheet on every emission, whatever the value. Any other variant casts the value to
 * Boolean, showing the sheet on true and hiding it on false. Show and hide are suspending calls:
 * when they return COROUTINE_SUSPENDED, that marker is passed up unchanged, and otherwise the call
 * completes with Unit.
 */
package app.pregnancy;

import androidx.compose.material.ModalBottomSheetState;

import kotlin.Unit;

import flow.FlowCollector;

import coroutine.Continuation;

import coroutine.core.CoroutineSingletons;

public final class BooleanFlowCollector implements FlowCollector {
    public final int variant;
    public final ModalBottomSheetState emailSectionState;

    public BooleanFlowCollector(ModalBottomSheetState state, int variant) {
        this.variant = variant;
        this.emailSectionState = state;
    }

    /**
     * Shared by variant 1 and the default case. Its own switch has identical branches, so the
     * result depends only on value.
     */
    public final Object handleBoolean(boolean value, Continuation continuation) {
        switch (this.variant) {
            case 1:
                if (value) {
                    Object shown = this.emailSectionState.show(continuation);
                    if (shown == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return shown;
                    }
                } else {
                    Object hidden = this.emailSectionState.hide(continuation);
                    if (hidden == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return hidden;
                    }
                }
                return Unit.INSTANCE;
            default:
                if (value) {
                    Object shown = this.emailSectionState.show(continuation);
                    if (shown == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return shown;
                    }
                } else {
                    Object hidden = this.emailSectionState.hide(continuation);
                    if (hidden == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return hidden;
                    }
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // The emitted value is ignored here, so a false or non-Boolean item still shows
                // the sheet.
                Object shown = this.emailSectionState.show(continuation);
                return shown == CoroutineSingletons.COROUTINE_SUSPENDED ? shown : Unit.INSTANCE;
            case 1:
                // A null or non-Boolean emission throws here in the cast or the unboxing.
                return handleBoolean(((Boolean) obj).booleanValue(), continuation);
            default:
                return handleBoolean(((Boolean) obj).booleanValue(), continuation);
        }
    }
}
