package app.pregnancy2;

import app.cycles.DateTimeUtils;

import U.K2_2;

public final class YearRangeSelectableDates implements K2_2 {
    public final ViewStateContent state;

    public YearRangeSelectableDates(ViewStateContent viewStateContent) {
        this.state = viewStateContent;
    }

    @Override
    public final boolean a(int i) {
        ViewStateContent viewStateContent = this.state;
        // Inclusive at both ends: with a minimum of 2023 and a maximum of 2025, the years 2023
        // through 2025 pass.
        return i >= viewStateContent.pregnancySettings.minDate.getYear() && i <= viewStateContent.pregnancySettings.maxDate.getYear();
    }

    @Override
    public final boolean b(long j) {
        ViewStateContent viewStateContent = this.state;
        // Inclusive millisecond range between minDate and maxDate, both converted by
        // toEpochMillis.
        return j <= DateTimeUtils.toEpochMillis(viewStateContent.pregnancySettings.maxDate) && j >= DateTimeUtils.toEpochMillis(viewStateContent.pregnancySettings.minDate);
    }
}
