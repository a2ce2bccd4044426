package app.birthyear;

import base.LoadingViewModel;

import flow.MutableStateFlow;

import flow.StateFlowFactory;

import java.time.LocalDate;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class BirthYearViewModel extends LoadingViewModel {
    public final MutableStateFlow viewState;

    /**
     * The range is inclusive: for current year Y the list holds Y-90 through Y, which is 91
     * entries.
     */
    public BirthYearViewModel(Integer num) {
        // Defaults to 25 years ago; selectable years cover the last 90 years
        this.viewState = StateFlowFactory.create(new BirthYearViewState(num != null ? num.intValue() : LocalDate.now().getYear() - 25, CollectionsKt.h0(new IntRange(LocalDate.now().getYear() - 90, LocalDate.now().getYear(), 1))));
    }
}
