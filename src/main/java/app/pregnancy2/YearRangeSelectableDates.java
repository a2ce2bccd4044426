/*
 * Limits picker choices to the range between the state's min and max due dates, inclusive at both
 * ends, and reads the settings anew on each call.
 */
package app.pregnancy2;

import app.cycles.DateTimeUtils;

import androidx.compose.material3.SelectableDates;

public final class YearRangeSelectableDates implements SelectableDates {
    public final ViewStateContent state;

    public YearRangeSelectableDates(ViewStateContent viewStateContent) {
        this.state = viewStateContent;
    }

    @Override
    public final boolean isSelectableYear(int i) {
        ViewStateContent viewStateContent = this.state;
        // This checks years only. So when the bounds fall in two adjacent years, both whole years
        // pass here, while isSelectableDate still rejects days outside the bounds.
        return i >= viewStateContent.getPregnancySettings().getMinDueDate().getYear() && i <= viewStateContent.getPregnancySettings().getMaxDueDate().getYear();
    }

    @Override
    public final boolean isSelectableDate(long j) {
        ViewStateContent viewStateContent = this.state;
        return j <= DateTimeUtils.INSTANCE.toEpochMillis(viewStateContent.getPregnancySettings().getMaxDueDate()) && j >= DateTimeUtils.INSTANCE.toEpochMillis(viewStateContent.getPregnancySettings().getMinDueDate());
    }
}
