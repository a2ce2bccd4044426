/*
 * Seeds the birth-year screen state with a selected year and a list of selectable years, held in a
 * MutableStateFlow.
 */
package app.birthyear;

import base.LoadingViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

import java.time.LocalDate;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class BirthYearViewModel extends LoadingViewModel {
    public final MutableStateFlow<BirthYearViewState> viewState;

    /**
     * A non-null num is used as given, with no range check. The range is inclusive at both ends,
     * so in year Y the list runs from Y-90 through Y, 91 entries.
     */
    public BirthYearViewModel(Integer num) {
        // Defaults to 25 years ago; selectable years cover the last 90 years
        this.viewState = StateFlowKt.MutableStateFlow(new BirthYearViewState(num != null ? num.intValue() : LocalDate.now().getYear() - 25, CollectionsKt.toList(new IntRange(LocalDate.now().getYear() - 90, LocalDate.now().getYear()))));
    }
}
