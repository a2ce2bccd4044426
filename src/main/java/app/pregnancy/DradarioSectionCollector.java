/*
 * Flow collector that scrolls a list until the dradario settings section is in view whenever that
 * popup layout spec is emitted. The section's layout state is read from the holder at each
 * emission rather than captured, so it reflects the latest layout. The geometry inputs are fixed
 * at construction and handed to scrollIntoBounds, with the float first converted to whole pixels
 * by the density.
 */
package app.pregnancy;

import app.cycle.model.PopupLayoutSpec;

import app.calendar6.CycleScreenKt;

import layout.SectionState;

import runtime.MutableStateHolder;

import app.pills.ui.ItemState;

import unit.Density;

import flow.FlowCollector;

import coroutine.Continuation;

import coroutine.core.CoroutineSingletons;

import kotlin.Unit;

public final class DradarioSectionCollector implements FlowCollector {
    public final int bottomInset;
    public final ItemState listState;
    public final Density density;
    public final float flingHeightPercent;
    public final int extraOffset;
    /**
     * Holds the nullable SectionState. Null means the section has not been laid out yet, and
     * emissions then do nothing.
     */
    public final MutableStateHolder sectionStateFlow$delegate;

    public DradarioSectionCollector(MutableStateHolder sectionStateHolder, ItemState listState, int bottomInset, Density density, int extraOffset, float flingHeightPercent) {
        this.density = density;
        this.bottomInset = bottomInset;
        this.flingHeightPercent = flingHeightPercent;
        this.sectionStateFlow$delegate = sectionStateHolder;
        this.listState = listState;
        this.extraOffset = extraOffset;
    }

    // Scrolls the list to the dradario section once it has been laid out
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // sectionState is assigned inside the condition, so the holder is read only after the spec
        // has matched.
        SectionState sectionState;
        // Scrolls only for the dradario section spec and only once its section state is
        // non-null. Any other emission returns Unit.
        return ((PopupLayoutSpec) obj) == PopupLayoutSpec.DradarioSettingsSection
                && (sectionState = (SectionState) this.sectionStateFlow$delegate.getValue()) != null
                && CycleScreenKt.scrollIntoBounds(this.listState, sectionState, this.bottomInset,
                this.density.roundToPx(this.flingHeightPercent), this.extraOffset, continuation)
                == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
    }
}
