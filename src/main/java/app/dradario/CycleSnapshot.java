package app.dradario;

import kotlinx.datetime.LocalDate;

/**
 * Exposes both getDayOfCycle and getCycleDay; implementations decide how they differ.
 */
public abstract class CycleSnapshot {
    public abstract LocalDate getEndDate();

    public abstract LocalDate getStartDate();

    public abstract boolean isActive();

    public abstract int getDayOfCycle();

    public abstract int getCycleDay();
}
